/*
 * Shows the total score of each worker in the current user's company, page by page. onCreate sets
 * up the title bar, swipe layout and adapter, then loads page 1. A pull resets to page 1, and the
 * adapter's load-more callback asks for the next page; both go through queryScoreList. That method
 * posts companyCode, pageNum and pageSize as JSON. On the main thread it replaces or appends rows
 * and advances mCurrentPage, the state those paths share.
 */
package com.welmerex.gzsite.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmerex.gzsite.Adapter.ScoreQueryAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.ScoreQueryListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 积分统计 (score menu, third row): the workers of the user's company with their total score, ten
 * per page, with pull-to-refresh and load-more.
 */
public class ScoreStatisticsActivty extends SuperActivity {
    private static final int PAGE_SIZE = 10;
    private MyApplication mApp;
    private SwipeRefreshLayout mSwipe;
    private ScoreQueryAdapter mAdapter;
    /**
     * The page the next request asks for. It rises only after a successful response, so after a
     * failure the next load-more repeats the same page.
     */
    private int mCurrentPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_score_statistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = (MyApplication) getApplicationContext();
        ((TextView) findViewById(R.id.text_context)).setText("积分统计");
        ImageView iconLeft = findViewById(R.id.icon_left);
        iconLeft.setImageResource(R.drawable.back);
        iconLeft.setOnClickListener(v -> finish());
        findViewById(R.id.icon_right).setVisibility(View.INVISIBLE);

        RecyclerView list = findViewById(R.id.rv_list);
        mSwipe = findViewById(R.id.swipe);
        mSwipe.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        mSwipe.setOnRefreshListener(() -> {
            // Going back to page 1 makes onNext swap in fresh data rather than add to the old
            // rows.
            mCurrentPage = 1;
            queryScoreList();
        });
        mAdapter = new ScoreQueryAdapter();
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) list.getParent(), false));
        // Load-more reuses queryScoreList as it is, because mCurrentPage already points at the
        // next page.
        mAdapter.setOnLoadMoreListener(this::queryScoreList, list);
        list.setAdapter(mAdapter);
        queryScoreList();
    }

    /** Asks for page mCurrentPage; the page moves on only after its rows are shown. */
    private void queryScoreList() {
        Map<String, Object> maps = new HashMap<>();
        // The company code is read from the application's user profile on every request, so that
        // profile and its user info must be present before this screen loads.
        maps.put("companyCode", mApp.userProfile.getUserInfo().getCompanyCode());
        maps.put("pageNum", mCurrentPage);
        maps.put("pageSize", PAGE_SIZE);
        if (mCurrentPage == 1) {
            // Only a first-page request shows the pull spinner; onCompleted, onError and onNext
            // each turn it off.
            mSwipe.setRefreshing(true);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(maps));
        mApp.getOkHttpApi().getCommonService().getScoreQueryList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ScoreQueryListBean>() {
                    @Override
                    public void onCompleted() {
                        mSwipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                        mSwipe.setRefreshing(false);
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onNext(ScoreQueryListBean result) {
                        mSwipe.setRefreshing(false);
                        // Example: a first page of 10 rows replaces the list, mCurrentPage becomes
                        // 2 and loadMoreComplete allows more. A second page of 7 rows is appended,
                        // mCurrentPage becomes 3 and loadMoreEnd stops. With exactly 20 workers,
                        // ending waits for a third page shorter than 10.
                        if (result != null && result.getCode() == 0 && result.getData() != null && result.getData().getList() != null) {
                            List<ScoreQueryListBean.DataBean.ListBean> rows = result.getData().getList();
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(rows);
                            } else {
                                mAdapter.addData(rows);
                            }
                            mCurrentPage++;
                            if (rows.size() < PAGE_SIZE) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // A null body and a non-zero code each get a toast, and code 0 without
                            // a list gets none. All three end load-more without moving the page.
                            if (result == null) {
                                ToastUtil.showToastShort("网络接收异常");
                            } else if (result.getCode() != 0) {
                                ToastUtil.showToastShort(result.getMessage());
                            }
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
    }
}
