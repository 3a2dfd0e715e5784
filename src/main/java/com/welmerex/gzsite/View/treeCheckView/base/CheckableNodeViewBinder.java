package com.welmerex.gzsite.View.treeCheckView.base;

import android.view.View;

import com.welmerex.gzsite.View.treeCheckView.TreeNode;

/**
 * Binder for selectable rows. Subclasses supply the id of the view that receives the selection
 * action and may react in onNodeSelectedChanged.
 */
public abstract class CheckableNodeViewBinder extends BaseNodeViewBinder {

    public CheckableNodeViewBinder(View itemView) {
        super(itemView);
    }

    /**
     * If selected changed,default do nothing.
     * But if you want to customize some Operations when it happens even status not change,you can override this method.
     * @param treeNode
     * @param selected
     */
    public void onNodeSelectedChanged(TreeNode treeNode, boolean selected) {
    }

    /**
     * @return View to receive node selected action
     */
    public abstract int getCheckableViewId() ;
    
}
