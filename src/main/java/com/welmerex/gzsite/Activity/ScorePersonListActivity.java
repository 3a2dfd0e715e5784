/*
 * Shows one worker's score records, fetched page by page from the server. onCreate reads the
 * worker id, sets up the title bar, swipe layout and adapter, and loads page 1. A pull on the
 * swipe layout resets to page 1, and the adapter's load-more callback asks for the next page. Both
 * paths run queryScoreList, which posts id, pageNum and pageSize as JSON. On the main thread it
 * then replaces or appends the rows and advances mCurrentPage, the state both paths share.
 */
package com.welmerex.gzsite.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmerex.gzsite.Adapter.ScorePersonListAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.ScorePersonListBean;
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
 * One worker's score records (started from the settings tab with the extras "id" and "name"):
 * what each was for, when, and the points, ten per page, with pull-to-refresh and load-more.
 */
public class ScorePersonListActivity extends SuperActivity {
    private static final int PAGE_SIZE = 10;
    private MyApplication mApp;
    private SwipeRefreshLayout mSwipe;
    private ScorePersonListAdapter mAdapter;
    private String mId;
    private int mCurrentPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_score_person_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = (MyApplication) getApplicationContext();
        Bundle extras = getIntent().getExtras();
        // The starting intent must carry extras; getExtras() returns null otherwise, and this line
        // throws.
        mId = extras.getString("id");
        ((TextView) findViewById(R.id.text_context)).setText(extras.getString("name") + "的积分");
        ImageView iconLeft = findViewById(R.id.icon_left);
        iconLeft.setImageResource(R.drawable.back);
        iconLeft.setOnClickListener(v -> finish());
        findViewById(R.id.icon_right).setVisibility(View.INVISIBLE);

        RecyclerView list = findViewById(R.id.rv_list);
        mSwipe = findViewById(R.id.swipe);
        mSwipe.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        mSwipe.setOnRefreshListener(() -> {
            // Resetting to page 1 before querying makes onNext replace the list instead of
            // appending to it.
            mCurrentPage = 1;
            queryScoreList();
        });
        mAdapter = new ScorePersonListAdapter();
        // The parent is passed only for layout parameters; with attachToRoot false the inflater
        // does not add the view to the list's parent itself.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) list.getParent(), false));
        // The adapter calls queryScoreList when the user scrolls to the end, and by then
        // mCurrentPage already names the next page.
        mAdapter.setOnLoadMoreListener(this::queryScoreList, list);
        list.setAdapter(mAdapter);
        queryScoreList();
    }

    /** Asks for page mCurrentPage; the page moves on only after its rows are shown. */
    private void queryScoreList() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", mId);
        maps.put("pageNum", mCurrentPage);
        maps.put("pageSize", PAGE_SIZE);
        // Only a first-page request shows the top spinner; later pages are fetched without it.
        if (mCurrentPage == 1) {
            mSwipe.setRefreshing(true);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(maps));
        // The request runs on an io thread and the callbacks run on the main thread, where they
        // may touch the swipe layout and the adapter.
        mApp.getOkHttpApi().getCommonService().getScorePersonList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ScorePersonListBean>() {
                    @Override
                    public void onCompleted() {
                        mSwipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                        mSwipe.setRefreshing(false);
                        // mCurrentPage is left as it was, so the next load-more asks for the same
                        // page again.
                        mAdapter.loadMoreFail();
                    }

                    @Override
                    public void onNext(ScorePersonListBean result) {
                        mSwipe.setRefreshing(false);
                        if (result != null && result.getCode() == 0 && result.getData() != null
                                && result.getData().getWorkerScoreBeans() != null && result.getData().getWorkerScoreBeans().getList() != null) {
                            List<ScorePersonListBean.DataBean.WorkerScoreBeansBean.ListBean> rows = result.getData().getWorkerScoreBeans().getList();
                            // Example: page 1 with 10 rows replaces the list, sets mCurrentPage to
                            // 2 and calls loadMoreComplete. Page 2 with 4 rows is appended,
                            // mCurrentPage becomes 3 and loadMoreEnd stops further loads. If the
                            // last page is exactly full, ending waits for a later page with fewer
                            // than 10 rows, such as 0.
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
                            // A response with code 0 but no list shows no toast. Every failed case
                            // still calls loadMoreEnd and keeps mCurrentPage unchanged.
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
