/*
 * Shows a paged, pull-to-refresh list of score tasks for one company code, which the user picks in
 * a spinner filled from their company list. onCreate sets the title, fills the spinner, chooses
 * the first company code and builds the adapter. After that, onResume and a swipe reset to page
 * one and call queryTaskList, and the adapter's load-more callback calls it for the next page.
 * mCurrentPage and mCompanyCode are shared by all these paths: a spinner pick changes the code and
 * resets the page, and each successful response moves the page on by one. Tapping a row opens the
 * task detail screen with its id.
 */
package com.welmerex.gzsite.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerex.gzsite.Adapter.ScoreTaskAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.ScoreTaskListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScoreSspActivity extends SuperActivity {
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    /**
     * Empty-state view, inflated once in initAdapter and handed back to the adapter whenever page
     * one fails or brings no usable list.
     */
    private View notDataView;

    MyApplication mApp;

    @BindView(R.id.nice_spinner_code)
    NiceSpinner mSpinnerCode;

    /**
     * Company code sent with every query. While it is null or empty, queryTaskList sends nothing,
     * so users without a company code list see an empty list.
     */
    private String mCompanyCode;


    private ScoreTaskAdapter mAdapter;
    /**
     * Page size sent to the server. It is also the last-page threshold: a page with fewer rows
     * than this ends load-more.
     */
    private final int PAGE_SIZE = 10;
    /**
     * 1-based number of the next page to request. Refresh, resume and a spinner change set it back
     * to 1, and only a successful response advances it.
     */
    private int mCurrentPage = 1;
    /**
     * The request in flight, unsubscribed before each new one, so a slower, older response cannot
     * write into the list after a refresh or a company switch.
     */
    private Subscription mSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView must set mApp before initCodeAdapter reads the user profile,
        // and initAdapter must create mAdapter before onResume uses it.
        initView();
        initCodeAdapter();
        initAdapter();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_score_ssp;
    }

    private void initView() {
        text_context.setText("随手拍积分");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        mApp = (MyApplication) getApplicationContext();
        setTranslucentStatus(true);

    }
    private void initCodeAdapter() {
        // Without user info or a non-empty company list nothing is set up, mCompanyCode stays null
        // and the spinner stays empty.
        if(mApp.userProfile.getUserInfo()!=null){
            if(mApp.userProfile.getUserInfo().getCompanyCodeList()!=null && mApp.userProfile.getUserInfo().getCompanyCodeList().size()>0) {
                List<String> datasetcount = new ArrayList<>();
                List<String> mCompanyCodeList = new ArrayList<>();
                // Builds two parallel lists so a spinner position maps straight to a login id; for
                // example, position 1 shows the second entry's user name and selects that entry's
                // login id.
                for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                    datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
                    mCompanyCodeList.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getLoginId());
                }
                if (datasetcount.size() == 0) {
                    datasetcount.add(mApp.userProfile.getUserInfo().getCompanyBelongName());
                    mCompanyCode = mApp.userProfile.getUserInfo().getCompanyBelongId();
                } else {
                    // Defaults to the first company so that the first query in onResume has a code
                    // to send, matching the selected index 0 set below.
                    mCompanyCode = mCompanyCodeList.get(0);
                }
                if (datasetcount.size() > 0) {
                    //设置要显示在列表上的内容
                    mSpinnerCode.attachDataSource(datasetcount);
                    mSpinnerCode.setSelectedIndex(0);
                    mSpinnerCode.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                        @Override
                        public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                            // Switching company restarts at page one, so the response replaces the
                            // adapter's data instead of being appended to the other company's
                            // rows.
                            mCompanyCode = mCompanyCodeList.get(position);
                            mCurrentPage = 1;
                            queryTaskList();
                        }
                    });
                }
            }
        }
    }


    @OnClick(R.id.icon_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // This runs after onCreate as well, so it is both the first load and a full reload each
        // time the screen comes back, for example from the task detail screen.
        super.onResume();
        // 刷新数据并重置分页
        mAdapter.setEnableLoadMore(false);
        mAdapter.setNewData(null);
        mCurrentPage = 1;
        mAdapter.setEnableLoadMore(true);
        queryTaskList();
    }


    private void initAdapter() {

        mSwipe.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新数据并重置分页
                mAdapter.setEnableLoadMore(false);
                mAdapter.setNewData(null);
                mCurrentPage = 1;
                mAdapter.setEnableLoadMore(true);
                queryTaskList();
            }
        });

        // Inflated against the list's parent only to get layout params; false keeps it detached
        // until the adapter shows it.
        notDataView=getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRvList.getParent(), false);
        mAdapter = new ScoreTaskAdapter(this);

        mAdapter.setEmptyView(notDataView);
        // 开启加载更多
        mAdapter.setEnableLoadMore(true);
        // The adapter calls this when the list nears its end. By then mCurrentPage already points
        // at the next page, because it was advanced when the previous page arrived.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryTaskList();
            }
        }, mRvList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row whose id is null or empty opens nothing.
                ScoreTaskListBean.DataBean.ListBean bean = (ScoreTaskListBean.DataBean.ListBean) mAdapter.getItem(position);
                if (bean != null) {
                    if(!StringUtils.isEmpty(bean.getId())) {
                        Intent intent=new Intent(ScoreSspActivity.this,TaskFinishDetailsActivity.class );
                        Bundle mBundle=new Bundle();
                        mBundle.putString("taskId",bean.getId());
                        // A boolean flag passed to the detail screen under the key taskType,
                        // alongside the task id.
                        mBundle.putBoolean("taskType",true);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }
                }
            }
        });
        mRvList.setAdapter(mAdapter);

    }

    private void queryTaskList() {
        // With no company code no request is made, and the refresh spinner is stopped so that a
        // pull-to-refresh does not keep spinning.
        if(StringUtils.isEmpty(mCompanyCode)){
            mSwipe.setRefreshing(false);
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        // The request body is this map as JSON; for example, page 2 for company code X becomes
        // isToday 0, pageNum 2, pageSize 10, companyCode X.
        maps.put("isToday", 0);
        maps.put("pageNum", mCurrentPage);
        maps.put("pageSize", PAGE_SIZE);
        maps.put("companyCode", mCompanyCode);

        // The refresh spinner shows only for page one; later pages rely on the adapter's load-more
        // footer.
        if (mCurrentPage == 1) {
            mSwipe.setRefreshing(true);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(maps));
        // Unsubscribing the previous request means only the latest query's callbacks reach the
        // adapter.
        if (mSubscription != null)
            mSubscription.unsubscribe();
        mSubscription = mApp.getOkHttpApi().getCommonService().getScoreTaskList(body)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Subscriber<ScoreTaskListBean>() {//利用Subscriber 来处理我们的请求成功和失败的回调：
                    @Override
                    public void onCompleted() {
                        mSwipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                        mSwipe.setRefreshing(false);
                        // A failed first page shows the empty view. A failed later page marks
                        // load-more failed, and because mCurrentPage was not advanced, a tap on the
                        // footer asks for the same page again.
                        if (mCurrentPage == 1) {
                            mAdapter.setEmptyView(notDataView);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(ScoreTaskListBean result) {
                        mSwipe.setRefreshing(false);
                        try {
                            if (result != null) {
                                // Success needs code 0 and a non-null list; an empty list still
                                // counts as success and replaces or extends the data like any
                                // other.
                                if (result.getCode() == 0 && result.getData() != null && result.getData().getList() != null) {
                                    if (mCurrentPage == 1) {
                                        mAdapter.setNewData(result.getData().getList());
                                    } else {
                                        mAdapter.addData(result.getData().getList());
                                    }
                                    // Trace: page 1 brings 10 rows, so the data is replaced, the
                                    // page becomes 2 and load-more stays open; page 2 brings 4
                                    // rows, which are appended, the page becomes 3 and load-more
                                    // ends because 4 is less than 10.
                                    mCurrentPage++;
                                    if (result.getData().getList().size() < PAGE_SIZE) {
                                        mAdapter.loadMoreEnd();
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // A non-zero code shows the server's message. Code 0 with no
                                    // data or no list shows nothing and just ends the list.
                                    if (result.getCode() != 0) {
                                        ToastUtil.showToastShort(result.getMessage());
                                    }
                                    if (mCurrentPage == 1) {
                                        mAdapter.setEmptyView(notDataView);
                                    } else {
                                        mAdapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                // A null response is handled like an empty result, with its own
                                // toast.
                                ToastUtil.showToastShort("网络接收异常");
                                if (mCurrentPage == 1) {
                                    mAdapter.setEmptyView(notDataView);
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception thrown while applying the response ends here and is
                            // reported only as a parse-error toast.
                            e.printStackTrace();
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });

    }
}
