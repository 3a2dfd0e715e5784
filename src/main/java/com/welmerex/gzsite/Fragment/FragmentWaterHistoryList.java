/*
 * Lists the history records of one water device for a date range, ten rows per page, in a
 * pull-to-refresh RecyclerView. initView reads the device id and dates from the fragment arguments
 * and connects two triggers to getData: pulling down restarts at page 1, and scrolling to the end
 * fetches the next page. getData posts the filter as JSON. On the main thread it then replaces the
 * list for page 1 or appends to it for later pages, and tells the adapter whether more pages
 * remain. mCurrentPage is the cursor these paths share, and refush restarts it with new dates.
 */
package com.welmerex.gzsite.Fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.taldeno.core.util.JsonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerex.gzsite.Adapter.WaterDeviceHistoryAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.WaterDeviceHistoryBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentWaterHistoryList extends BaseFragment {


    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.water_list_view)
    RecyclerView waterListView;
    // 适配器
    private WaterDeviceHistoryAdapter mAdapter;
    /**
     * Sent as pageSize and also used as the end test: a reply with fewer rows than this is taken
     * as the last page.
     */
    private final int PAGE_SIZE = 10;//每页条数
    /**
     * Number of the next page to request. It starts at 1, refreshes reset it to 1, and it advances
     * only after a non-empty page is shown, so a failed request leaves it on the same page.
     */
    private int mCurrentPage = 1;//当前页
    /**
     * Placeholder set as the adapter's empty view when page 1 fails or comes back empty.
     */
    private View notDataView;
    private String mDeviceId;
    private String mStartDate;
    private String mEndDate;
    public MyApplication mApp;

    /**
     * 布局文件
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_water_history_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        getData();
        return rootView;
    }

    private void initView() {
        // getArguments() is null when the fragment was created without a Bundle, so callers must
        // supply the id, startDate and endDate keys before it is shown; a missing key leaves that
        // field null.
        mDeviceId = getArguments().getString("id");
        mStartDate = getArguments().getString("startDate");
        mEndDate = getArguments().getString("endDate");
        mApp = (MyApplication) mActivity.getApplicationContext();
        mSwipe.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops the loaded rows and rewinds the cursor to page 1 before
                // fetching, so onNext takes the replace branch instead of appending to stale rows.
                mAdapter.setEnableLoadMore(false);
                mAdapter.setNewData(null);
                mCurrentPage = 1;
                mAdapter.setEnableLoadMore(true);
                getData();
            }
        });
        // Inflated against the list's parent for its layout params but not attached here.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) waterListView.getParent(), false);
        mAdapter = new WaterDeviceHistoryAdapter();
        waterListView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Runs when the list scrolls to its footer; getData reuses mCurrentPage, which
                // already points past the last page shown.
                getData();
            }
        }, waterListView);
    }

    private void getData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("deviceId", mDeviceId);
        maps.put("startTime", mStartDate);
        maps.put("endTime", mEndDate);
        // The page number is read at call time, so every caller must set mCurrentPage first.
        maps.put("page", mCurrentPage);
        maps.put("pageSize", PAGE_SIZE);
        maps.put("sort", 0);
        // Only the first page shows the swipe spinner; later pages show progress in the adapter's
        // load-more footer.
        if (mCurrentPage == 1) {
            mSwipe.setRefreshing(true);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(maps));
        mApp.getOkHttpApi().getCommonService()
                .getWaterDeviceHistory(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WaterDeviceHistoryBean>() {
                    @Override
                    public void onCompleted() {
                        mSwipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                        mSwipe.setRefreshing(false);
                        // On page 1 the empty view replaces the list. On later pages the footer is
                        // marked failed and mCurrentPage is unchanged, so a tap on it retries that
                        // page.
                        if (mCurrentPage == 1) {
                            mAdapter.setEmptyView(notDataView);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(WaterDeviceHistoryBean result) {
                        mSwipe.setRefreshing(false);
                        try {
                            if (result != null) {
                                if (result.getCode() == 0 && result.getData() != null
                                        && result.getData().getList() != null
                                        && result.getData().getList().size() > 0) {
                                    if (mCurrentPage == 1) {
                                        mAdapter.setNewData(result.getData().getList());
                                    } else {
                                        mAdapter.addData(result.getData().getList());
                                    }
                                    // Example: with PAGE_SIZE 10, a page-2 reply of 10 rows moves
                                    // the cursor to 3 and keeps load-more open. A reply of 7 rows
                                    // also moves it to 3 but closes load-more, so page 3 is never
                                    // requested.
                                    mCurrentPage++;
                                    if (result.getData().getList().size() < PAGE_SIZE) {
                                        mAdapter.loadMoreEnd();//设置加载更多结束
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }
                                } else {
                                    if (result.getCode() != 0) {
                                        ToastUtil.showToastShort(result.getMessage());
                                    }
                                    // An error code, null data and an empty list are handled the
                                    // same way: on page 1 the placeholder is shown, and on a later
                                    // page paging ends.
                                    if (mCurrentPage == 1) {
                                        mAdapter.setEmptyView(notDataView);
                                    } else {
                                        mAdapter.loadMoreEnd();//设置加载更多结束
                                    }
                                }
                            } else {
                                ToastUtil.showToastShort("网络接收异常");
                                if (mCurrentPage == 1) {
                                    mAdapter.setEmptyView(notDataView);
                                } else {
                                    mAdapter.loadMoreEnd();//设置加载更多结束
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while reading the reply or updating the adapter is
                            // reported with a toast only.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    /**
     * Public entry for a new date range. It keeps the same device id, clears the list and requests
     * page 1 with the new bounds, the same reset the pull-to-refresh listener performs.
     */
    public void refush(String startDate, String endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        mAdapter.setEnableLoadMore(false);
        mAdapter.setNewData(null);
        mCurrentPage = 1;
        mAdapter.setEnableLoadMore(true);
        getData();
    }
}
