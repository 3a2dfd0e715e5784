/*
 * Picker screen for 交底 content. It loads a list from the server into a pull-to-refresh list, and a
 * tap on an item returns that item's id and name to the caller as an OK result and closes the
 * screen. The list is fetched once in initAdapter and again on each pull-to-refresh, with the call
 * running on an IO thread and its result handled on the main thread. The application object taken
 * in initView supplies the HTTP service, so initView must run before the first fetch.
 */
package com.welmerex.gzsite.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerex.gzsite.Adapter.ScoreContentAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.ScoreContentBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.xuexiang.xutil.resource.ResUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 交底内容选择界面
 */

public class ScoreContentListActivity extends SuperActivity {
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    /**
     * Created in initAdapter; both the fetched data and the item clicks go through it.
     */
    private ScoreContentAdapter mAdapter;
    /**
     * Set in initView and used by every fetch.
     */
    private MyApplication mApp;
    /**
     * RequiresApi only informs lint; it does not check the running API level itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first because initAdapter starts the first fetch, and that fetch
        // needs mApp.
        initView();
        initAdapter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_score_content_list;
    }

    private void initView(){
        text_context.setText("交底内容选择");
        icon_left.setImageResource(R.drawable.back);
        mApp= (MyApplication) getApplicationContext();
    }

    private void initAdapter(){
        mSwipe.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryContentList();
            }
        });
        mAdapter = new ScoreContentAdapter();
        mRvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the list holds the DataBean items set from the response;
                // getItem gives null for a position outside the list, and then nothing happens.
                ScoreContentBean.DataBean contentbean=(ScoreContentBean.DataBean)mAdapter.getItem(position);
                if(contentbean!=null){
                    Intent intent =new Intent();
                    intent.putExtra("id",contentbean.getId());
                    intent.putExtra("name",contentbean.getName());
                    // The caller reads the extras "id" and "name"; if the item is null no result
                    // is set, and the screen stays open.
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }

            }
        });
        queryContentList();
    }

    /**
     * 获取科目内容列表
     */
    private void queryContentList(){
        // Shows the spinner for the first load as well, not only when the user pulls.
        mSwipe.setRefreshing(true);
        // No parameters are sent: the body is an empty string labelled as UTF-8 JSON.
        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        // The request runs on an IO thread and the subscriber runs on the main thread, so it may
        // touch mSwipe and mAdapter.
        mApp.getOkHttpApi().getCommonService().getScoreContentList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ScoreContentBean>() {
                    @Override
                    public void onCompleted() {
                        mSwipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a short toast; the list already shown stays
                        // as it was.
                        ToastUtil.showToastShort("网络异常");
                        mSwipe.setRefreshing(false);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(ScoreContentBean result) {
                        // The spinner is stopped in onNext, onError and onCompleted, so every
                        // outcome clears it; stopping it twice is harmless.
                        mSwipe.setRefreshing(false);
                        try {
                            if(result!=null){
                                // A non-zero code or null data leaves the list unchanged with no
                                // message; only a null result shows a toast. For example, code 1
                                // with data is silently ignored.
                                if(result.getCode()==0){
                                    if(result.getData()!=null){
                                        // setNewData replaces the whole list instead of appending,
                                        // so a refresh does not duplicate items.
                                        mAdapter.setNewData(result.getData());
                                    }
                                }
                            }else{
                                ToastUtil.showToastShort("网络接收异常");
                            }
                        }catch (Exception e){
                            // Any exception while handling the result, including one from the
                            // adapter update, shows a parse-error toast instead of crashing.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });

    }
    @OnClick(R.id.icon_left)
    public void onClick(View view) {
        if(view.getId() == R.id.icon_left){
            finish();
        }
    }
}
