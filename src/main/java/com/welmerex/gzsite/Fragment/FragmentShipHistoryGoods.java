/*
 * Shows a paged, pull-to-refresh list of one ship's historical goods inside ShipDetailsActivity,
 * and opens a details screen when a row is tapped. onCreateView binds the views, builds the
 * adapter and its listeners, then fetches page 1. refresh() posts the ship code, page number and
 * page size as JSON, then replaces or appends rows depending on mCurrentPage and advances it.
 * mCurrentPage, mSubscription and mLoadMorePaused are shared by the swipe listener, the load-more
 * listener, the item click and the lifecycle callbacks. initAdapter must run before the first
 * refresh because the response handler uses taskListAdapter.
 */
package com.welmerex.gzsite.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerex.gzsite.Activity.ShipDetailsActivity;
import com.welmerex.gzsite.Activity.ShipGoodsDetailsActivity;
import com.welmerex.gzsite.Adapter.ShipHistoryGoodsAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.ShipHistoryGoods;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.MyDecoration;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentShipHistoryGoods extends BaseFragment {

    @BindView(R.id.text_name)
    TextView mTxtName;
    @BindView(R.id.ship_list_view)
    RecyclerView ship_list_view;
    @BindView(R.id.sr_view)
    SwipeRefreshLayout sr_view;//刷新布局

    public MyApplication mApp;
    private ShipHistoryGoodsAdapter taskListAdapter;
    private View notDataView;

    /**
     * Rows requested per page; a page with fewer rows than this is taken as the last one, e.g. 7
     * rows ends load-more.
     */
    private final int PAGE_SIZE = 10;
    /**
     * 1-based number of the next page to request. It only advances after a non-empty successful
     * page, so a failed or empty load asks for the same page number again.
     */
    private int mCurrentPage = 1;
    /**
     * Latest request, kept so a pull-to-refresh or onDestroyView can cancel it; each refresh()
     * overwrites it.
     */
    private Subscription mSubscription;
    /**
     * True only between an item click and the next onResume, so onResume re-enables load-more only
     * when the click turned it off.
     */
    private boolean mLoadMorePaused;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_historical_materials;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initview and initAdapter, which use mTxtName, sr_view and
        // ship_list_view.
        ButterKnife.bind(this, rootView);
        initview();
        initAdapter();
        refresh();
        return rootView;
    }

    private void initview() {
        mApp = MyApplication.getInstance();
        // The host must be a ShipDetailsActivity or the cast throws; requireNonNull throws if the
        // fragment has no activity.
        mTxtName.setText(Objects.requireNonNull(((ShipDetailsActivity)getActivity())).getShipName());
    }

    private void initAdapter() {
        // Inflated with the list's parent only for layout params and not attached; the adapter
        // shows it when it has no rows.
        notDataView = this.getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) ship_list_view.getParent(), false);
        sr_view.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        sr_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Order matters: cancel the pending request, stop load-more, drop the old rows,
                // restart at page 1, re-enable load-more, then fetch page 1.
                if (mSubscription != null) {
                    mSubscription.unsubscribe();
                }
                taskListAdapter.setEnableLoadMore(false); // 刷新时，禁用加载更多
                //清空当前Adapter中的数据
                taskListAdapter.setNewData(null);
                mCurrentPage = 1;
                taskListAdapter.setEnableLoadMore(true);
                refresh();
            }
        });

        // The swipe listener above reads taskListAdapter only when a swipe happens, by which time
        // this assignment has run.
        taskListAdapter = new ShipHistoryGoodsAdapter(getActivity());
        taskListAdapter.setEmptyView(notDataView);
        ship_list_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        ship_list_view.addItemDecoration(new MyDecoration());
        ship_list_view.setAdapter(taskListAdapter);
        taskListAdapter.setEnableLoadMore(true);
        //添加加载更多监听
        taskListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refresh();
            }
        }, ship_list_view);

        taskListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips the click when the position has no item.
                ShipHistoryGoods.DataBean.ListBean model = (ShipHistoryGoods.DataBean.ListBean) adapter.getItem(position);
                if (model != null) {
                    // Load-more is switched off before the details screen opens. It is turned
                    // back on when this screen resumes, or by a pull-to-refresh.
                    taskListAdapter.setEnableLoadMore(false);
                    mLoadMorePaused = true;
                    Intent intent = new Intent(getActivity(), ShipGoodsDetailsActivity.class);
                    // The details screen receives the ship code, time, stock sheet id and ship
                    // name under these keys.
                    intent.putExtra("code", model.getShipCode());
                    intent.putExtra("time", model.getTime());
                    intent.putExtra("sheet", model.getStockSheetId());
                    intent.putExtra("name", Objects.requireNonNull(((ShipDetailsActivity)getActivity())).getShipName());
                    startActivity(intent);
                }
            }
        });
    }


    private void refresh() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // E.g. for page 3: {"shipCode": <code>, "pageNum": 3, "pageSize": 10}.
            jsonObject.put("shipCode", Objects.requireNonNull(((ShipDetailsActivity)getActivity())).getShipCode());
            jsonObject.put("pageNum", mCurrentPage);
            jsonObject.put("pageSize", PAGE_SIZE);
        } catch (Exception e) {

        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The request runs on an IO thread and results come back on the main thread, so the
        // callbacks can update views directly.
        mSubscription = mApp.getOkHttpApi().getCommonService().getShipHistoricalGoodsList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShipHistoryGoods>() {
                    @Override
                    public void onCompleted() {
                        sr_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showToastShort("网络异常！");
                        sr_view.setRefreshing(false);
                        // On page 1 the empty view is shown. On later pages loadMoreFail marks the
                        // footer failed, and a tap on it retries the same page.
                        if (mCurrentPage == 1) {
                            taskListAdapter.setEmptyView(notDataView);
                        } else {
                            taskListAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(ShipHistoryGoods result) {
                        sr_view.setRefreshing(false);
                        try {
                            if (result != null) {
                                // Only code 0 with a non-empty list counts as a page of rows;
                                // anything else goes to the branch below.
                                if (result.getCode() == 0 && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                                    if (mCurrentPage == 1) {
                                        taskListAdapter.setNewData(result.getData().getList());
                                    } else {
                                        taskListAdapter.addData(result.getData().getList());
                                    }
                                    // E.g. page 1 with 10 rows: rows replaced, mCurrentPage
                                    // becomes 2, load-more stays on. Page 2 with 4 rows: rows
                                    // appended, mCurrentPage becomes 3, load-more ends.
                                    mCurrentPage++;
                                    if (result.getData().getList().size() < PAGE_SIZE) {
                                        taskListAdapter.loadMoreEnd();
                                    } else {
                                        taskListAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // Code 0 with an empty or missing list shows no toast; it is
                                    // simply treated as no more data.
                                    if (result.getCode() != 0) {
                                        ToastUtil.showToastShort(result.getMessage());
                                    }
                                    // An empty first page shows the empty view; an empty later
                                    // page stops further load-more requests.
                                    if (mCurrentPage == 1) {
                                        taskListAdapter.setEmptyView(notDataView);
                                    } else {
                                        taskListAdapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                ToastUtil.showToastShort("网络异常");
                                if (mCurrentPage == 1) {
                                    taskListAdapter.setEmptyView(notDataView);
                                } else {
                                    taskListAdapter.loadMoreEnd();
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLoadMorePaused) {
            mLoadMorePaused = false;
            taskListAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the callbacks from touching views after they are gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

}
