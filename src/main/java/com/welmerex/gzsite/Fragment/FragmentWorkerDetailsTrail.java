/*
 * Requests the places one worker has stayed and shows them as rows in a vertical list. onAttach
 * reads the worker guid from WorkerDetailsActivity. onCreateView then sets mApp, attaches an empty
 * adapter and sends the request. A success code replaces the adapter's data on the main thread.
 * The subscription is kept so onDestroyView can cancel a call still in flight.
 */
package com.welmerex.gzsite.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.welmerex.gzsite.Activity.WorkerDetailsActivity;
import com.welmerex.gzsite.Adapter.WorkerTrailListAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.WorkerTrailListBean;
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
 * Tab 0 of WorkerDetailsActivity: the places the worker stayed, with the time and how long.
 */
public class FragmentWorkerDetailsTrail extends BaseFragment {
    @BindView(R.id.rv_trail)
    RecyclerView rv_trail;

    public MyApplication mApp;
    /**
     * Created empty in onCreateView and filled only when the reply succeeds.
     */
    private WorkerTrailListAdapter trailAdapter;
    private String workerGuid;
    /**
     * Kept so onDestroyView can cancel the request if the view goes away first.
     */
    private Subscription trackSubscription;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_worker_details_trail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = super.onCreateView(inflater, container, savedInstanceState);
        // mApp must be set before initData, which uses it to reach the HTTP service.
        mApp = (MyApplication) mActivity.getApplicationContext();
        rv_trail.setLayoutManager(new LinearLayoutManager(mActivity));
        trailAdapter = new WorkerTrailListAdapter();
        // The adapter is attached before the request goes out, so a fast reply always finds it
        // ready.
        rv_trail.setAdapter(trailAdapter);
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
        trackSubscription = mApp.getOkHttpApi().getCommonService().getWorkerTrack(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkerTrailListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call only shows a toast; the list keeps whatever it held
                        // before.
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(WorkerTrailListBean result) {
                        if (result != null) {
                            if (result.getCode() == 0) {
                                // Replaces all rows with the returned list rather than appending
                                // to them.
                                trailAdapter.setNewData(result.getData());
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
        // Only a live subscription is cancelled, so onNext does not touch the list after its view
        // is destroyed.
        if (trackSubscription != null && !trackSubscription.isUnsubscribed()) {
            trackSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        // onAttach runs before onCreateView, so the guid is set before initData; a host other than
        // WorkerDetailsActivity makes the cast below throw ClassCastException.
        super.onAttach(activity);
        // The host is WorkerDetailsActivity, which holds the worker's guid from its extras.
        workerGuid = ((WorkerDetailsActivity) activity).getWorkerGuid();
    }
}
