/*
 * Shows a refreshable list of SoS events for the current project and can let the user take one to
 * handle. Each load is two calls in a row: isManager sends the user's phone and project code, and
 * only a code-0 reply goes on to initData, with the boolean reply data passed as isChoice.
 * initData fetches the events, attaches the adapter, and sets a click listener that acts only when
 * isChoice is true. When it acts, it shows a confirmation dialog only for events whose processUser
 * is null. Confirming calls dealEvent with the event id and the user id. Swiping and tapping the
 * empty view both start again at isManager.
 */
package com.welmerex.gzsite.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerex.gzsite.Adapter.SoSListAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.SoSListBean;
import com.welmerex.gzsite.Model.SoSResultBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.MyDecoration;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentWarnListTodayPersonnel extends BaseFragment {
    public MyApplication mApp;
    @BindView(R.id.warn_list_personnel_swipeLayout)
    SwipeRefreshLayout warn_list_personnel_swipeLayout;
    @BindView(R.id.rv_warn_list_personnel)
    RecyclerView rv_warn_list_personnel;
    /**
     * Built in initAdapter, but it is not attached to the list until initData gets a code-0 reply.
     */
    private SoSListAdapter mAdapter;
    /**
     * Empty-state view. Tapping it restarts the whole isManager-then-list sequence.
     */
    private View notDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        initAdapter();
        // First load. The role check must finish before the list is requested.
        isManager();
        return rootView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_warn_list_personnel_new;
    }

    private void initView() {
        mApp = (MyApplication) getActivity().getApplication();
        warn_list_personnel_swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        warn_list_personnel_swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh also re-checks the role, so a change in the isManager reply takes
                // effect on the next swipe.
                isManager();
            }
        });
    }

    private void initAdapter() {
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rv_warn_list_personnel.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isManager();
            }
        });
        mAdapter = new SoSListAdapter(mApp);
        // The layout manager is given the application context, not the activity.
        rv_warn_list_personnel.setLayoutManager(new LinearLayoutManager(mApp.getApplicationContext()));
        rv_warn_list_personnel.addItemDecoration(new MyDecoration());
    }

    /**
     * isChoice is captured by the click listener set on success. It decides whether taps do
     * anything for the list loaded by this call.
     */
    private void initData(boolean isChoice) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", mApp.userProfile.getProjectCodeLast());
            jsonObject.put("id", "");
        } catch (Exception e) {
        }

        // If a put above threw, the body is sent with only the keys added before the failure.
        RequestBody body = RequestBody.create((MediaType.parse("application/json; charset=utf-8")), jsonObject.toString());
        mApp.getOkHttpApi().getCommonService().getList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SoSListBean>() {
                    @Override
                    public void onCompleted() {
                        warn_list_personnel_swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                        warn_list_personnel_swipeLayout.setRefreshing(false);
                        // On failure the rows are cleared and the tappable empty view is shown.
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(notDataView);
                    }

                    @Override
                    public void onNext(SoSListBean result) {
                        // The spinner is stopped as soon as any reply arrives, before the reply is
                        // checked.
                        warn_list_personnel_swipeLayout.setRefreshing(false);
                        if (result != null) {
                            if (result.getCode() == 0) {
                                mAdapter.setNewData(result.getData());
                                // The same adapter is attached again on every success, and the
                                // click listener is replaced, so it always uses the latest reply.
                                rv_warn_list_personnel.setAdapter(mAdapter);

                                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // When isChoice is false, taps are ignored with no
                                        // feedback.
                                        if (isChoice) {

                                            // A non-null processUser gets a short toast instead of
                                            // the dialog.
                                            if (result.getData().get(position).getProcessUser() == null) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                builder.setMessage("您确定要处理此任务吗？");
                                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The id comes from the reply that set this
                                                        // listener, which is the list the adapter is
                                                        // showing.
                                                        dealEvent(result.getData().get(position).getId());
                                                    }
                                                });
                                                // Cancel only closes the dialog.
                                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                    }
                                                });
                                                // The dialog is built on the activity, so it needs a
                                                // live host when the tap happens.
                                                builder.show();
                                            } else {
                                                ToastUtil.showToastShort("该SoS事件已经处理完成！");
                                            }
                                        }
                                    }
                                });

                                // A null or empty list shows the empty view in place of rows.
                                if (result.getData() == null) {
                                    mAdapter.setEmptyView(notDataView);
                                } else if (result.getData().size() == 0) {
                                    mAdapter.setEmptyView(notDataView);
                                }
                            } else {
                                // A non-zero code or a null reply clears the list the same way a
                                // network error does.
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(notDataView);
                            }
                        } else {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(notDataView);
                        }
                    }
                });
    }

    /**
     * 是否是管理人员
     */
    private void isManager() {
        // The spinner is started here, at the start of every load.
        warn_list_personnel_swipeLayout.setRefreshing(true);
        //提交
        Map<String, RequestBody> externalFileParameters = new HashMap<>();
        // The phone and project code go as text/plain parts under the keys "phone" and
        // "companyCode", not as JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), mApp.userProfile.getMobileLast());
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("text/plain"), mApp.userProfile.getProjectCodeLast());
        externalFileParameters.put("phone", requestBody);
        externalFileParameters.put("companyCode", requestBody2);

        // initData is started only from this call's onNext, so the list request always waits for
        // the role reply.
        mApp.getOkHttpApi().getCommonService().isManager(externalFileParameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SoSResultBean>() {
                    @Override
                    public void onCompleted() {
                        warn_list_personnel_swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                        warn_list_personnel_swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(SoSResultBean result) {
                        // The spinner is stopped before initData starts. The list request then
                        // runs without it being turned back on.
                        warn_list_personnel_swipeLayout.setRefreshing(false);
                        if (result != null) {
                            if (result.getCode() == 0) {
                                // isData() is the boolean flag passed on as isChoice, which
                                // controls whether list taps offer handling.
                                initData(result.isData());
                            } else {
                                // A rejected role check never requests the list and shows the
                                // empty view.
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(notDataView);
                            }
                        } else {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(notDataView);
                        }
                    }
                });
    }

    /**
     * 处理SoS任务
     */
    private void dealEvent(String id) {
        // The body pairs the current user's id as workerId with the chosen event id.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("workerId", mApp.userProfile.getUserId());
            jsonObject.put("id", id);
        } catch (Exception e) {
        }

        RequestBody body = RequestBody.create((MediaType.parse("application/json; charset=utf-8")), jsonObject.toString());
        // The host activity is cast to AppCompatActivity for the wait dialog. Every callback below
        // dismisses the dialog.
        WaitDialog.show((AppCompatActivity) getActivity(), "正在上传");
        mApp.getOkHttpApi().getCommonService().dealEvent(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SoSResultBean>() {
                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(SoSResultBean result) {
                        if (result != null) {
                            if (result.getCode() == 0) {
                                // Only a toast is shown. The list is not reloaded, so the handled
                                // event keeps its old processUser until the next refresh.
                                ToastUtil.showToastShort("处理成功!");
                            } else {
                                ToastUtil.showToastShort("请求失败");
                            }
                        } else {
                            ToastUtil.showToastShort("返回失败");
                        }
                        WaitDialog.dismiss();
                    }
                });
    }
}
