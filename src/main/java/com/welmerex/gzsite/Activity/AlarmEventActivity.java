/*
 * Shows a paged list of alarm-event details for the event whose "id" and "type" arrive as intent
 * extras. onCreate configures the SmartRefreshLayout, builds the adapter and starts an automatic
 * refresh. Pull-to-refresh and load-more both call initData, which posts a JSON page request
 * through the application's OkHttp service on an IO thread and handles the reply on the main
 * thread. The fields mBIsRefush, mCurPage and mPageMaxNum are shared between the listeners and the
 * reply callbacks. They decide whether results replace or extend the list and which page comes
 * next.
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

//告警事件 详情
public class AlarmEventActivity extends SuperActivity {

    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;

    @BindView(R.id.prl_view)
    SmartRefreshLayout prl_view;

    @BindView(R.id.rv_worker_list)
    RecyclerView rv_worker_list;

    /**
     * Filled from the intent in initView and sent unchanged in every page request; type also
     * configures the adapter.
     */
    private String id="";
    private String type = "";

    private AlarmDetailsAdapter mAdapter;
    private MyApplication mApp;
    /**
     * True when the pending request came from pull-to-refresh; the reply callbacks read it to
     * choose between replacing and appending, and to decide whether to undo a page increment.
     */
    private boolean mBIsRefush = false;
    private int mPageSize = 10;
    /**
     * mCurPage is set to 1 on each refresh and rises by one per load-more; mPageMaxNum holds the
     * page count from the last successful reply and is reset to 0 on refresh, so a load-more
     * before that reply arrives is refused.
     */
    private int mCurPage = 0;
    private int mPageMaxNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run before initAdapter because the adapter is built with the type read
        // from the intent there; autoRefresh comes last so the refresh listener is already set
        // when it fires and loads page 1.
        initView();
        initAdapter();
        rv_worker_list.setLayoutManager(new LinearLayoutManager(this));
        prl_view.autoRefresh();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_alarm_event;
    }

    @OnClick({R.id.icon_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();  //返回
                break;
            default:
                break;
        }
    }

    private void initView() {
        text_context.setText("告警详情");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);

        // Kept for initData, which reaches the HTTP service through it.
        mApp = (MyApplication) getApplication();

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");

        prl_view.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//设置主题颜色
        prl_view.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        prl_view.setReboundDuration(300);//回弹动画时长（毫秒）
        prl_view.setHeaderHeight(100);//Header标准高度（显示下拉高度>=标准高度 触发刷新）
        prl_view.setFooterHeight(100);//Footer标准高度（显示上拉高度>=标准高度 触发加载）
        prl_view.setEnableRefresh(true);//是否启用下拉刷新功能
        prl_view.setEnableLoadMore(true);//是否启用上拉加载功能
        prl_view.setEnableAutoLoadMore(true);//是否在列表滚动到底部时触发加载事件
        prl_view.setEnablePureScrollMode(false);//是否开启纯滚动模式
        prl_view.setEnableNestedScroll(false);//是否启用嵌套滚动
        prl_view.setEnableOverScrollBounce(true);//是否启用越界回弹
        prl_view.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        prl_view.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者Content
        prl_view.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者Content
        prl_view.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        prl_view.setEnableOverScrollDrag(false);//是否启用越界拖动（仿苹果效果）
        prl_view.setEnableScrollContentWhenRefreshed(true);//是否在刷新完成时滚动列表显示新的内容
        prl_view.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        prl_view.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        prl_view.setRefreshHeader(new ClassicsHeader(this));
        prl_view.setRefreshFooter(new ClassicsFooter(this));

        prl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1 and forgets the old page count until the
                // reply supplies a new one.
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
                // Example: with 3 pages and mCurPage at 3, the increment gives 4, which exceeds 3,
                // so the page is clamped back to 3, a toast says the last page is reached and the
                // spinner stops without a request.
                mCurPage++;
                if (mCurPage > mPageMaxNum) {
                    mCurPage = mPageMaxNum;
                    ToastUtil.showToastShort("已经到最后一页了");
                    prl_view.finishLoadMore();
                } else {
                    initData();
                }
            }
        });
    }

    private void initData(){
        // Sends id, page, pageSize and type as a JSON body; the page sent is whatever mCurPage
        // holds when the call is made.
        JSONObject jsonObject = null;
        try {
            jsonObject  = new JSONObject();
            jsonObject.put("id",id);
            jsonObject.put("page",mCurPage);
            jsonObject.put("pageSize",mPageSize);
            jsonObject.put("type",type);
        }catch (Exception e){
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
           mApp.getOkHttpApi()
                   .getCommonService()
                   .EventDetail(body)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new Subscriber<AlarmDetailsBean>() {
                       @Override
                       public void onCompleted() {
                           // One subscriber serves both refresh and load-more, so both indicators
                           // are stopped and only the active one has any effect.
                           prl_view.finishRefresh();
                            prl_view.finishLoadMore();
                       }

                       @Override
                       public void onError(Throwable e) {
                           // A failed load-more undoes its page increment, so the next pull asks
                           // for the same page again; a failed refresh keeps page 1.
                           if (!mBIsRefush) mCurPage--;
                           prl_view.finishRefresh();
                           prl_view.finishLoadMore();
                           ToastUtil.showToastShort("网络异常");
                       }

                       @Override
                       public void onNext(AlarmDetailsBean result) {
                           try {
                               if (result != null) {
                                   if (result.getCode() == 0) {
                                       // The server's page count becomes the limit checked by the
                                       // load-more listener.
                                       mPageMaxNum = result.getData().getPages();
                                       setRvData(mBIsRefush,result.getData().getList());
                                   } else {
                                       // A non-zero code is treated like a network failure: the
                                       // load-more page is rolled back and nothing is added to the
                                       // list.
                                       if (!mBIsRefush) mCurPage--;
                                       ToastUtil.showToastShort("失败");
                                   }
                               } else
                                   ToastUtil.showToastShort("返回为空");
                           } catch (Exception e)
                           {
                               // Also catches a NullPointerException when getData() is null in an
                               // otherwise successful reply; the list is left unchanged.
                               ToastUtil.showToastShort("数据解析错误");
                           }

                           // Stopping the indicators here covers replies that never reach
                           // onCompleted.
                           prl_view.finishRefresh();
                           prl_view.finishLoadMore();
                       }
                   });
    }

    private void initAdapter() {
        // The adapter receives the intent's type, so it must be created after initView has read
        // it.
        mAdapter = new AlarmDetailsAdapter(this, type);
        rv_worker_list.setAdapter(mAdapter);

        rv_worker_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * On refresh the list is replaced even when the reply is empty, so old rows disappear; on
     * load-more only a non-empty page is appended, so a null or empty page leaves the list as it
     * is.
     */
    private void setRvData(boolean isRefresh, List data) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

}
