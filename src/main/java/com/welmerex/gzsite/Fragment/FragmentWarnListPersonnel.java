/*
 * Shows a paged, pull-to-refresh list of alarm records of one fixed type for the company chosen in
 * a spinner. onCreateView binds the views, sets up the adapter and its listeners, then loads the
 * user's company list into the spinner and requests page 1 for its first entry. initData sends
 * every request with the current page and page size, and its reply either replaces the rows (page
 * 1) or appends them, advancing the page only when rows came back. Changing company or pulling to
 * refresh empties the list and resets to page 1 first; load-more and tapping the empty view
 * request the current page.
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
 * 人员预警列表
 */
public class FragmentWarnListPersonnel extends BaseFragment {

    @BindView(R.id.rv_warn_info)
    RecyclerView rvWarnInfo;

    /**
     * Built in initAdapter, before initCodeAdapter triggers the first fetch whose reply fills it.
     */
    private VehicleAlarmAdapter mAdapter;

    /**
     * Company login id sent as companyCode; null until initCodeAdapter finds a company list, and
     * while null refresh and the empty view do not fetch.
     */
    private String mCompanyCode;

    @BindView(R.id.nice_spinner_code)
    NiceSpinner spinnerCode;

    public MyApplication mApp;

    /**
     * Page size sent with each request and compared with the reply's row count to detect the last
     * page.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Page number of the next request. It moves forward only after a reply with rows, so a
     * repeated request after a failure asks for the same page.
     */
    private int mCurrentPage = 1;
    /**
     * The request in flight; initData unsubscribes it before starting another, so a reply for an
     * earlier page or company cannot reach the adapter.
     */
    private Subscription mSubscription;
    /**
     * Empty view for a failed or empty page 1; tapping it triggers a new fetch.
     */
    private View notDataView;

    @BindView(R.id.warn_list_personnel_swipeLayout)
    SwipeRefreshLayout prl_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before initAdapter uses them, and the adapter must exist before
        // initCodeAdapter starts the first request.
        ButterKnife.bind(this, rootView);
        initView();
        initAdapter();
        initCodeAdapter();
        return rootView;
    }

    @Override
    public int getContentViewId() {
        // Shares its layout with the SOS list, so both bind the same view ids.
        return R.layout.fragment_warn_list_personnel;
    }

    private void initView() {
        mApp = (MyApplication) getActivity().getApplicationContext();
    }

    private void initCodeAdapter() {
        // With no user info or an empty company list, nothing is shown in the spinner and no
        // request is made.
        if (mApp.userProfile.getUserInfo() != null && mApp.userProfile.getUserInfo().getCompanyCodeList() != null && mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
            List<String> datasetcount = new ArrayList<String>();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                // Spinner labels are user names; the login id at the same index is what gets sent.
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
            }
            if (datasetcount.size() > 0) {
                spinnerCode.attachDataSource(datasetcount);
                spinnerCode.setSelectedIndex(0);
                spinnerCode.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        // The chosen position indexes the same list the labels came from.
                        mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(position).getLoginId();
                        mAdapter.setEnableLoadMore(false);
                        mAdapter.setNewData(null);
                        mCurrentPage = 1;
                        mAdapter.setEnableLoadMore(true);
                        initData(mCompanyCode);
                    }
                });
            }

            // The first entry's login id, matching the spinner's initial index 0.
            mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();

            initData(mCompanyCode);
        }
    }

    private void initAdapter() {
        // Inflated with the list's parent for layout parameters only; the adapter attaches it when
        // there are no rows.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rvWarnInfo.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After an empty first page mCurrentPage is still 1, so this repeats the page 1
                // request.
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
                    // Load-more is switched off while rows are cleared and the page reset to 1,
                    // then switched back on before the request.
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.setNewData(null);
                    mCurrentPage = 1;
                    mAdapter.setEnableLoadMore(true);
                    initData(mCompanyCode);
                } else {
                    // No request is sent without a company code, so the indicator is cleared here
                    // instead of by a reply.
                    prl_view.setRefreshing(false);
                }
            }
        });

        // The "13" given here is also sent as the type extra on a row tap.
        mAdapter = new VehicleAlarmAdapter(getActivity(), "13");
        mAdapter.setEmptyView(notDataView);
        rvWarnInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvWarnInfo.addItemDecoration(new MyDecoration());
        rvWarnInfo.setAdapter(mAdapter);
        rvWarnInfo.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), AlarmEventActivity.class);
                // Opens the event screen with the tapped row's workerId as id and the fixed type.
                intent.putExtra("id", ((VehicleAlarmBean.DataBean.ListBean) adapter.getItem(position)).getWorkerId());
                intent.putExtra("type", "13");
                startActivity(intent);

            }
        });
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last one that returned rows, e.g. page 3 after two
                // full pages.
                initData(mCompanyCode);
            }
        }, rvWarnInfo);
    }


    /**
     * Posts a JSON body of companyCode, a fixed type, an empty id, pageNum and pageSize; the call
     * runs on the IO scheduler and the reply is handled on the main thread so it can update views.
     */
    private void initData(String code) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", code);
            jsonObject.put("type", "危险区域");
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
                        // Clears the refresh indicator at the end of the stream; onNext clears it
                        // too.
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                        prl_view.setRefreshing(false);
                        // When page 1 fails the empty view is shown. When a later page fails the
                        // footer is marked failed, and a tap on it retries.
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
                                // Only code 0 with a non-empty row list counts as a page of data.
                                if (result.getCode() == 0 && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                                    if (mCurrentPage == 1) {
                                        mAdapter.setNewData(result.getData().getList());
                                    } else {
                                        mAdapter.addData(result.getData().getList());
                                    }
                                    mCurrentPage++;
                                    // Fewer than 10 rows ends load-more: with 15 records, page 1
                                    // returns 10 and completes, page 2 returns 5 and ends.
                                    if (result.getData().getList().size() < PAGE_SIZE) {
                                        mAdapter.loadMoreEnd();
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // A non-zero code shows the server message; code 0 with no
                                    // rows stays silent.
                                    if (result.getCode() != 0) {
                                        ToastUtil.showToastShort(result.getMessage());
                                    }
                                    if (mCurrentPage == 1) {
                                        mAdapter.setEmptyView(notDataView);
                                    } else {
                                        // An empty later page means no rows remain, as when the
                                        // record count is an exact multiple of 10.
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
                            // Any exception while applying the reply, from the bean or the
                            // adapter, is shown as this toast.
                            ToastUtil.showToastShort("数据解析错误");
                        }

                    }
                });
    }
}
