/*
 * Lets the user pick task executors from a paged, searchable worker list and returns the picks to
 * the caller. The starting selection arrives as a serializable list in the launching intent.
 * checkedList then holds the current picks: the adapter's check callback updates it, and each
 * loaded page uses it to pre-tick rows. initData posts a JSON query for the page in mCurrentPage.
 * Page 1 replaces the list and later pages append, with the counter advancing after each non-empty
 * page. Pull-to-refresh and the search button restart at page 1, load-more reuses the remembered
 * name, and the right title button returns the picks as result 102.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerex.gzsite.Adapter.CheckListAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.DoTaskListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
* 执行人员
* */
public class DoTaskWorkerActivity extends SuperActivity {
    @BindView(R.id.prl_view)
    SmartRefreshLayout prl_view;
    @BindView(R.id.worker_search_editText)
    EditText worker_search_editText;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.text_right)
    TextView text_right;
    @BindView(R.id.rv_do_task)
    RecyclerView rv_do_task;

    /**
     * Supplies the user profile's project code and the shared HTTP service that initData calls.
     */
    private MyApplication mApp;
    /**
     * Workers currently selected. initView replaces it with the intent's list, the adapter
     * callback edits it, and confirming returns it.
     */
    private List<DoTaskListBean.DataBean.ListBean> checkedList = new ArrayList<>();
    /**
     * Page to request next. A value of 1 means the reply replaces the list instead of appending,
     * and it grows by one after each non-empty page.
     */
    private int mCurrentPage = 1; //当前页号
    /**
     * Name recorded on a page-1 request so that later load-more pages keep querying the same
     * filter.
     */
    private String mSearchName = ""; //当前列表的查询姓名
    private CheckListAdapter mCheckListAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_do_task_worker;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it sets mApp, which initData dereferences at once, and
        // it creates the adapter that receives the reply.
        initView();
        // Requests page 1 with an empty workerName.
        initData("");
    }

    private void initView() {
        mApp = (MyApplication) getApplication();
        text_context.setText("执行人员");
        icon_left.setImageResource(R.drawable.back);
        icon_left.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        rv_do_task.setLayoutManager(linearLayoutManager);

        if (getIntent()!=null){
            checkedList.clear();
            // The caller's selection becomes the starting set of picks, which each loaded page
            // then matches by empId.
            checkedList = (List<DoTaskListBean.DataBean.ListBean>) getIntent().getSerializableExtra("NowWorkerBean");

            // 去掉传入列表的最后一项
            checkedList.remove(checkedList.size()-1);
        }

        // 配置上拉 下拉刷新
        prl_view.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
        prl_view.setDragRate(0.5f);
        prl_view.setReboundDuration(300);
        prl_view.setHeaderHeight(100f);
        prl_view.setFooterHeight(100f);
        prl_view.setEnableRefresh(true);
        prl_view.setEnableLoadMore(true);
        prl_view.setEnableAutoLoadMore(true);
        prl_view.setEnablePureScrollMode(false);
        prl_view.setEnableNestedScroll(false);
        prl_view.setEnableOverScrollBounce(true);
        prl_view.setEnableScrollContentWhenLoaded(true);
        prl_view.setEnableHeaderTranslationContent(true);
        prl_view.setEnableFooterTranslationContent(true);
        // Allows load-more even when page 1 does not fill the screen, until a no-more-data state
        // is set.
        prl_view.setEnableLoadMoreWhenContentNotFull(true);
        prl_view.setEnableOverScrollDrag(false);
        prl_view.setEnableScrollContentWhenRefreshed(true);
        prl_view.setDisableContentWhenRefresh(true);
        prl_view.setDisableContentWhenLoading(true);
        prl_view.setRefreshHeader(new ClassicsHeader(this));
        prl_view.setRefreshFooter(new ClassicsFooter(this));
        prl_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reads the search box as it is now rather than mSearchName, and it resets
                // to page 1 so the reply replaces the list.
                String name = worker_search_editText.getText().toString();
                mCurrentPage = 1;
                initData(name);
            }
        });
        prl_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps the page counter, so it fetches the page after the last
                // non-empty one, using the name recorded on page 1.
                initData(mSearchName);
            }
        });

        // The adapter reports each tick change. Ticking adds the bean unless equals finds it
        // already present, and unticking removes entries whose empId equals the bean's.
        mCheckListAdapter = new CheckListAdapter(this, new CheckListAdapter.CheckItemListener() {
            @Override
            public void itemChecked(DoTaskListBean.DataBean.ListBean doTaskBean, boolean isChecked) {
                if (isChecked) {
                    if (!checkedList.contains(doTaskBean)) {
                        checkedList.add(doTaskBean);
                    }
                } else {
                    for (int i = 0;i<checkedList.size();i++){
                        if(checkedList.get(i).getEmpId().equals(doTaskBean.getEmpId())){
                            checkedList.remove(i);
                        }
                    }
                }
            }
        });
        rv_do_task.setAdapter(mCheckListAdapter);
    }

    /*
     *获取人员列表信息
     * */
    private void initData(String name) {
        // A page shorter than this is treated as the last one.
        final int PAGE_SIZE = 10;
        // Only a page-1 request records the name. Load-more passes mSearchName back in, so it
        // stays unchanged.
        if (mCurrentPage == 1) mSearchName = name;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // Workers are scoped to the last project code in the logged-in user's profile.
            String companyCode = mApp.userProfile.getProjectCodeLast();
            jsonObject.put("companyCode",companyCode);
            jsonObject.put("workerName",name);
            jsonObject.put("page",mCurrentPage);
            jsonObject.put("pageSize",PAGE_SIZE);
        } catch (Exception e) {
        }
        // Sent as a JSON body. The request runs on the IO scheduler, and its callbacks run on the
        // main thread, where the views can be touched.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        mApp.getOkHttpApi().getCommonService().getWorkerInfoSSP(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DoTaskListBean>() {
                    @Override
                    public void onCompleted() {
                        // Stops whichever indicator is running once the stream ends.
                        prl_view.finishRefresh();
                        prl_view.finishLoadMore();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page-1 request ends the refresh animation, and a failed later
                        // page ends the load-more one; both are shown as failed.
                        if (mCurrentPage == 1) {
                            prl_view.finishRefresh(false);
                        } else {
                            prl_view.finishLoadMore(false);
                        }
                        ToastUtil.showToastShort("网络异常！");
                    }

                    @Override
                    public void onNext(DoTaskListBean result) {
                        try {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    if (result.getData() != null && result.getData().getList() != null) {
                                        List<DoTaskListBean.DataBean.ListBean> beans = result.getData().getList();
                                        if (beans.size() > 0) {
                                            // Each row's tick is rebuilt from checkedList by
                                            // empId, so picks from the caller or from earlier
                                            // pages stay ticked after a reload. Rows without an
                                            // empId stay unticked.
                                            for (int i=0;i<beans.size();i++){
                                                beans.get(i).setChecked(false);
                                                for (int j=0;j<checkedList.size();j++){
                                                    if(beans.get(i).getEmpId()!=null&&beans.get(i).getEmpId().equals(checkedList.get(j).getEmpId())){
                                                        beans.get(i).setChecked(true);
                                                    }
                                                }
                                            }
                                            // Page 1 replaces the adapter's data; later pages are
                                            // appended.
                                            if (mCurrentPage == 1) {
                                                mCheckListAdapter.setNewData(beans);
                                            } else {
                                                mCheckListAdapter.addData(beans);
                                            }
                                            // Example: with 23 matching workers, pages 1 and 2
                                            // return 10 each and page 3 returns 3. That is under
                                            // PAGE_SIZE, so load-more is closed and mCurrentPage
                                            // ends at 4.
                                            mCurrentPage++;
                                            if (beans.size() < PAGE_SIZE) prl_view.finishLoadMoreWithNoMoreData();
                                        } else {
                                            // An empty page also closes load-more, and the counter
                                            // is not advanced.
                                            prl_view.finishLoadMoreWithNoMoreData();
                                        }
                                    }
                                }else{
                                    // A non-zero code shows the server's message and leaves the
                                    // list as it was.
                                    ToastUtil.showToastShort(result.getMessage());
                                }
                            } else {
                                ToastUtil.showToastShort("网络数据异常");
                            }
                            // Both indicators are finished on every handled path, including a null
                            // data or list.
                            prl_view.finishRefresh();
                            prl_view.finishLoadMore();
                        } catch (Exception e) {
                            // An exception while applying the page fails the running indicator,
                            // just as a network error does.
                            if (mCurrentPage == 1) {
                                prl_view.finishRefresh(false);
                            } else {
                                prl_view.finishLoadMore(false);
                            }
                            ToastUtil.showToastShort("数据解析错误！");
                        }
                    }
                });

    }


    @Nullable
    @OnClick({R.id.icon_left, R.id.text_right, R.id.search_ss})
    public void onClick(View view) {
        int i = view.getId();
        // Search restarts from page 1 with the typed name and then empties the box. The name is
        // kept in mSearchName for load-more.
        if (i == R.id.search_ss) {
            mCurrentPage = 1;
            initData(worker_search_editText.getText().toString());
            worker_search_editText.setText("");
        } else if (i == R.id.icon_left) {
            finish();
        } else if (i == R.id.text_right) {
                // Confirm returns the current picks as a serializable extra under the DoWorkerBean
                // key, with result code 102.
                Intent intent = new Intent();
                intent.putExtra("DoWorkerBean", (Serializable) checkedList);
                setResult(102, intent);
                finish();
        }
    }
}
