/*
 * Shows a pull-to-refresh list of the users returned by getProjectManager for the current project
 * code, and switches among the list, a no-data panel and a network-error panel. onCreateView binds
 * the views, then runs initview, initAdapter and initData. initData depends on that order: it
 * needs mApp from initview, and its callback fills mAdapter from initAdapter. Each initData call
 * cancels any earlier request held in mSubscription and posts a JSON body with companyCode. The
 * result arrives on the main thread, where it is filtered and handed to the adapter. onDestroyView
 * cancels the request as well.
 */
package com.welmerex.gzsite.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.StakeholderUserAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.ManagerUserBaen;
import com.welmerex.gzsite.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//利益相关
public class FragmentStakeholder extends BaseFragment {


    /**
     * Swipe container; every load turns its spinner on, and each request callback turns it off.
     */
    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    @BindView(R.id.rview)
    RecyclerView rview;

    /**
     * Set in initview and read by initData for the user profile and the HTTP service, so it must
     * be set before any load.
     */
    private MyApplication mApp;
    /**
     * Non-null entries from the last successful response; a new list replaces it on every success
     * rather than adding to it.
     */
    private List<ManagerUserBaen.DataBean> list_data;

    /**
     * Shown by setViewState(2), when the response object itself is null.
     */
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;

    /**
     * Shown by setViewState(3), for request errors and for non-zero response codes.
     */
    @BindView(R.id.layout_net_error)
    LinearLayout layout_net_error;


    private StakeholderUserAdapter mAdapter;
    /**
     * Handle to the in-flight request, kept so a new load or the view's destruction can cancel it.
     */
    private Subscription mSubscription;
    /**
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Views are bound only when the base class returned a root view.
        if (rootView != null) {
            ButterKnife.bind(this, rootView);
        }

        // initData reads mApp set by initview, and its callbacks use mAdapter from initAdapter, so
        // these must run in this order.
        initview();
        initAdapter();
        initData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a late response from updating views that are being torn down.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * 获取视图ID
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_stakeholder;
    }

    private void initview() {
        // Cached for initData, which reads the project code and the HTTP service from it.
        mApp=(MyApplication)getActivity().getApplication();
        rview.setLayoutManager(new LinearLayoutManager(getActivity()));
        prl_view.setColorSchemeColors(Color.rgb(83, 114, 252));
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // All three panels are hidden while reloading, so stale rows or an old error are
                // not left on screen during the request.
                setViewState(0);
                initData();
            }
        });
    }


    protected void initData() {
        // The spinner is shown for every load, including the first one from onCreateView.
        prl_view.setRefreshing(true);

        JSONObject jsonObject= null;
        try {
            jsonObject = new JSONObject();
            // Only the profile's last project code is sent, under the key companyCode.
            jsonObject.put("companyCode",mApp.userProfile.getProjectCodeLast());
        }catch (Exception e){
        }

        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // A new load cancels the previous one, so only the latest request's callbacks change the
        // views.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = mApp.getOkHttpApi().getCommonService()
                .getProjectManager(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ManagerUserBaen>() {
                    @Override
                    public void onCompleted() {
                        prl_view.setRefreshing(false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        setViewState(3);
                        prl_view.setRefreshing(false);

                    }

                    @Override
                    public void onNext(ManagerUserBaen result) {
                        prl_view.setRefreshing(false);
                        if (result != null) {
                            // Code 0 means success. Any other code shows the network-error panel,
                            // the same as a failed request.
                            if (result.getCode()==0) {
                                setViewState(1);
                                Log.e("TAG", "onNext: " + result.toString());
                                // A fresh list is built and null entries are dropped; for example,
                                // data [A, null, B] becomes [A, B]. An empty data list still shows
                                // the list view, with no rows.
                                list_data = new ArrayList<>();
                                for (int i=0;i<result.getData().size();i++){
                                    if (result.getData().get(i)!=null){
                                        list_data.add(result.getData().get(i));
                                    }
                                }
                                setRvData(list_data);
                            } else {
                                setViewState(3);
                            }
                        } else {
                            // A null result shows the no-data panel rather than the error panel.
                            setViewState(2);
                        }
                    }
                });


    }


    private void initAdapter() {
        mAdapter = new StakeholderUserAdapter(getActivity());
        mAdapter.openLoadAnimation();
        rview.setAdapter(mAdapter);
        // Item taps are received but have no effect.
        rview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void setRvData(List<ManagerUserBaen.DataBean> data) {
        // setNewData swaps the adapter's contents for the given list.
        mAdapter.setNewData(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置当前view状态
     */
    private void setViewState(int type) {
        // 0 hides all three views, 1 shows only the list, 2 only the no-data panel and 3 only the
        // error panel. Any other value leaves visibility as it is.
        switch (type){

            case 0:
                layout_net_error.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.GONE);
                rview.setVisibility(View.GONE);
                break;

            case 1:
                layout_net_error.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.GONE);
                rview.setVisibility(View.VISIBLE);
                break;

            case 2:
                layout_net_error.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
                rview.setVisibility(View.GONE);
                break;

            case 3:
                layout_net_error.setVisibility(View.VISIBLE);
                layout_no_data.setVisibility(View.GONE);
                rview.setVisibility(View.GONE);
                break;

            default:
                break;

        }

    }


}
