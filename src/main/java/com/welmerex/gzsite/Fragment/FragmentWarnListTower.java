/*
 * Loads a paged list of vehicle alarm items of one fixed type for a company chosen in a spinner.
 * The list sits in a RecyclerView with pull-to-refresh, load-more and an empty view, and each page
 * is fetched by a JSON POST through RxJava. onCreateView binds the views, builds the list adapter,
 * then fills the spinner from the user's company list and loads the first entry. Spinner changes,
 * refresh, load-more and empty-view taps all go through initData with mCompanyCode. Changing the
 * company or refreshing resets mCurrentPage to 1, and only a non-empty successful page moves it
 * forward.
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentWarnListTower extends BaseFragment {
    @BindView(R.id.nice_spinner_code)
    NiceSpinner spinnerCode;
    @BindView(R.id.rv_warn_info)
    RecyclerView rvWarnInfo;
    @BindView(R.id.warn_list_personnel_swipeLayout)
    SwipeRefreshLayout prl_view;
    private View notDataView;
    public MyApplication mApp;
    private VehicleAlarmAdapter mAdapter;
    /**
     * Items asked for per request; a returned page shorter than this ends load-more.
     */
    private final int PAGE_SIZE = 10;
    /**
     * 1-based number of the next page to fetch, sent as pageNum.
     */
    private int mCurrentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        initAdapter();
        // Runs after initAdapter because it starts a request whose callbacks use mAdapter. If the
        // user has no company entries, no request is made.
        initCodeAdapter();
        return rootView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_warn_list_personnel;
    }

    private void initView() {
        // Set first, since every other method reads mApp.
        mApp = (MyApplication) getActivity().getApplicationContext();
    }

    //公司code
    private String mCompanyCode;

    private void initCodeAdapter() {
        // Only runs when there is at least one company entry. Otherwise mCompanyCode stays null,
        // and refresh and empty-view taps do nothing.
        if (mApp.userProfile.getUserInfo() != null && mApp.userProfile.getUserInfo().getCompanyCodeList() != null && mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
            List<String> dataset = new ArrayList<>();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                // The spinner shows each entry's user name, and position i maps back to entry i
                // for its login id.
                dataset.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
            }
            if (dataset.size() > 0) {
                spinnerCode.attachDataSource(dataset);
                spinnerCode.setSelectedIndex(0);
                // The listener is attached after index 0 is selected, and the first load is
                // started on its own further down.
                spinnerCode.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        // A new selection clears the list and restarts paging from page 1 with the
                        // chosen entry's login id.
                        mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(position).getLoginId();
                        mAdapter.setEnableLoadMore(false);
                        mAdapter.setNewData(null);
                        mCurrentPage = 1;
                        mAdapter.setEnableLoadMore(true);
                        initData(mCompanyCode);
                    }
                });
            }
            // The first load uses entry 0, which matches the spinner's initial selection.
            mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
            initData(mCompanyCode);
        }
    }

    private void initAdapter() {
        // Inflated against the RecyclerView's parent without attaching it, so the adapter can
        // place it as the empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rvWarnInfo.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only retries once a company code is known.
                if (!StringUtils.isEmpty(mCompanyCode)) {
                    initData(mCompanyCode);
                }
            }
        });
        prl_view.setColorSchemeColors(Color.rgb(0x2f, 0xdf, 0xbd));
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the list and restarts at page 1 for the current company. Without
                // a code it just stops the spinner.
                if (!StringUtils.isEmpty(mCompanyCode)) {
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.setNewData(null);
                    mCurrentPage = 1;
                    mAdapter.setEnableLoadMore(true);
                    initData(mCompanyCode);
                } else {
                    prl_view.setRefreshing(false);
                }
            }
        });
        // The same type string "16" goes to the adapter here and to AlarmEventActivity when a row
        // is tapped.
        mAdapter = new VehicleAlarmAdapter(getActivity(), "16");
        mAdapter.setEmptyView(notDataView);
        rvWarnInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvWarnInfo.addItemDecoration(new MyDecoration());
        rvWarnInfo.setAdapter(mAdapter);
        rvWarnInfo.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), AlarmEventActivity.class);
                // Passes the tapped row's worker id and the type to AlarmEventActivity.
                VehicleAlarmBean.DataBean.ListBean item = (VehicleAlarmBean.DataBean.ListBean) adapter.getItem(position);
                intent.putExtra("id", item.getWorkerId());
                intent.putExtra("type", "16");
                startActivity(intent);
            }
        });

        mAdapter.setEnableLoadMore(true);
        // Load-more asks for mCurrentPage, which already points past the last page loaded.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initData(mCompanyCode);
            }
        }, rvWarnInfo);
    }

    private void initData(String code) {
        // The body holds companyCode, a fixed type text, an empty id and the paging pair. The
        // third page, for example, is pageNum 3 with pageSize 10.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", code);
            jsonObject.put("type", "未佩戴安全帽");
            jsonObject.put("id", "");
            jsonObject.put("pageNum", mCurrentPage);
            jsonObject.put("pageSize", PAGE_SIZE);
        } catch (Exception e) {
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The request runs on the IO scheduler and its callbacks run on the main thread, because
        // they update views.
        mApp.getOkHttpApi().getCommonService().getVehicleAlarm(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VehicleAlarmBean>() {
                    @Override
                    public void onCompleted() {
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure, a first page shows the empty view and a later page
                        // marks load-more as failed. The page counter does not change, so a retry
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
                    public void onNext(VehicleAlarmBean result) {
                        prl_view.setRefreshing(false);
                        try {
                            if (result != null) {
                                // Success needs code 0 and a non-empty list. A full page of 10
                                // loads and keeps load-more open, and mCurrentPage goes up by one.
                                // A shorter page, such as 7 items, is appended and ends load-more.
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
                                    // A non-zero code shows the server's message, while an empty
                                    // page with code 0 shows no toast. Either way, a first page
                                    // gets the empty view and a later one ends load-more.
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
                            // Exceptions while the result is applied only show a toast, and the
                            // load-more state is left as it was when the exception was thrown.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }
}
