package com.welmerex.gzsite.View.treeCheckView.base;

import android.view.View;

/**
 * Convenient to create View to manage adapter child item.
 * Usually you don't need to override it,as create view function,you can do it in
 * {@link BaseNodeViewBinder#BaseNodeViewBinder(View) },
 * but if you have multiple view to manage or some other reasons,you can use it.
 */
public abstract class BaseNodeViewFactory {

    /**
     * Called for each item view. viewType lets one factory return different binders for different
     * item layouts.
     */
    public abstract BaseNodeViewBinder getNodeViewBinder(View itemView, int viewType);

}
