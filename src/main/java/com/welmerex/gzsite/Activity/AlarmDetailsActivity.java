/*
 * Shows a paged list of alarm details for an id and type passed in the starting Intent.
 * Pull-to-refresh restarts at page 1, and pull-up loads the next page until the page count
 * reported by the server is reached. Both gestures call initData, which posts the id, page, page
 * size and type as JSON to the EventDetail service on an IO thread and handles the reply on the
 * main thread. setRvData either replaces the list or appends to it. mCurPage, mPageMaxNum and
 * mBIsRefush are the state shared between the listeners and the reply handler.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.AlarmDetailsAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.AlarmDetailsBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 告警详情
 */
public class AlarmDetailsActivity extends SuperActivity {

    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.prl_view)
    SmartRefreshLayout prl_view;
    @BindView(R.id.rv_worker_list)
    RecyclerView rv_worker_list;

    private AlarmDetailsAdapter mAdapter;
    private MyApplication mApp;

    private String id = "";
    private String type = "";

    /**
     * True while the request in flight came from a refresh; it decides whether a reply replaces or
     * appends and whether a failure rolls the page back.
     */
    private boolean mBIsRefush = false;
    private int mPageSize = 10;//一页数据大小
    private int mCurPage = 0;//当前页面
    /**
     * Page count taken from the last successful reply; it stays 0 until the first one arrives.
     */
    private int mPageMaxNum = 0;//页面最大数

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first because it reads the Intent extras and sets the refresh
        // listeners. initAdapter needs type from it, and autoRefresh relies on the refresh
        // listener being set.
        initView();
        initAdapter();

        rv_worker_list.setLayoutManager(new LinearLayoutManager(this));
        prl_view.autoRefresh();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_alarm_details;
    }

    private void initView() {
        text_context.setText("告警详情");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        mApp = (MyApplication) getApplication();
        Intent intent = getIntent();
        // Both extras may be missing, in which case id and type become null and are sent as such.
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");

        prl_view.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色

        prl_view.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        prl_view.setReboundDuration(300);//回弹动画时长（毫秒）

        prl_view.setHeaderHeight(100);//Header标准高度（显示下拉高度>=标准高度 触发刷新）
        prl_view.setFooterHeight(100);//Footer标准高度（显示上拉高度>=标准高度 触发加载）

        prl_view.setEnableRefresh(true);//是否启用下拉刷新功能
        prl_view.setEnableLoadMore(true);//是否启用上拉加载功能
        prl_view.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        prl_view.setEnablePureScrollMode(false);//是否启用纯滚动模式
        prl_view.setEnableNestedScroll(false);//是否启用嵌套滚动
        prl_view.setEnableOverScrollBounce(true);//是否启用越界回弹
        prl_view.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        prl_view.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        prl_view.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
        prl_view.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        prl_view.setEnableOverScrollDrag(false);//是否启用越界拖动（仿苹果效果）
        prl_view.setEnableScrollContentWhenRefreshed(true);//是否在刷新完成时滚动列表显示新的内容
        // While refreshing or loading, the list does not respond to touches, which keeps a second
        // gesture from starting mid-request.
        prl_view.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        prl_view.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作

        //设置 Header 为 传统样式
        prl_view.setRefreshHeader(new ClassicsHeader(this));
        prl_view.setRefreshFooter(new ClassicsFooter(this));

        prl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh resets paging: for example after loading pages 1 to 3, it requests
                // page 1 again and the reply replaces the list.
                mBIsRefush = true;
                mCurPage = 1;
                mPageMaxNum = 0;
                initData();
            }
        });
        prl_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mBIsRefush = false;
                // Example: with mPageMaxNum 3 and mCurPage 3, the page becomes 4, which is greater
                // than 3, so it is put back to 3. A toast says the last page is reached and no
                // request is sent.
                mCurPage++;//修改当前页面
                if (mCurPage > mPageMaxNum) {
                    mCurPage = mPageMaxNum;
                    ToastUtil.showToastShort("已经到最后一页了");
                    // The footer has to be finished by hand here because no request will finish
                    // it.
                    prl_view.finishLoadMore();
                } else {
                    initData();
                }

            }
        });
    }

    /**
     * 获取告警详情
     */
    private void initData() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();

            // A failure while building the JSON is swallowed, so the request is still sent with
            // whatever fields were put before it.
            jsonObject.put("id", id);
            jsonObject.put("page", mCurPage);
            jsonObject.put("pageSize", mPageSize);
            jsonObject.put("type", type);
        } catch (Exception e) {

        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mApp.getOkHttpApi()
                .getCommonService()
                .EventDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AlarmDetailsBean>() {
                    // The service's subscriber finishes both the header and the footer on every
                    // outcome, so either gesture's indicator is stopped no matter which one
                    // started the request.
                    @Override
                    public void onCompleted() {
                        prl_view.finishRefresh();
                        prl_view.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more moves the page back by one, so the next pull-up asks
                        // for the same page again. A refresh keeps page 1.
                        if (!mBIsRefush) {
                            mCurPage--;
                        }

                        prl_view.finishRefresh();
                        prl_view.finishLoadMore();
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(AlarmDetailsBean result) {
                        try {
                            if (null != result) {
                                // Only code 0 is treated as success; the page count is stored
                                // before the rows are shown so the next load-more check uses it.
                                if (0 == result.getCode()) {
                                    mPageMaxNum = result.getData().getPages();
                                    setRvData(mBIsRefush, result.getData().getList());

                                } else {
                                    // A non-zero code is handled like a network error for paging:
                                    // load-more rolls the page back.
                                    if (!mBIsRefush) {
                                        mCurPage--;
                                    }
                                    ToastUtil.showToastShort("失败");
                                }
                            } else {
                                ToastUtil.showToastShort("返回为空");
                            }
                        } catch (Exception e) {
                            // Any exception while reading the reply, such as a null data object,
                            // shows only a parse-error toast, and the page is not rolled back.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                        prl_view.finishRefresh();
                        prl_view.finishLoadMore();
                    }
                });
    }

    private void initAdapter() {
        //设置适配器
        mAdapter = new AlarmDetailsAdapter(this, type);//创建adapter；
        // The adapter is told the type so it can render rows for that kind of alarm; the item
        // listener below takes no action on tap.
        rv_worker_list.setAdapter(mAdapter);
        rv_worker_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * The parameter shadows the field of the same name; callers pass the field's current value.
     */
    private void setRvData(boolean mBIsRefush, List list) {
        int size = null == list ? 0 : list.size();
        if (mBIsRefush) {//是刷新
            // On refresh the new list replaces the old one even when it is empty or null. On
            // load-more an empty or null page is ignored.
            mAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        // A full redraw follows both branches.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.icon_left})
    public void onClick(View view) {
        // Only the left back icon is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
        }
    }

}
