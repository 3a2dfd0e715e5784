package com.welmerex.gzsite.View.treerecyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Holder of one tree row; the items fill the row's views by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }

    /**
     * Sets the tag of the view with this id (e.g. a worker's guid on the name view).
     */
    public void setTag(int viewId, Object tag) {
        itemView.findViewById(viewId).setTag(tag);
    }
}
