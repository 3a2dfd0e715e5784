/*
 * Lets the user search operators by name within the current user's last project code, shows the
 * matches in a pull-to-refresh list, and hands the tapped entry back to the caller. At start it
 * sends a request with an empty name and then triggers an automatic refresh. Refresh, load-more
 * and the search button all go through initData, which posts JSON to getEquipMasterByName on an IO
 * thread and handles the reply on the main thread. Each successful reply replaces list_userid,
 * which the item click reads by position, and sets mPageMaxNum, which load-more uses to stop
 * paging.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.SearchEquipListAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.SearchUserBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchUserActivity extends SuperActivity {

    @BindView(R.id.rv_worker_list)
    RecyclerView rv_worker_list;
    @BindView(R.id.worker_search_editText)
    EditText worker_search_editText;
    @BindView(R.id.prl_view)
    SmartRefreshLayout prl_view;

    private MyApplication mApp;
    private SearchEquipListAdapter mAdapter;

    /**
     * Rows from the last successful reply; the click handler indexes this by adapter position, so
     * it has to match what the adapter is showing.
     */
    private List<SearchUserBean.DataBean.ListBean> list_userid=new ArrayList<>();

    /**
     * Passed to setRvData to choose between replacing the adapter data (true) and appending to it
     * (false); both listeners set it to true.
     */
    private boolean mBIsRefush = true;
    private int mPageSize = 10;
    /**
     * Starts at 0; a refresh sets it to 1 and each load-more adds one before checking it against
     * mPageMaxNum.
     */
    private int mCurPage = 0;
    /**
     * Total page count from the last successful reply; it stays 0 until the first reply arrives.
     */
    private int mPageMaxNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView();
        initAdapter();
        // The first request uses an empty name, and autoRefresh below starts a second one through
        // the refresh listener with the current text.
        initData("");
        // RecyclerView lays out no rows until it has a layout manager, so this has to be set
        // before any reply arrives.
        rv_worker_list.setLayoutManager(new LinearLayoutManager(this));
        prl_view.autoRefresh();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_user;
    }

    private void initView() {
        mApp = (MyApplication) getApplication();

        prl_view.setPrimaryColorsId(R.color.colorPrimary,android.R.color.white);

        prl_view.setDragRate(0.5f);
        prl_view.setReboundDuration(300);
        prl_view.setHeaderHeight(100);
        prl_view.setFooterHeight(100);

        prl_view.setEnableRefresh(true);
        prl_view.setEnableLoadMore(true);
        prl_view.setEnableAutoLoadMore(true);
        prl_view.setEnablePureScrollMode(false);
        prl_view.setEnableNestedScroll(false);
        prl_view.setEnableOverScrollBounce(true);
        prl_view.setEnableScrollContentWhenLoaded(true);
        prl_view.setEnableHeaderTranslationContent(true);
        prl_view.setEnableFooterTranslationContent(true);
        prl_view.setEnableLoadMoreWhenContentNotFull(true);
        prl_view.setEnableOverScrollDrag(false);
        prl_view.setEnableScrollContentWhenRefreshed(true);

        // While a refresh or load is running, the list cannot be touched, so a row cannot be
        // tapped in the middle of a data swap.
        prl_view.setDisableContentWhenRefresh(true);
        prl_view.setDisableContentWhenLoading(true);

        prl_view.setRefreshHeader(new ClassicsHeader(this));



        prl_view.setRefreshFooter(new ClassicsFooter(this));
        prl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh resets paging to page 1 and sets the page count to 0 until the reply
                // gives a new one.
                String name=worker_search_editText.getText().toString();
                mBIsRefush = true;
                mCurPage = 1;
                mPageMaxNum = 0;
                initData(name);
            }
        });

        prl_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                String name=worker_search_editText.getText().toString();
                mBIsRefush = true;
                // Example: with mPageMaxNum 3 and mCurPage 3, this makes 4 > 3, so the page falls
                // back to 3, a toast is shown and no request is sent. finishLoadMore is needed in
                // that branch, or the footer keeps spinning.
                mCurPage++;
                if (mCurPage > mPageMaxNum) {
                    mCurPage = mPageMaxNum;
                    ToastUtil.showToastShort("已经到底了");
                    prl_view.finishLoadMore();
                } else {
                    initData(name);
                }
            }
        });
    }

    private void initData(String name) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", mApp.userProfile.getProjectCodeLast());
            jsonObject.put("operatorName",name);
            jsonObject.put("page",0);
            jsonObject.put("pageSize", 0);
        } catch (Exception e) {
        }
        // The request body is the JSON text sent as UTF-8 application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mApp.getOkHttpApi().getCommonService().getEquipMasterByName(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchUserBean>() {
                    @Override
                    public void onCompleted() {
                        // Each outcome stops both the header and the footer, since the request may
                        // have been started by either a refresh or a load-more.
                        WaitDialog.dismiss();
                        prl_view.finishRefresh();
                        prl_view.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        prl_view.finishRefresh();
                        prl_view.finishLoadMore();
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(SearchUserBean result) {
                        try {
                            if (result != null){
                                // A code of 0 counts as success; any other code only shows a toast
                                // and leaves the list and page count as they were.
                                if (result.getCode() == 0){
                                    list_userid=result.getData().getList();
                                    mPageMaxNum = result.getData().getPages();
                                    setRvData(mBIsRefush,result.getData().getList());
                                }else {
                                    ToastUtil.showToastShort("失败");
                                }
                            }else {
                                ToastUtil.showToastShort("返回为空");
                            }

                        }catch (Exception e){
                            ToastUtil.showToastShort("数据解析错误");
                        }
                        // This runs after success and failure alike, so the wait dialog and
                        // spinners close even when the code is not 0.
                        WaitDialog.dismiss();
                        prl_view.finishRefresh();
                        prl_view.finishLoadMore();
                    }
                });
    }

    private void initAdapter() {
        mAdapter = new SearchEquipListAdapter(this);
        rv_worker_list.setAdapter(mAdapter);

        rv_worker_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                    Intent address_data = new Intent();
                    // The caller reads the extras "userid" and "username" with result code 111;
                    // finish then returns control to it.
                    address_data.putExtra("userid",list_userid.get(position).getOperatorId() );
                    address_data.putExtra("username",list_userid.get(position).getWorkerName() );
                    setResult(111, address_data);
                    finish();
            }
        });
    }

    /**
     * A null list counts as size 0. On refresh the data is replaced even when it is empty, and on
     * append only a non-empty list is added.
     */
    private void setRvData(boolean isRefresh, List data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.search_back, R.id.search_ss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.search_ss:
                // The text is read before the field is cleared, so the request uses what the user
                // typed and the box is empty afterwards.
                WaitDialog.show(SearchUserActivity.this, "正在加载");
                String name=worker_search_editText.getText().toString();
                initData(name);
                worker_search_editText.setText("");

                break;
        }
    }
}
