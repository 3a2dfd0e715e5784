/*
 * Loads a paged list of emergency result items for the user's current project code and shows it in
 * a RecyclerView with pull-to-refresh, load-more and an empty view. Each request is a JSON POST
 * with isToday set to 1, sent through RxJava. onCreateView binds the views, builds the adapter and
 * starts the first request. Refresh, load-more and taps on the empty view all call initData again.
 * mCurrentPage is the shared paging cursor: refresh resets it to 1, and only a non-empty
 * successful page moves it forward. mSubscription holds the latest request so refresh and
 * onDestroyView can cancel it.
 */
package com.welmerex.gzsite.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Activity.EmergencyDetailsActivity;
import com.welmerex.gzsite.Adapter.EmergencyListAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.EmergencyResultBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.MyDecoration;
import com.xuexiang.xutil.common.StringUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentWarnListTodayTower extends BaseFragment {
    @BindView(R.id.rv_warn_list_personnel)
    RecyclerView rv_warn_list_personnel;
    @BindView(R.id.warn_list_personnel_swipeLayout)
    SwipeRefreshLayout prl_view;
    /**
     * Empty-state view built in initAdapter; it is shown when page 1 fails or comes back empty,
     * and tapping it fetches mCurrentPage again.
     */
    private View notDataView;
    public MyApplication mApp;
    private EmergencyListAdapter mAdapter;
    /**
     * Items asked for per request; a page shorter than this is taken as the last one.
     */
    private final int PAGE_SIZE = 10;
    /**
     * 1-based page number sent as pageNum; it names the next page to fetch, not the last one
     * loaded.
     */
    private int mCurrentPage = 1;
    /**
     * Only the newest request is kept, so cancelling it on refresh or view destruction stops its
     * callbacks from reaching the views.
     */
    private Subscription mSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initAdapter, which reads the refresh layout and RecyclerView
        // fields.
        ButterKnife.bind(this, rootView);
        initView();
        initAdapter();
        // Called after initAdapter because the response callbacks write into mAdapter.
        initData(mApp.userProfile.getProjectCodeLast());
        return rootView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_warn_list_personnel_new;
    }

    @Override
    public void onDestroyView() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void initView() {
        // mApp must be set before initAdapter and initData, since both read it.
        mApp = (MyApplication) mActivity.getApplicationContext();
    }

    private void initAdapter() {
        // Inflated against the RecyclerView's parent without attaching it, so its layout params
        // suit that container while the adapter decides where it appears.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rv_warn_list_personnel.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData(mApp.userProfile.getProjectCodeLast());
            }
        });
        prl_view.setColorSchemeColors(Color.rgb(0x2f, 0xdf, 0xbd));
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no project code the spinner is stopped and nothing is fetched.
                if (!StringUtils.isEmpty(mApp.userProfile.getProjectCodeLast())) {
                    mAdapter.setEnableLoadMore(false);
                    // Cancelling the in-flight request first keeps a stale response from arriving
                    // after mCurrentPage is reset to 1 and replacing the fresh list.
                    if (mSubscription != null) {
                        mSubscription.unsubscribe();
                    }
                    mAdapter.setNewData(null);
                    mCurrentPage = 1;
                    mAdapter.setEnableLoadMore(true);
                    initData(mApp.userProfile.getProjectCodeLast());
                } else {
                    prl_view.setRefreshing(false);
                }
            }
        });
        mAdapter = new EmergencyListAdapter(mApp);
        mAdapter.setEmptyView(notDataView);
        rv_warn_list_personnel.setLayoutManager(new LinearLayoutManager(mApp.getApplicationContext()));
        rv_warn_list_personnel.addItemDecoration(new MyDecoration());
        rv_warn_list_personnel.setAdapter(mAdapter);
        rv_warn_list_personnel.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the details screen for the tapped row and passes its message id and room
                // number as extras.
                Intent intent = new Intent(getActivity(), EmergencyDetailsActivity.class);
                EmergencyResultBean.DataBean.ListBean item = (EmergencyResultBean.DataBean.ListBean) adapter.getItem(position);
                intent.putExtra("msgid", item.getMsgId());
                intent.putExtra("room", item.getRoomNo());
                startActivity(intent);
            }
        });

        mAdapter.setEnableLoadMore(true);
        // Load-more fetches mCurrentPage, which already points one past the last page loaded.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(mApp.userProfile.getProjectCodeLast());
            }
        }, rv_warn_list_personnel);
    }

    private void initData(String code) {
        // The body holds companyCode, an empty id, isToday 1 and the paging pair; the second page,
        // for example, is pageNum 2 with pageSize 10.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", code);
            jsonObject.put("id", "");
            jsonObject.put("isToday", 1);
            jsonObject.put("pageNum", mCurrentPage);
            jsonObject.put("pageSize", PAGE_SIZE);
        } catch (Exception e) {
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The call runs on the IO scheduler and its callbacks run on the main thread, because they
        // update views.
        mSubscription = mApp.getOkHttpApi().getCommonService().getEmergencyResult(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmergencyResultBean>() {
                    @Override
                    public void onCompleted() {
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure, a first page falls back to the empty view and a later
                        // page marks load-more as failed. mCurrentPage stays the same, so a retry
                        // asks for the same page.
                        ToastUtil.showToastShort("网络异常");
                        prl_view.setRefreshing(false);
                        if (mCurrentPage == 1) {
                            mAdapter.setEmptyView(notDataView);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(EmergencyResultBean result) {
                        prl_view.setRefreshing(false);
                        try {
                            if (result != null) {
                                // A page counts as success only with code 0 and a non-empty list.
                                // With PAGE_SIZE 10, a first page of 10 items replaces the data,
                                // moves mCurrentPage to 2 and leaves load-more open. A following
                                // page of 4 is appended, moves it to 3 and ends load-more.
                                if (result.getCode() == 0 && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                                    if (mCurrentPage == 1) {
                                        mAdapter.setNewData(result.getData().getList());
                                    } else {
                                        mAdapter.addData(result.getData().getList());
                                    }
                                    mCurrentPage++;
                                    if (result.getData().getList().size() < PAGE_SIZE) {
                                        mAdapter.loadMoreEnd();
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // An empty page with code 0 shows no toast, while a non-zero
                                    // code shows the server's message. In both cases the page
                                    // counter stays the same.
                                    if (result.getCode() != 0)
                                        ToastUtil.showToastShort(result.getMessage());
                                    if (mCurrentPage == 1) {
                                        mAdapter.setEmptyView(notDataView);
                                    } else {
                                        mAdapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                ToastUtil.showToastShort("网络异常");
                                if (mCurrentPage == 1) {
                                    mAdapter.setEmptyView(notDataView);
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while the result is applied only shows a toast, and
                            // the adapter's load-more state is not updated here.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

}
