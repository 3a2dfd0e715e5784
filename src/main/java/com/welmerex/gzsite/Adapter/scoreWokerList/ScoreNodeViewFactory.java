/*
 * Chooses the row binder by tree depth. Levels 0 and 1 get the title-and-arrow binders, and level
 * 2 gets the worker binder, which alone receives the Context for image loading.
 */
package com.welmerex.gzsite.Adapter.scoreWokerList;

import android.content.Context;
import android.view.View;

import com.welmerex.gzsite.View.treeCheckView.base.BaseNodeViewBinder;
import com.welmerex.gzsite.View.treeCheckView.base.BaseNodeViewFactory;

public class ScoreNodeViewFactory extends BaseNodeViewFactory {

    private Context mContext;
    public ScoreNodeViewFactory(Context context){
        mContext = context;
    }

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int level) {
        switch (level) {
            case 0:
                return new FirstNodeViewBinder(view);
            case 1:
                return new SecondNodeViewBinder(view);
            case 2:
                return new ThirdNodeViewBinder(mContext,view);
            default:
                // Any deeper level gets no binder at all.
                return null;
        }
    }
}
