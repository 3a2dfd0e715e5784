/*
 * Binds the second-level rows the same way as the top-level binder, differing only in layout. The
 * title comes from the node value's toString, and the arrow is rotated 90° when expanded and 0°
 * otherwise. For leaves the arrow is hidden but keeps its space.
 */
package com.welmerex.gzsite.Adapter.scoreWokerList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.treeCheckView.TreeNode;
import com.welmerex.gzsite.View.treeCheckView.base.CheckableNodeViewBinder;

public class SecondNodeViewBinder extends CheckableNodeViewBinder{

    private TextView mTxtTitle;
    private ImageView mImageArrow;

    public SecondNodeViewBinder(View itemView) {
        super(itemView);
        mTxtTitle = (TextView) itemView.findViewById(R.id.txt_title);
        mImageArrow = (ImageView) itemView.findViewById(R.id.icon_arrow);
    }

    @Override
    public void bindView(TreeNode treeNode) {
        // A node whose value is null throws here, since toString is called on it.
        String title = treeNode.getValue().toString();
        mTxtTitle.setText(title);
        mImageArrow.setRotation(treeNode.isExpanded() ? 90f : 0f);
        mImageArrow.setVisibility(treeNode.hasChild() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.cb_item;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_treecheck_woker_two;
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        // Animates over 200 ms to the same angle bindView would set for this state, so a later
        // rebind shows no jump.
        if (expand) {
            mImageArrow.animate().rotation(90f).setDuration(200).start();
        } else {
            mImageArrow.animate().rotation(0f).setDuration(200).start();
        }
    }

}
