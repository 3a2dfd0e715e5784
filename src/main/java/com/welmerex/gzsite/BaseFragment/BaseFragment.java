package com.welmerex.gzsite.BaseFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base fragment: inflates the layout from getContentViewId, binds ButterKnife views and keeps the
 * host activity in mActivity from onAttach on.
 */
public class BaseFragment extends Fragment {

    protected Activity mActivity;

    /**
     * Subclasses override this to return their layout resource id.
     */
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
