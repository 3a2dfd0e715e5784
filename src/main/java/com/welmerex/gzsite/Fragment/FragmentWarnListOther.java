/*
 * Shows a paged, pull-to-refresh list of alarm records for one fixed alarm type, scoped to a
 * company picked in a spinner. onCreateView binds the views, then builds the adapter and its
 * listeners, then fills the spinner from the logged-in user's company list and fetches page 1 for
 * its first entry. Every fetch goes through initData, which posts mCurrentPage and PAGE_SIZE; its
 * reply replaces the list on page 1 or appends to it, and mCurrentPage advances only when rows
 * arrive. A spinner change or a pull-to-refresh clears the list and resets the page to 1 first,
 * while load-more and a tap on the empty view fetch the current page.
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
import com.welmerex.gzsite.Activity.AlarmEventActivity;
import com.welmerex.gzsite.Adapter.VehicleAlarmAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.VehicleAlarmBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.MyDecoration;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * SOS求救预警列表
 */
public class FragmentWarnListOther extends BaseFragment {

    @BindView(R.id.rv_warn_info)
    RecyclerView rvWarnInfo;

    @BindView(R.id.warn_list_personnel_swipeLayout)
    SwipeRefreshLayout prl_view;

    /**
     * Created in initAdapter; the reply handlers in initData and the spinner listener both use it,
     * so no fetch may start before initAdapter has run.
     */
    private VehicleAlarmAdapter mAdapter;

    /**
     * Login id of the selected company, sent as companyCode. It stays null when the user has no
     * company list, and then refresh and the empty view fetch nothing.
     */
    private String mCompanyCode;

    @BindView(R.id.nice_spinner_code)
    NiceSpinner spinnerCode;

    public MyApplication mApp;

    /**
     * Rows asked for per request; a reply with fewer rows marks the last page.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Next page to request, starting at 1. A failed or empty reply leaves it unchanged, so a retry
     * asks for the same page again.
     */
    private int mCurrentPage = 1;
    /**
     * Empty view shown when page 1 fails or has no rows; tapping it fetches again.
     */
    private View notDataView;
    /**
     * The request in flight, if any. A new request drops it so an older reply cannot land on the
     * list.
     */
    private Subscription mSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initAdapter, which reads rvWarnInfo and prl_view, and
        // initAdapter before initCodeAdapter, whose first fetch and listener use mAdapter.
        ButterKnife.bind(this, rootView);
        initView();
        initAdapter();
        initCodeAdapter();
        return rootView;
    }

    @Override
    public int getContentViewId() {
        // Same layout as the personnel list, so both fragments bind the same view ids.
        return R.layout.fragment_warn_list_personnel;
    }

    private void initView() {
        mApp = (MyApplication) getActivity().getApplicationContext();
    }

    private void initAdapter() {
        // Inflated against the list's parent for its layout parameters but not attached; the
        // adapter shows it while the list is empty.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rvWarnInfo.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCurrentPage is still 1 after an empty first page, so a tap here reloads page 1.
                if (!StringUtils.isEmpty(mCompanyCode)) {
                    initData(mCompanyCode);
                }
            }
        });
        prl_view.setColorSchemeColors(Color.rgb(47, 223, 189));
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!StringUtils.isEmpty(mCompanyCode)) {
                    // Load-more stays off while the list is emptied and the page reset, and is
                    // turned back on before page 1 is requested.
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.setNewData(null);
                    mCurrentPage = 1;
                    mAdapter.setEnableLoadMore(true);
                    initData(mCompanyCode);
                } else {
                    // Without a company code nothing is fetched, so no reply would stop the
                    // indicator; it is stopped here.
                    prl_view.setRefreshing(false);
                }
            }
        });

        // The same "11" is sent as the type extra when a row is tapped.
        mAdapter = new VehicleAlarmAdapter(getActivity(), "11");
        mAdapter.setEmptyView(notDataView);
        rvWarnInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvWarnInfo.addItemDecoration(new MyDecoration());
        rvWarnInfo.setAdapter(mAdapter);
        rvWarnInfo.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), AlarmEventActivity.class);
                // The tapped row's workerId is sent as the id extra, with the fixed type.
                intent.putExtra("id", ((VehicleAlarmBean.DataBean.ListBean) adapter.getItem(position)).getWorkerId());
                intent.putExtra("type", "11");
                startActivity(intent);

            }
        });
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests mCurrentPage, which the last reply with rows already advanced, e.g. 2
                // after a first page of 10 rows.
                initData(mCompanyCode);
            }
        }, rvWarnInfo);
    }

    private void initCodeAdapter() {
        // Runs only for a user with a non-empty company list; otherwise no fetch ever starts.
        if (mApp.userProfile.getUserInfo() != null && mApp.userProfile.getUserInfo().getCompanyCodeList() != null && mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
            List<String> datasetcount = new ArrayList<String>();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                // The spinner shows each entry's user name, and a chosen position maps back to the
                // login id at the same index.
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
            }
            if (datasetcount.size() > 0) {
                spinnerCode.attachDataSource(datasetcount);
                spinnerCode.setSelectedIndex(0);
                spinnerCode.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(position).getLoginId();
                        mAdapter.setEnableLoadMore(false);
                        mAdapter.setNewData(null);
                        mCurrentPage = 1;
                        mAdapter.setEnableLoadMore(true);
                        initData(mCompanyCode);
                    }
                });
            }

            // Index 0 matches the spinner's initial selection, so the first load fits what the
            // spinner shows.
            mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
            initData(mCompanyCode);
        }
    }

    /**
     * Builds a JSON body with companyCode, a fixed type, an empty id, pageNum from mCurrentPage
     * and pageSize, posts it on the IO scheduler and handles the reply on the main thread, where
     * view and adapter calls are allowed.
     */
    private void initData(String code) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", code);
            jsonObject.put("type", "SOS求救");
            jsonObject.put("id", "");
            jsonObject.put("pageNum", mCurrentPage);
            jsonObject.put("pageSize", PAGE_SIZE);
        } catch (Exception e) {

        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = mApp.getOkHttpApi().getCommonService().getVehicleAlarm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VehicleAlarmBean>() {
                    @Override
                    public void onCompleted() {
                        // Stops the refresh indicator when the stream ends; onNext also stops it
                        // on a reply.
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                        prl_view.setRefreshing(false);
                        // A failed first page shows the empty view. A failed later page marks the
                        // load-more footer failed, and a tap on it retries.
                        if (mCurrentPage == 1) {
                            mAdapter.setEmptyView(notDataView);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(VehicleAlarmBean result) {
                        prl_view.setRefreshing(false);
                        try {
                            if (result != null) {
                                // Success needs code 0 and at least one row; every other reply
                                // takes the else branch.
                                if (result.getCode() == 0 && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                                    if (mCurrentPage == 1) {
                                        mAdapter.setNewData(result.getData().getList());
                                    } else {
                                        mAdapter.addData(result.getData().getList());
                                    }
                                    mCurrentPage++;
                                    // A short page is the last. With 23 records, pages 1 and 2
                                    // return 10 rows and call loadMoreComplete, and page 3 returns
                                    // 3 and calls loadMoreEnd.
                                    if (result.getData().getList().size() < PAGE_SIZE) {
                                        mAdapter.loadMoreEnd();
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // Code 0 with no rows shows nothing; a non-zero code shows the
                                    // server's message.
                                    if (result.getCode() != 0) {
                                        ToastUtil.showToastShort(result.getMessage());
                                    }
                                    if (mCurrentPage == 1) {
                                        mAdapter.setEmptyView(notDataView);
                                    } else {
                                        // An empty later page means the previous page held the
                                        // last rows: with exactly 20 records, page 3 comes back
                                        // empty and ends load-more.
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
                            // Exceptions thrown while applying the reply, from the bean getters or
                            // the adapter, end here as a toast.
                            ToastUtil.showToastShort("数据解析错误");
                        }

                    }
                });
    }

}
