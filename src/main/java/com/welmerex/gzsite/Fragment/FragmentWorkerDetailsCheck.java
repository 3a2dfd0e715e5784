/*
 * Requests one worker's attendance summary and shows it in four text views: days on duty, late or
 * early leaves, overtime hours and work hours. onAttach reads the worker guid from
 * WorkerDetailsActivity; onCreateView then sets mApp and sends the request, whose result arrives
 * on the main thread. The subscription is kept so onDestroyView can cancel a call still in flight.
 */
package com.welmerex.gzsite.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welmerex.gzsite.Activity.WorkerDetailsActivity;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.WorkerAttendaceBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Tab 1 of WorkerDetailsActivity: the worker's attendance of the last month.
 */
public class FragmentWorkerDetailsCheck extends BaseFragment {
    @BindView(R.id.tv_onduty)
    TextView tv_onduty;
    @BindView(R.id.tv_late_leave)
    TextView tv_late_leave;
    @BindView(R.id.tv_extra_hours)
    TextView tv_extra_hours;
    @BindView(R.id.tv_work_hours)
    TextView tv_work_hours;

    public MyApplication mApp;
    private String workerGuid;
    /**
     * Kept so onDestroyView can cancel the request if the view goes away before the reply arrives.
     */
    private Subscription attendanceSubscription;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_worker_details_check;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = super.onCreateView(inflater, container, savedInstanceState);
        // mApp must be set before initData, which uses it to reach the HTTP service.
        mApp = (MyApplication) mActivity.getApplicationContext();
        initData();
        return mainView;
    }

    /**
     * Sends {"workerId": guid}; with a null guid, org.json's put drops the key and the body is
     * just "{}".
     */
    private void initData() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("workerId", workerGuid);
        } catch (Exception e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        attendanceSubscription = mApp.getOkHttpApi().getCommonService().getWorkerAttendace(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkerAttendaceBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call only shows a toast; the four text views keep whatever they
                        // showed before.
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(WorkerAttendaceBean result) {
                        if (result != null) {
                            // Only code 0 counts as success; each label gets its value from the
                            // result data, and the two hour values get the 时 suffix.
                            if (result.getCode() == 0) {
                                tv_onduty.setText("出勤：" + result.getData().getOndutyNum());
                                tv_late_leave.setText("迟到早退：" + result.getData().getLateAndleave());
                                tv_extra_hours.setText("加班时长：" + result.getData().getExtraHours() + "时");
                                tv_work_hours.setText("工作时长：" + result.getData().getWorkHours() + "时");
                            } else {
                                ToastUtil.showToastShort("失败");
                            }
                        } else {
                            ToastUtil.showToastShort("返回为空");
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops onNext from writing to text views that belong to a destroyed view.
        if (attendanceSubscription != null) {
            attendanceSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        // onAttach runs before onCreateView, so the guid is set before initData builds the
        // request; a host other than WorkerDetailsActivity makes the cast below throw
        // ClassCastException.
        super.onAttach(activity);
        // The host is WorkerDetailsActivity, which holds the worker's guid from its extras.
        workerGuid = ((WorkerDetailsActivity) activity).getWorkerGuid();
    }
}
