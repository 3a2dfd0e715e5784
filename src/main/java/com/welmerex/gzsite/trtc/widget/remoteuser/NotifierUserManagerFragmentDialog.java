/*
 * Shows a dialog 60% of the screen tall that loads the company's notifiable people in groups and
 * lets the user tick some. onViewCreated reads the meeting bean back from the arguments, wires the
 * notify button and starts queryUser. queryUser posts the company code, builds title items holding
 * the people who have both a name and a phone, and installs a NotifierUserArrayAdapter. The notify
 * button collects the ticked phones, calls queryWorkerList to post the meeting details with them,
 * and dismisses at once, so the result toast appears after the dialog has closed.
 */
package com.welmerex.gzsite.trtc.widget.remoteuser;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.taldeno.core.util.JsonUtil;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.Model.BaseResponse;
import com.welmerex.gzsite.Model.WarnMeetingBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.trtc.sdkadapter.remoteuser.NotifierUserConfig;
import com.welmerex.gzsite.trtc.sdkadapter.remoteuser.NotifierUserTitleConfig;
import com.welmerex.gzsite.trtc.widget.BaseSettingFragmentDialog;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通知人员列表展示
 */
@SuppressLint("ValidFragment")
public class NotifierUserManagerFragmentDialog
        extends BaseSettingFragmentDialog {
    RecyclerView mRecyclerView;
    /**
     * Null until a load succeeds; the notify button checks for that before reading the selection.
     */
    NotifierUserArrayAdapter mAdapter;
    LinearLayout mLayoutProgress;
    LinearLayout mLayoutNoData;
    /**
     * Set to this in onViewCreated so the anonymous listener can call dismiss.
     */
    NotifierUserManagerFragmentDialog mDialog;
    /**
     * Restored from the arguments in onViewCreated; queryWorkerList sends nothing while it is
     * null.
     */
    private WarnMeetingBean meetingBean;

    /**
     * The bean comes through the constructor, which the ValidFragment lint check flags; it is kept
     * in the arguments too, so a recreated dialog still has it.
     */
    @SuppressLint("ValidFragment")
    public NotifierUserManagerFragmentDialog(WarnMeetingBean bean) {
        meetingBean = bean;
        Bundle args = new Bundle();
        // The key must match the one read back in onViewCreated.
        args.putParcelable("bean", bean);
        setArguments(args);
    }

    /**
     * Used by the system when it recreates the dialog; meetingBean comes back from the arguments.
     */
    public NotifierUserManagerFragmentDialog() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trtc_fragment_notifier_user_manager;
    }

    @Override
    protected int getHeight(DisplayMetrics dm) {
        // Example: a screen 1920 pixels tall gives 1152, and the cast drops any fraction.
        return (int) (dm.heightPixels * 0.6);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDialog = this;
        // Reading from the arguments covers both constructors, because only the arguments survive
        // when the system recreates the dialog.
        meetingBean = getArguments().getParcelable("bean");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_user);
        mLayoutProgress = view.findViewById(R.id.layout_progressBar);
        mLayoutNoData = view.findViewById(R.id.layout_no_data);

        Button btn = view.findViewById(R.id.btn_notification);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phones are taken in the order the people were ticked.
                List<String> mItems = new ArrayList<>();
                if (mAdapter != null) {
                    for (int i = 0; i < mAdapter.getSelectItmes().size(); i++) {
                        mItems.add(mAdapter.getSelectItmes().get(i).getPhone());
                    }
                }

                // With nothing ticked no request is sent, yet the dialog still closes.
                if (mItems.size() > 0) {
                    queryWorkerList(mItems);
                }
                // Dismissing does not wait for the request, whose callbacks only show toasts and
                // touch no dialog views.
                mDialog.dismiss();
            }
        });

        queryUser();
    }


    /**
     * Shows the spinner, posts {"companyCode": code} and fills the list from the reply.
     */
    private void queryUser() {
        mRecyclerView.setVisibility(View.GONE);
        mLayoutProgress.setVisibility(View.VISIBLE);
        mLayoutNoData.setVisibility(View.GONE);

        JSONObject jsonObject = null;
        try {
            // The company code comes from the user profile held on the application instance.
            String code = MyApplication.getInstance().userProfile.getUserInfo().getCompanyCode();
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", code);
        } catch (Exception e) {
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The request runs on the IO scheduler and the callbacks return on the main thread, so
        // they can change views directly.
        MyApplication.getInstance().getOkHttpApi().getCommonService().NotifierUserList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NotifierUserConfig>() {
                    @Override
                    public void onCompleted() {
                        // Called after onNext only when the stream ends without error, and it
                        // shows the list view whatever onNext decided.
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mLayoutProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted does not follow an error, so the list stays hidden here.
                        mLayoutProgress.setVisibility(View.GONE);
                        mLayoutNoData.setVisibility(View.VISIBLE);
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(NotifierUserConfig result) {
                        try {
                            if (result != null) {
                                // Success needs code 0 and a non-empty data list; anything else
                                // shows the no-data view with a short toast.
                                if (result.getCode() == 0 && result.getData() != null && result.getData().size() > 0) {
                                    List<MultiItemEntity> arrays = new ArrayList<>();
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < result.getData().size(); i++) {
                                        NotifierUserConfig.DataBean dataBean = result.getData().get(i);
                                        // One title item is made per group, even when none of its
                                        // people qualify, so an empty group still gets a header.
                                        final NotifierUserTitleConfig bean = new NotifierUserTitleConfig(dataBean.getGroupName());

                                        if (dataBean.getPersonList() != null && dataBean.getPersonList().size() > 0) {
                                            for (int j = 0; j < dataBean.getPersonList().size(); j++) {
                                                // People missing a name or a phone are skipped, and
                                                // the people kept start unchecked, so each load
                                                // drops earlier ticks.
                                                if (!StringUtils.isEmpty(dataBean.getPersonList().get(j).getWorkerName()) && !StringUtils.isEmpty(dataBean.getPersonList().get(j).getPhone())) {
                                                    dataBean.getPersonList().get(j).setChecked(false);
                                                    // People attach to the title rather than to arrays,
                                                    // so the list shows only titles until a group is
                                                    // expanded.
                                                    bean.addSubItem(dataBean.getPersonList().get(j));
                                                }
                                            }
                                        }
                                        arrays.add(bean);
                                    }
                                    // A new adapter is made for each load, which also starts a
                                    // fresh, empty selection list.
                                    mAdapter = new NotifierUserArrayAdapter(arrays);
                                    mRecyclerView.setAdapter(mAdapter);
                                } else {
                                    mLayoutNoData.setVisibility(View.VISIBLE);
                                    ToastUtil.showToastShort("失败");
                                }
                            } else {
                                mLayoutNoData.setVisibility(View.VISIBLE);
                                ToastUtil.showToastShort("返回为空");
                            }
                        } catch (Exception e) {
                            // Any runtime exception while building the list ends here with a toast
                            // instead of reaching the stream.
                            mLayoutNoData.setVisibility(View.VISIBLE);
                            ToastUtil.showToastShort("数据解析错误");
                        }
                        // This runs on every onNext path, so the spinner hides even when
                        // onCompleted never comes.
                        mLayoutProgress.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Posts the meeting's details with the chosen phones, and returns quietly when there are no
     * phones or no meeting bean.
     */
    private void queryWorkerList(List<String> phones) {

        if (phones == null || phones.size() == 0 || meetingBean == null) {
            System.out.println("queryWorkerList no date");
            return;
        }

        ToastUtil.showToastShort("正在准备通知指定人员....");

        // A raw Map serialized by JsonUtil, so these keys are the JSON field names sent.
        Map maps = new HashMap<>();
        maps.put("crashCreater", meetingBean.getCrashCreater());
        maps.put("crashEventDesc", meetingBean.getCrashEventDesc());
        maps.put("createTime", meetingBean.getCreateTime());
        maps.put("id", meetingBean.getId());
        maps.put("img", meetingBean.getImg());
        maps.put("level", meetingBean.getLevel());
        maps.put("meetingName", meetingBean.getMeetingName());
        maps.put("roomNo", meetingBean.getRoomNo());
        // This second put replaces the bean's createTime, so the body carries the current time in
        // yyyyMMddHHmmss form.
        maps.put("createTime", DateUtils.getNowString(DateUtils.yyyyMMddHHmmss.get()));
        // The phones go out as a JSON array of strings.
        maps.put("phone", phones);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(maps));
        MyApplication.getInstance().getOkHttpApi().getCommonService().NotifierUserWorker(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    // There is nothing to do on completion; all feedback comes from onNext or
                    // onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(BaseResponse result) {
                        try {
                            // The server's data string is shown as the toast text, and an empty
                            // one is treated as no reply.
                            if (result != null && !StringUtils.isEmpty(result.getData())) {
                                ToastUtil.showToastShort(result.getData());
                            }else {
                                ToastUtil.showToastShort("返回为空");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });

    }


}
