/*
 * Shows the step-by-step record of one emergency event, named by the "msgid" extra, in a
 * pull-to-refresh list, and decides whether the current worker sees the report button. Each load,
 * on create and on every swipe, first asks the server whether this worker may act on the event and
 * stores the answer in isVisibility. Only then does it fetch the event details, so the button
 * choice in the details callback reads the answer from the same round. The right toolbar icon
 * opens a video room named by the "room" extra, and the report button opens
 * EmergencyReportActivity for the same msgid. Camera, microphone and storage permissions are
 * requested when the screen opens.
 */
package com.welmerex.gzsite.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerex.gzsite.Adapter.EmergencyDetailsAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.ButtonVisibilityBean;
import com.welmerex.gzsite.Model.EmergencyDetailsBean;
import com.welmerex.gzsite.Model.WarnMeetingBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.MyDecoration;
import com.welmerex.gzsite.trtc.TRTCNewRoomActivity;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmergencyDetailsActivity extends SuperActivity {

    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    /**
     * The step list for the event; it has no adapter until the first successful details response.
     */
    @BindView(R.id.recycler_details_View)
    RecyclerView rv_frag_my_receiver;
    @BindView(R.id.btn_report)
    Button btn_report;
    /**
     * Source of the HTTP service and of userProfile, which supplies the worker id for the check
     * request and the user id for the video room.
     */
    public MyApplication mApp;
    private EmergencyDetailsAdapter mAdapter;
    /**
     * Event id from the launching intent, sent as "id" to the details call and as "msgId" to the
     * workability check, and forwarded to the report screen. If the extra is missing this is null,
     * and JSONObject.put with a null value drops the key, so the requests go out without it.
     */
    private String msgid;
    /**
     * Answer of the last successful isWorkable call. It stays false until a check succeeds, so the
     * report button stays hidden before then.
     */
    private boolean isVisibility = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
        initAdapter();
        // The check needs msgid and mApp, which initview sets, so it must run after initview.
        isButtonVisibility();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_emergency_details;
    }

    /**
     * Passed unchanged to the video room screen as its "bean" extra.
     */
    private WarnMeetingBean meetingBean;
    /**
     * Video room id; when it is null or empty the right icon only shows a toast instead of opening
     * the room.
     */
    private String room;

    public void initview() {
        text_context.setText("事件详细过程");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.VISIBLE);
        icon_right.setImageResource(R.drawable.video_phone);
        mApp = (MyApplication) getApplicationContext();
        Intent intent = getIntent();
        msgid = intent.getStringExtra("msgid");
        room = intent.getStringExtra("room");
        meetingBean = intent.getParcelableExtra("bean");
        // INVISIBLE keeps the button's space until the details callback switches it to VISIBLE or
        // GONE.
        btn_report.setVisibility(View.INVISIBLE);
        prl_view.setColorSchemeColors(Color.rgb(83, 114, 252));
        // A swipe reruns the whole chain, check first and then details, so a changed answer from
        // the server is picked up.
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isButtonVisibility();
            }
        });
        // The request is fired without waiting for the result. The screen loads either way, and a
        // refusal only produces the toast in onRequestPermissionsResult.
        checkPermission();
    }

    private void initAdapter() {
        // The adapter gets its empty view here but is attached to the RecyclerView only in
        // initData's success branch, so the empty view can appear only after a load succeeds.
        mAdapter = new EmergencyDetailsAdapter(this);
        rv_frag_my_receiver.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_frag_my_receiver.addItemDecoration(new MyDecoration());
        View emptyView = getLayoutInflater().inflate(R.layout.empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdapter.setEmptyView(emptyView);
    }

    @OnClick({R.id.icon_left, R.id.icon_right, R.id.btn_report})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.icon_right:
                //音视频聊天
                if (!StringUtils.isEmpty(room)) {
                    intent = new Intent(this, TRTCNewRoomActivity.class);
                    intent.putExtra("room_id", room);
                    // The video user id is the profile's getUserNameLast value, not the worker id
                    // used in the check request.
                    intent.putExtra("user_id", mApp.userProfile.getUserNameLast());
                    intent.putExtra("bean", meetingBean);
                    startActivity(intent);
                } else {
                    ToastUtil.showToastShort("未创建房间号，请联系管理员");
                }
                break;
            case R.id.btn_report:
                //上报详情
                intent = new Intent(this, EmergencyReportActivity.class);
                intent.putExtra("msgid", msgid);
                startActivity(intent);
                break;
        }
    }

    //------------------------------------接口相关--------------------------------------

    //获取事件详情
    private void initData() {
        // The spinner is turned off again in onCompleted, onError and at the end of onNext.
        prl_view.setRefreshing(true);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", msgid);
        } catch (Exception e) {
        }
        // Posts the JSON text {"id": msgid} with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // can touch views directly.
        mApp.getOkHttpApi().getCommonService().getEmergencyDetails(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmergencyDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        prl_view.setRefreshing(false);
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(EmergencyDetailsBean result) {
                        try {
                            if (result != null) {
                                // A code of 0 means success. Any other code only toasts and leaves
                                // the list and the button as they were.
                                if (result.getCode() == 0) {
                                    mAdapter.setNewData(result.getData());
                                    // The first success attaches the adapter; later successes
                                    // attach the same instance again.
                                    rv_frag_my_receiver.setAdapter(mAdapter);

                                    // Worked cases: with isVisibility true and a last step status
                                    // of "1" the button is VISIBLE, and with "2" it is GONE. With
                                    // isVisibility false it is GONE whatever the steps say.
                                    if (isVisibility) {

                                        // Only the last step's status is checked. When it is "2",
                                        // the button is hidden even if the worker may report. The
                                        // literal comes first, so a null status just shows the
                                        // button, as does an empty step list.
                                        if (!result.getData().isEmpty() && "2".equals(result.getData().get(result.getData().size() - 1).getStatus())) {
                                            btn_report.setVisibility(View.GONE);
                                        } else {
                                            btn_report.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        btn_report.setVisibility(View.GONE);
                                    }
                                } else {
                                    ToastUtil.showToastShort("请求失败");
                                }
                            } else {
                                ToastUtil.showToastShort("返回失败");
                            }
                        } catch (Exception e) {
                            // Any exception thrown while applying the response becomes this toast,
                            // and the next line still stops the spinner.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                        prl_view.setRefreshing(false);
                    }
                });
    }

    //是否可以上报信息
    public void isButtonVisibility() {
        // Start of the load chain; both the first load and each swipe come through here.
        prl_view.setRefreshing(true);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("msgId", msgid);
            // The worker id comes from the logged-in profile, so the answer is specific to this
            // user.
            jsonObject.put("workerId", mApp.userProfile.getUserId());
        } catch (Exception e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mApp.getOkHttpApi().getCommonService().isWorkable(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ButtonVisibilityBean>() {
                    @Override
                    public void onCompleted() {
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        prl_view.setRefreshing(false);
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(ButtonVisibilityBean result) {
                        try {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    // Stored before initData starts, so the details callback reads
                                    // this round's answer.
                                    isVisibility = result.isData();
                                    // Details are fetched only after a successful check. A failure
                                    // code, a null result or a network error leaves the list
                                    // unloaded or unchanged.
                                    initData();
                                } else {
                                    ToastUtil.showToastShort("请求失败");
                                }
                            } else {
                                ToastUtil.showToastShort("返回失败");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                        // This runs right after initData has started its request, so the spinner
                        // that initData turned on is cleared here while the details are still
                        // loading.
                        prl_view.setRefreshing(false);
                    }
                });
    }

    /**
     * The permission callback compares against this code, so results for any other request are
     * skipped.
     */
    private static final int REQ_PERMISSION_CODE = 0x1000;

    private boolean checkPermission() {
        // Below Android M permissions are granted at install time, so the method returns true
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permission = new ArrayList<>();
            // 文件读写权限
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // 摄像头
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.CAMERA);
            }
            // 麦克风
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.RECORD_AUDIO);
            }
            // 读取存储
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            // Only the permissions not yet granted are requested. The method returns false when a
            // request is launched and true when everything was already granted.
            if (permission.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permission.toArray(new String[0]),
                        REQ_PERMISSION_CODE);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_PERMISSION_CODE) {
            // One toast is shown per denied entry, so two denied permissions show two toasts.
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "用户没有允许需要的权限，使用可能会受到限制！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
