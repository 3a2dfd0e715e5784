/*
 * Shows a swipe-to-refresh list of tasks from the server, with showType "1", and routes a tapped
 * task to a handling or finished-details screen. onCreateView binds the views, takes the
 * application object, sets up the adapter and the pull-down listener, and calls refresh right away
 * so the first load starts with the view. Every reload comes from creation, a pull-down or a tap
 * on the empty view. Each reload posts the company code and showType as JSON off the main thread
 * and applies the reply on it. The last successful reply is stored in taskListBean, which the
 * click handler uses to find the tapped task's id.
 */
package com.welmerex.gzsite.Fragment;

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
import com.welmerex.gzsite.Activity.TaskHandleActivity;
import com.welmerex.gzsite.Adapter.TaskListAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.TaskListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.MyDecoration;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentMyStart extends BaseFragment {

    private static final int PAGE_SIZE = 100;
    @BindView(R.id.rv_task)
    RecyclerView rv_task;
    @BindView(R.id.task_swipeLayout)
    SwipeRefreshLayout task_swipeLayout;
    private TaskListAdapter taskListAdapter;
    private View notDataView;
    private MyApplication mApp;
    /**
     * Sent unchanged as the showType field of each request; this fragment starts with "1", and a
     * new value applies from the next refresh on.
     */
    public String showType = "1";
    /**
     * Last reply with code 0; item clicks index into its data list.
     */
    private TaskListBean taskListBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before initAdapter and initRefreshLayout, which use the bound views.
        ButterKnife.bind(this, rootView);
        // mApp has to be set before refresh reads it.
        initView();
        initAdapter();
        initRefreshLayout();
        // The spinner is already on from initAdapter, and each response path turns it off.
        refresh();
        return rootView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_my_start;
    }

    private void initView() {
        mApp = (MyApplication) getActivity().getApplication();
    }

    private void initAdapter() {
        // Uses the RecyclerView's parent only for layout params and does not attach it; the
        // adapter shows this view when the list is empty, and a tap on it reloads.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rv_task.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        task_swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Turns the spinner on so the first load is visible.
        task_swipeLayout.setRefreshing(true);
        rv_task.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_task.addItemDecoration(new MyDecoration());
        taskListAdapter = new TaskListAdapter(getActivity());
        rv_task.setAdapter(taskListAdapter);
        taskListAdapter.setEmptyView(notDataView);

        // The tapped position is looked up in taskListBean's data, not in the adapter.
        rv_task.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isFinish 0 opens TaskHandleActivity, and any other value, for example 1, opens
                // TaskFinishDetailsActivity; the task id goes in the "taskId" extra either way.
                if (taskListBean.getData().get(position).getIsFinish() == 0) {
                    Intent intent = new Intent(getActivity(), TaskHandleActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("taskId", taskListBean.getData().get(position).getTaskId());
                    intent.putExtras(mBundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), TaskFinishDetailsActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("taskId", taskListBean.getData().get(position).getTaskId());
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            }
        });


    }

    private void initRefreshLayout() {
        // A pull-down reloads the full list through refresh.
        task_swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }


    /**
     * Each call fires its own request, and its result replaces the whole list.
     */
    private void refresh() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // The company code is read from the user profile's getProjectCodeLast value.
            String companyCode = mApp.userProfile.getProjectCodeLast();
            jsonObject.put("companyCode", companyCode);
            jsonObject.put("showType", showType);
            // isToday is sent as 0 on every request.
            jsonObject.put("isToday", 0);
        } catch (Exception e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        // The request runs on the IO scheduler; the callbacks are delivered on the main thread
        // because they update views.
        mApp.getOkHttpApi().getCommonService().SSPTaskList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaskListBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常！");
                        taskListAdapter.setEnableLoadMore(true);
                        task_swipeLayout.setRefreshing(false);
                        taskListAdapter.setNewData(null);
                        taskListAdapter.setEmptyView(notDataView);
                    }

                    @Override
                    public void onNext(TaskListBean result) {
                        try {
                            if (result != null) {
                                // Success is code 0 only; any other code, as well as a null reply,
                                // clears the list and shows the empty view.
                                if (result.getCode() == 0) {
                                    taskListBean = result;
                                    setRvData(result.getData());
                                    taskListAdapter.setEnableLoadMore(true);
                                    task_swipeLayout.setRefreshing(false);
                                    // A null or empty data list leaves the empty view in place, so
                                    // the user can tap it to retry.
                                    if (result.getData() == null) {
                                        taskListAdapter.setEmptyView(notDataView);
                                    } else if (result.getData().size() == 0) {
                                        taskListAdapter.setEmptyView(notDataView);
                                    }
                                } else {
                                    ToastUtil.showToastShort("失败！");
                                    task_swipeLayout.setRefreshing(false);
                                    taskListAdapter.setNewData(null);
                                    taskListAdapter.setEmptyView(notDataView);
                                }
                            } else {
                                ToastUtil.showToastShort("抱歉，未成功！");
                                task_swipeLayout.setRefreshing(false);
                                taskListAdapter.setNewData(null);
                                taskListAdapter.setEmptyView(notDataView);
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    /**
     * Swaps in the new list as a whole; the error paths call the adapter with null to empty it.
     */
    private void setRvData(List datas) {
        taskListAdapter.setNewData(datas);
        taskListAdapter.notifyDataSetChanged();
    }
}
