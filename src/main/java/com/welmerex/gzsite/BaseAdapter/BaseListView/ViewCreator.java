/*
 * Adapter callbacks: createHolder builds a holder for a view type, and bindData fills it with one
 * position's item.
 */
package com.welmerex.gzsite.BaseAdapter.BaseListView;

import android.view.ViewGroup;

public interface ViewCreator<T, H extends BaseListAdapter.ViewHolder> {
    H createHolder(int viewType, ViewGroup parent);

    void bindData(int position, H holder, T data);
}
