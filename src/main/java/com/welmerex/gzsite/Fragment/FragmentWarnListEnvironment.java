/*
 * Shows a paged, pull-to-refresh list of alarm records for a company chosen in a spinner, and
 * opens a detail screen when a row is tapped. onCreateView binds the views and runs initView,
 * initAdapter and initCodeAdapter. initCodeAdapter fills the spinner from the user's company list
 * and starts the first load for the first company. initData posts a JSON query with mCompanyCode
 * and mCurrentPage; its callback replaces or appends rows and tells the adapter whether more pages
 * remain. Refresh and a spinner change reset the page to 1 before loading, while load-more and a
 * tap on the empty view reuse the current page.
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
import com.welmerex.gzsite.Model.UserInfoBean;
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
 * 环境监测
 */

public class FragmentWarnListEnvironment extends BaseFragment {
    /**
     * Set in initView from the application context; it supplies the user profile and the HTTP
     * service used by every load.
     */
    public MyApplication mApp;



    /**
     * Empty view for page 1; tapping it reloads the current company without resetting
     * mCurrentPage.
     */
    private View notDataView;
    @BindView(R.id.warn_list_personnel_swipeLayout)
    SwipeRefreshLayout prl_view;
    @BindView(R.id.rv_warn_info)
    RecyclerView rvWarnInfo;
    @BindView(R.id.nice_spinner_code)
    NiceSpinner spinnerCode;

    private VehicleAlarmAdapter mAdapter;
    /**
     * Rows asked for per request; a page with fewer rows than this is taken as the last one.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Page number, starting at 1, sent in the next request; it only advances after a page with at
     * least one row arrives.
     */
    private int mCurrentPage = 1;

    /**
     * Login id of the chosen company. It stays unset until initCodeAdapter finds at least one
     * company, and refresh and empty-view taps do nothing while it is empty.
     */
    private String mCompanyCode;

    private Subscription mSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);


        initView();
        initAdapter();
        // initCodeAdapter runs last because the load it starts needs both mApp and mAdapter.
        initCodeAdapter();

        return rootView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_warn_list_personnel;
    }

    @Override
    public void onDestroyView() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void initView() {
        mApp = (MyApplication) getActivity().getApplicationContext();
    }

    private void initAdapter() {
        // Inflated with the list's parent for layout params but not attached; the adapter shows it
        // when it has no rows.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rvWarnInfo.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    // Refresh starts over: the rows are cleared and the page goes back to 1 before
                    // the request.
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.setNewData(null);
                    mCurrentPage = 1;
                    mAdapter.setEnableLoadMore(true);
                    initData(mCompanyCode);
                } else {
                    // With no company code there is nothing to load, so the spinner is stopped at
                    // once.
                    prl_view.setRefreshing(false);
                }
            }
        });


        // "14" is passed to the adapter and is also sent as the type extra when a row is tapped.
        mAdapter = new VehicleAlarmAdapter(getActivity(), "14");
        mAdapter.setEmptyView(notDataView);
        rvWarnInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvWarnInfo.addItemDecoration(new MyDecoration());
        rvWarnInfo.setAdapter(mAdapter);
        rvWarnInfo.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), AlarmEventActivity.class);
                // Sends the tapped row's worker id as "id". The item is cast to the row type that
                // onNext puts into the adapter.
                intent.putExtra("id", ((VehicleAlarmBean.DataBean.ListBean)adapter.getItem(position)).getWorkerId());
                intent.putExtra("type", "14");
                startActivity(intent);

            }
        });
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page held in mCurrentPage, which onNext has already moved past the
                // last page it received.
                initData(mCompanyCode);
            }
        }, rvWarnInfo);
    }

    private void initCodeAdapter() {
        // 准备数据

        if (mApp.userProfile.getUserInfo() != null && mApp.userProfile.getUserInfo().getCompanyCodeList() != null && mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
            List<String> datasetcount = new ArrayList<>();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                // Display names are added in list order, so spinner position i matches company i
                // in getCompanyCodeList.
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
            }

            // 为控件设置数据源并设置点击监听
            if (datasetcount.size() > 0) {
                spinnerCode.attachDataSource(datasetcount);
                spinnerCode.setSelectedIndex(0);
                spinnerCode.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        // Picking a company starts over with its login id: empty list, page 1.
                        mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(position).getLoginId();
                        mAdapter.setEnableLoadMore(false);
                        mAdapter.setNewData(null);
                        mCurrentPage = 1;
                        mAdapter.setEnableLoadMore(true);
                        initData(mCompanyCode);
                    }
                });
            }

            // The first company is loaded at once; for example, with companies [X, Y] the first
            // request is for X's login id, page 1.
            mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
            initData(mCompanyCode);
        }

    }

    private void initData(String code) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", code);
            // Fixed alarm-type filter with an empty id; pageNum and pageSize pick the slice, so
            // page 3 with size 10 asks for rows 21 to 30.
            jsonObject.put("type", "特定区域报警");
            jsonObject.put("id", "");
            jsonObject.put("pageNum", mCurrentPage);
            jsonObject.put("pageSize", PAGE_SIZE);
        } catch (Exception e) {
        }

        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // Cancelling here means that a spinner change during a load-more, for example, drops the
        // old page's response.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = mApp.getOkHttpApi().getCommonService()
                .getVehicleAlarm(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VehicleAlarmBean>() {
                    @Override
                    public void onCompleted() {
                        prl_view.setRefreshing(false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                        prl_view.setRefreshing(false);
                        // On the first page the empty view is shown, so a tap can retry. On later
                        // pages load-more is marked failed, so a tap on the footer tries again.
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
                                // A response counts as data only with code 0 and a non-empty list;
                                // anything else goes to the branches below.
                                if (result.getCode() == 0 && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {

                                    if (mCurrentPage == 1) {
                                        // Page 1 replaces the rows; later pages are appended.
                                        mAdapter.setNewData(result.getData().getList());
                                    } else {
                                        mAdapter.addData(result.getData().getList());
                                    }
                                    // The page number advances only here, so an empty or failed
                                    // response leaves it unchanged for the next try.
                                    mCurrentPage++;

                                    // With PAGE_SIZE 10, a page of 7 rows calls loadMoreEnd and
                                    // stops paging. A page of 10 calls loadMoreComplete, and the
                                    // next load asks for the following page.
                                    if (result.getData().getList().size() < PAGE_SIZE) {
                                        mAdapter.loadMoreEnd();
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }

                                } else {
                                    // The server message is shown only for a non-zero code; an
                                    // empty page with code 0 just ends the list quietly.
                                    if (result.getCode() != 0) {
                                        ToastUtil.showToastShort(result.getMessage());
                                    }

                                    // On page 1 the tappable empty view appears; on a later page
                                    // the list is marked as ended.
                                    if (mCurrentPage == 1) {
                                        mAdapter.setEmptyView(notDataView);
                                    } else {
                                        mAdapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                // A null result gets the same toast as a network error. On later
                                // pages, though, it ends paging instead of marking load-more as
                                // failed.
                                ToastUtil.showToastShort("网络异常");

                                if (mCurrentPage == 1) {
                                    mAdapter.setEmptyView(notDataView);
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while applying the response is reported with a toast
                            // and not rethrown.
                            ToastUtil.showToastShort("数据解析错误");
                        }


                    }
                });


    }


}
