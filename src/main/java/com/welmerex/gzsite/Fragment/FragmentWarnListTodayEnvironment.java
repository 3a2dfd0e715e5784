/*
 * Shows a pull-to-refresh list of today's tasks for the user's current project code, loaded by the
 * SSPTaskList call. onCreateView binds the views, builds the adapter and refresh listener, then
 * sends the first request. A swipe or a tap on the empty view sends the same request again. A
 * successful reply is kept in taskListBean and handed to the adapter, and item taps read that same
 * reply to pick a detail screen. The latest subscription is kept so that onDestroyView can cancel
 * a request still in flight.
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
import com.welmerex.gzsite.Activity.TaskDetailsActivity;
import com.welmerex.gzsite.Activity.TaskFinishDetailsActivity;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentWarnListTodayEnvironment extends BaseFragment {
    @BindView(R.id.rv_warn_list_personnel)
    RecyclerView rv_warn_list_personnel;
    private TaskListAdapter taskListAdapter;
    @BindView(R.id.warn_list_personnel_swipeLayout)
    SwipeRefreshLayout warn_list_personnel_swipeLayout;
    private MyApplication mApp;
    private static final int PAGE_SIZE = 100;
    private View notDataView;
    /**
     * Last reply with code 0. The item click handler indexes its data by adapter position, so it
     * must hold the same list the adapter shows.
     */
    private TaskListBean taskListBean;
    /**
     * Holds only the most recent request. Each refresh overwrites it, and onDestroyView cancels
     * it.
     */
    private Subscription mSubscription;
    /**
     * Sent unchanged as the showType request field. It is public, so the owner can set it before
     * onCreateView sends the first request.
     */
    public String showType = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to run before the init methods, because every one of them reads the bound
        // view fields.
        ButterKnife.bind(this, rootView);
        initView();
        initAdapter();
        initRefreshLayout();
        // First load. The spinner turned on in initAdapter stays visible until this request
        // reports back.
        refresh();
        return rootView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_warn_list_personnel_new;
    }

    private void initView() {
        // The application object supplies userProfile for the request fields and the HTTP service
        // used in refresh.
        mApp = (MyApplication) mActivity.getApplicationContext();
    }

    private void initAdapter() {
        // The view is inflated against the list's parent so it gets layout params, but it is not
        // attached. The adapter shows it only after it is set as the empty view.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rv_warn_list_personnel.getParent(), false);
        // Tapping the empty view retries the same request.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        //颜色背景
        warn_list_personnel_swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner is switched on here, before any data exists. The request callbacks switch it
        // off.
        warn_list_personnel_swipeLayout.setRefreshing(true);
        rv_warn_list_personnel.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_warn_list_personnel.addItemDecoration(new MyDecoration());
        taskListAdapter = new TaskListAdapter(getActivity());
        rv_warn_list_personnel.setAdapter(taskListAdapter);
        // The position is used as an index into taskListBean's data, not the adapter's, so both
        // lists must match.
        rv_warn_list_personnel.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //如果没完成，进详情页
                if (taskListBean.getData().get(position).getIsFinish() == 0) {
                    // An isFinish value of 0 opens TaskDetailsActivity. Any other value, such as
                    // 1, falls to the finished page. Both screens receive the task id under the
                    // key "taskId".
                    Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("taskId", taskListBean.getData().get(position).getTaskId());
                    intent.putExtras(mBundle);
                    startActivity(intent);
                } else { //完成，进完成页
                    Intent intent = new Intent(getActivity(), TaskFinishDetailsActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("taskId", taskListBean.getData().get(position).getTaskId());
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        // A swipe sends the same request as the first load, with no paging.
        warn_list_personnel_swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        //提交
        JSONObject jsonObject = null;
        // If a put throws, the rest of the keys are skipped and the error is swallowed. The object
        // is already created at that point, so toString below still works.
        try {
            jsonObject = new JSONObject();
            // The company code is the project code last stored in the user profile.
            String companyCode = mApp.userProfile.getProjectCodeLast();

            jsonObject.put("companyCode", companyCode);

            jsonObject.put("showType", showType);
            // isToday is always 1, which limits the list to today's tasks.
            jsonObject.put("isToday", 1);
        } catch (Exception e) {
        }

        RequestBody body = RequestBody.create((MediaType.parse("application/json; charset=utf-8")), jsonObject.toString());
        // The network call runs on the IO scheduler, and the results come back on the main thread,
        // so the callbacks can touch views.
        mSubscription = mApp.getOkHttpApi().getCommonService().SSPTaskList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaskListBean>() {
                    @Override
                    public void onCompleted() {
                        // After a successful reply this follows onNext. It also stops the spinner
                        // for a non-zero code, where onNext leaves it running.
                        warn_list_personnel_swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常！");
                        // On failure the list is cleared and the empty view is shown, so tapping
                        // the empty view gives a retry.
                        taskListAdapter.setNewData(null);
                        taskListAdapter.setEmptyView(notDataView);
                        taskListAdapter.setEnableLoadMore(true);
                        warn_list_personnel_swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(TaskListBean result) {
                        // Any exception while applying the reply is caught and shown as a
                        // parse-error toast.
                        try {
                            if (result != null) {
                                // Only code 0 replaces the list. Any other code shows a toast and
                                // keeps the rows already on screen.
                                if (result.getCode() == 0) {
                                    // The reply is stored before the adapter update, so a tap
                                    // never sees the adapter ahead of taskListBean.
                                    taskListBean = result;
                                    setRvData(result.getData());
                                    taskListAdapter.setEnableLoadMore(true);
                                    warn_list_personnel_swipeLayout.setRefreshing(false);

                                    // Both a null list and an empty list put the empty view in
                                    // place.
                                    if (result.getData() == null) {
                                        taskListAdapter.setEmptyView(notDataView);
                                    } else if (result.getData().size() == 0) {
                                        taskListAdapter.setEmptyView(notDataView);
                                    }
                                } else {
                                    ToastUtil.showToastShort("失败！");
                                }
                            } else {
                                ToastUtil.showToastShort("抱歉，未成功！");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // This stops the callbacks from touching views or the adapter after the view is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void setRvData(List<TaskListBean.Data> reportList) {
        // setNewData swaps in the new list. Passing null, as onError does, empties it.
        taskListAdapter.setNewData(reportList);
        taskListAdapter.notifyDataSetChanged();
    }

}
