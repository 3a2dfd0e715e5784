/*
 * Shows a paged list of task photo records for one company code, chosen from a spinner filled from
 * the logged-in user's company code list. Views are bound in onCreateView, then the list,
 * pull-to-refresh, empty view and load-more hooks are set up, and only then does the spinner setup
 * fire the first request. Spinner selection, pull-to-refresh, the empty-view tap and load-more all
 * go through refresh, which posts companyCode, pageNum and pageSize as JSON and applies the reply
 * on the main thread. mCompanyCode and mCurrentPage are the shared state. A reset sets the page to
 * 1 and clears the list, and each successful non-empty page moves the page on by one. Tapping a
 * row opens the details screen with that row's id.
 */
package com.welmerex.gzsite.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Activity.TaskFinishDetailsActivity;
import com.welmerex.gzsite.Adapter.TaskListPhotoAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.TaskPhotoListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.MyDecoration;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentInspection extends BaseFragment {
    @BindView(R.id.frag_my_receiver_swipeLayout)
    SwipeRefreshLayout task_swipeLayout;
    @BindView(R.id.rv_frag_my_receiver)
    RecyclerView rv_task;
    @BindView(R.id.nice_spinner_code)
    NiceSpinner spinnerCode;
    /**
     * Set in onAttach, which Android runs before onCreateView, so initview can read the
     * application from it.
     */
    private Context mActivity;
    public MyApplication mApp;
    private View notDataView;
    private TaskListPhotoAdapter taskListAdapter;
    /**
     * Also the end test: a page with fewer than 10 rows stops further load-more requests.
     */
    private final int PAGE_SIZE = 10;
    /**
     * One-based number of the next page to ask for. It only advances after a successful non-empty
     * page and goes back to 1 on every reset.
     */
    private int mCurrentPage = 1;
    /**
     * Stays null until initCodeAdapter finds a code; the empty checks on it keep requests from
     * running without one.
     */
    private String mCompanyCode;
    /**
     * Holds the request in flight so the next refresh can cancel it before starting another.
     */
    private Subscription mPageSubscription;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_inspection;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first, because the init steps below use the bound views.
        ButterKnife.bind(this, rootView);
        initview();
        // Must run before initCodeAdapter, which calls refresh, and refresh writes into
        // taskListAdapter.
        initAdapter();
        initCodeAdapter();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }


    private void initview() {
        // Assumes the application object is a MyApplication; refresh later reads its userProfile
        // and HTTP API.
        mApp = (MyApplication) mActivity.getApplicationContext();
    }


    private void initAdapter() {
        // Inflated against the RecyclerView's parent but not attached; the adapter shows it when
        // the list is empty.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rv_task.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with whatever mCurrentPage holds, without a reset.
                if (!StringUtils.isEmpty(mCompanyCode)) {
                    refresh(mCompanyCode);
                }
            }
        });
        task_swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        task_swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (!StringUtils.isEmpty(mCompanyCode)) {
                    // Load-more is off while the list is cleared and the page reset, then on again
                    // before page 1 is asked for.
                    taskListAdapter.setEnableLoadMore(false);
                    taskListAdapter.setNewData(null);
                    mCurrentPage = 1;
                    taskListAdapter.setEnableLoadMore(true);
                    refresh(mCompanyCode);
                } else {
                    // With no code nothing is requested, so no callback would stop the spinner; it
                    // has to be stopped here.
                    task_swipeLayout.setRefreshing(false);
                }
            }
        });
        taskListAdapter = new TaskListPhotoAdapter(getActivity());
        taskListAdapter.setEmptyView(notDataView);
        rv_task.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_task.addItemDecoration(new MyDecoration());
        rv_task.setAdapter(taskListAdapter);

        rv_task.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TaskFinishDetailsActivity.class);
                Bundle mBundle = new Bundle();
                // The clicked item is read as a ListBean and its id is passed on as the "taskId"
                // extra.
                mBundle.putString("taskId", ((TaskPhotoListBean.DataBean.ListBean) adapter.getItem(position)).getId());
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
        taskListAdapter.setEnableLoadMore(true);
        // Each load-more asks for mCurrentPage, which the last successful page already advanced.
        taskListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refresh(mCompanyCode);
            }
        }, rv_task);
    }

    private void initCodeAdapter() {
        // Runs only when user info exists and its code list is non-empty. Otherwise the spinner
        // stays empty, mCompanyCode stays null and nothing loads.
        if (mApp.userProfile.getUserInfo() != null && mApp.userProfile.getUserInfo().getCompanyCodeList() != null && mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
            List<String> datasetcount = new ArrayList<>();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                // The spinner shows user names, and spinner position i matches list index i, which
                // the listener relies on.
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
            }
            if (datasetcount.size() > 0) {
                spinnerCode.attachDataSource(datasetcount);
                spinnerCode.setSelectedIndex(0);
                spinnerCode.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        // The same position picks the login id, so the code sent matches the name
                        // the user chose.
                        mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(position).getLoginId();
                        taskListAdapter.setEnableLoadMore(false);
                        taskListAdapter.setNewData(null);
                        mCurrentPage = 1;
                        taskListAdapter.setEnableLoadMore(true);
                        refresh(mCompanyCode);

                    }
                });
            }

            // Matches setSelectedIndex(0) above, so the first entry's code loads right away.
            mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
            refresh(mCompanyCode);
        }
    }

    private void refresh(String code) {

        JSONObject jsonObject = null;
        try {
            //生成json格式的数据
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", code);
            // For example, after two full pages of 10 rows mCurrentPage is 3, so pageNum is 3.
            jsonObject.put("pageNum", mCurrentPage);
            jsonObject.put("pageSize", PAGE_SIZE);

        } catch (Exception e) {
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Cancelling keeps a late reply for an older code or page from landing in the current
        // list.
        if (mPageSubscription != null) {
            mPageSubscription.unsubscribe();
        }
        // The request runs on an IO thread and delivers on the main thread, where the views and
        // the adapter can be touched.
        mPageSubscription = mApp.getOkHttpApi().getCommonService().SSPTaskPhotoList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaskPhotoListBean>() {
                    @Override
                    public void onCompleted() {
                        task_swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常！");
                        task_swipeLayout.setRefreshing(false);
                        // The page counter is unchanged, so a tap on the failed load-more footer
                        // asks for the same page again.
                        if (mCurrentPage == 1) {
                            // No page has loaded yet, so the empty view is shown, and tapping it
                            // retries.
                            taskListAdapter.setEmptyView(notDataView);
                        } else {
                            taskListAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(TaskPhotoListBean result) {
                        task_swipeLayout.setRefreshing(false);
                        try {
                            if (result != null) {
                                // Counts as data only when code is 0 and the list has at least one
                                // row.
                                if (result.getCode() == 0 && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                                    // Page 1 replaces the list, and later pages append to it.
                                    if (mCurrentPage == 1) {
                                        taskListAdapter.setNewData(result.getData().getList());
                                    } else {
                                        taskListAdapter.addData(result.getData().getList());

                                    }
                                    // For example, a first page of 10 rows sets the page to 2 and
                                    // keeps load-more open. A second page of 4 rows sets it to 3
                                    // and ends load-more.
                                    mCurrentPage = mCurrentPage + 1;
                                    // a short page means there is nothing more to load
                                    if (result.getData().getList().size() < PAGE_SIZE) {
                                        taskListAdapter.loadMoreEnd();
                                    } else {
                                        taskListAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // A non-zero code shows the server message; a code of 0 with
                                    // no rows ends quietly.
                                    if (result.getCode() != 0) {
                                        ToastUtil.showToastShort(result.getMessage());
                                    }
                                    // An empty first page shows the empty view, and an empty later
                                    // page closes load-more.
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
                            // Any exception while applying the reply only shows a toast and leaves
                            // the adapter as it was.
                            ToastUtil.showToastShort("数据解析错误");
                        }

                    }
                });
    }

}
