/*
 * Binds the top-level rows of a checkable tree list. Each row shows a title taken from the node's
 * value, has a checkbox found by id, and has an arrow rotated 0° when collapsed and 90° when
 * expanded. bindView sets the arrow's angle at once, and onNodeToggled animates to the same
 * angles, so both paths agree.
 */
package com.welmerex.gzsite.Adapter.scoreWokerList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.treeCheckView.TreeNode;
import com.welmerex.gzsite.View.treeCheckView.base.CheckableNodeViewBinder;

public class FirstNodeViewBinder extends CheckableNodeViewBinder{
    private TextView mTxtTitle;
    private ImageView mImageArrow;

    public FirstNodeViewBinder(View itemView) {
        super(itemView);
        mTxtTitle = (TextView) itemView.findViewById(R.id.txt_title);
        mImageArrow = (ImageView) itemView.findViewById(R.id.icon_arrow);
    }

    @Override
    public void bindView(TreeNode treeNode) {
        String title = treeNode.getValue().toString();
        mTxtTitle.setText(title);
        mImageArrow.setRotation(treeNode.isExpanded() ? 90f : 0f);
        // INVISIBLE, unlike GONE, keeps the arrow's space, so leaf titles stay aligned with those
        // of parent rows.
        mImageArrow.setVisibility(treeNode.hasChild() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.cb_item;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_treecheck_woker_one;
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if (expand) {
            mImageArrow.animate().rotation(90f).setDuration(200).start();
        } else {
            mImageArrow.animate().rotation(0f).setDuration(200).start();
        }
    }


}
