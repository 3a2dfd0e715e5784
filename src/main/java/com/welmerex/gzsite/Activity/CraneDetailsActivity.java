/*
 * Shows one tower crane's details. initView reads the device code from the launching Intent's
 * extras, then initData posts that code as a JSON body to the tower-device-info service. The
 * RxJava callback fills every bound view from the response. The call runs on the io scheduler and
 * its result is delivered on the main thread, so the callback can set view text directly. A wait
 * dialog covers the request and is dismissed on both success and error, and the Subscription is
 * kept so onDestroy can cancel a request that is still running.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.TowerDevicesDetailsBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.DateUtils;
import com.welmerex.gzsite.Util.TextUtil;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CraneDetailsActivity extends SuperActivity {
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    /**
     * Set in initView; initData reaches the HTTP service through it, so it must be assigned before
     * the request is built.
     */
    private MyApplication mApp;
    /**
     * Read from the "deviceCode" extra; it is sent in the request body and shown after the number
     * label. It stays null when the Intent carries no extras.
     */
    private String deviceCode;
    /**
     * Holds the running request so onDestroy can unsubscribe it.
     */
    private Subscription mSubscription;
    // 标题
    @BindView(R.id.crane_address)
    TextView crane_address;
    // 编号
    @BindView(R.id.cancel_id)
    TextView cancel_id;
    // 在线、离线文案
    @BindView(R.id.sign_pmtpf)
    TextView sign_pmtpf;
    // 负责人
    @BindView(R.id.text_crane_worker)
    TextView text_crane_worker;
    // 负责人联系方式
    @BindView(R.id.text_crane_phone)
    TextView text_crane_phone;

    // 上线时间
    @BindView(R.id.start_time)
    TextView start_time;
    // 超载次数
    @BindView(R.id.text_overload_times)
    TextView text_overload_times;
    // 碰撞次数
    @BindView(R.id.text_collisions_times)
    TextView text_collisions_times;
    // 当前负载
    @BindView(R.id.text_load_now)
    TextView text_load_now;
    // 负载总数
    @BindView(R.id.text_load_sum)
    TextView text_load_sum;
    // 下方负载显示进度条
    @BindView(R.id.load_below)
    TextView load_below;
    // 当前力矩
    @BindView(R.id.text_moment_now)
    TextView text_moment_now;
    // 力矩总数
    @BindView(R.id.text_moment_sum)
    TextView text_moment_sum;
    // 下方力矩显示进度条
    @BindView(R.id.moment_below)
    TextView moment_below;
    // 当前幅度
    @BindView(R.id.text_range_now)
    TextView text_range_now;
    // 幅度总数
    @BindView(R.id.text_range_sum)
    TextView text_range_sum;
    // 下方幅度显示进度条
    @BindView(R.id.range_below)
    TextView range_below;
    // 当前高度
    @BindView(R.id.text_height_now)
    TextView text_height_now;
    // 高度总数
    @BindView(R.id.text_height_sum)
    TextView text_height_sum;
    // 下方高度显示进度条
    @BindView(R.id.height_below)
    TextView height_below;
    // 当前转角
    @BindView(R.id.text_rotate_now)
    TextView text_rotate_now;
    // 转角总数
    @BindView(R.id.text_rotate_sum)
    TextView text_rotate_sum;
    // 下方转角显示进度条
    @BindView(R.id.rotate_below)
    TextView rotate_below;
    // 风速
    @BindView(R.id.wind_speed)
    TextView wind_speed;
    // 倾斜状态
    @BindView(R.id.tilt_state)
    TextView tilt_state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because it sets mApp and deviceCode and both are read
        // when the request is built.
        initView();
        initData();
    }

    @Override
    public int getContentViewId() {
        // Layout resource supplied through SuperActivity's hook; every id bound above must be
        // present in it.
        return R.layout.activity_crane_details;
    }

    private void initView(){
        // 页面标题
        text_context.setText("塔吊详情");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        // The cast throws ClassCastException unless the application class declared for the app is
        // MyApplication.
        mApp = (MyApplication) getApplicationContext();
        Intent intent = getIntent();
        Bundle mBundle = intent.getExtras();
        // With no extras, deviceCode keeps its null default and the request goes out without a
        // usable code.
        if (mBundle != null){
            deviceCode = mBundle.getString("deviceCode");
        }
    }

    private void initData(){
        WaitDialog.show(this, "加载中...");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // org.json's put with a null value removes the key instead of storing null, so a null
            // deviceCode gives a body with no "deviceCode" field.
            jsonObject.put("deviceCode",deviceCode);
        }catch (Exception e){
        }
        // The JSON object is sent as the raw request body with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // brings the result back so the callbacks may touch views.
        mSubscription = mApp.getOkHttpApi().getCommonService().getTowerDeviceInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TowerDevicesDetailsBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure a short toast is shown and the dialog closed; all views keep
                        // whatever the layout gave them.
                        ToastUtil.showToastShort("获取塔吊列表数据异常！");
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onNext(TowerDevicesDetailsBean result) {
                        // The dialog is closed before any check, so it also goes away when the
                        // code is nonzero or data is missing; a nonzero code changes no view.
                        WaitDialog.dismiss();
                        if (result.getCode() == 0){
                            if (result.getData() == null){
                                ToastUtil.showToastShort("返回值为空");
                                return;
                            }
                            String Str_crane_address = "";
                            // The title falls back to an empty string when the device info block
                            // or its name is missing.
                            if (result.getData().getTowerDeviceInfo() != null && !TextUtil.isEmpty(result.getData().getTowerDeviceInfo().getDeviceName())){
                                Str_crane_address = result.getData().getTowerDeviceInfo().getDeviceName();
                            }
                            crane_address.setText(Str_crane_address);
                            cancel_id.setText("编号："+deviceCode);
                            // If the worker block is absent, the worker and phone views are left
                            // untouched; if it is present, each empty field shows the unknown
                            // label instead.
                            if (result.getData().getWorkerInfo() != null){
                                if (!TextUtil.isEmpty(result.getData().getWorkerInfo().getWorkerName())){
                                    String Str_text_crane_worker = result.getData().getWorkerInfo().getWorkerName();
                                    text_crane_worker.setText(Str_text_crane_worker);
                                }else {
                                    text_crane_worker.setText("未知");
                                }
                                if (!TextUtil.isEmpty(result.getData().getWorkerInfo().getPhone())){
                                    String Str_text_crane_phone = result.getData().getWorkerInfo().getPhone();
                                    text_crane_phone.setText(Str_text_crane_phone);
                                }else {
                                    text_crane_phone.setText("未知");
                                }
                            }

                            String Str_text_start_time = "";
                            String Str_text_overload_times = "";
                            String Str_text_collisions_times = "";
                            // All three strings stay empty unless the device info block exists.
                            // The overload and collision counts come from getData() directly, but
                            // they are still gated by this check.
                            if (result.getData().getTowerDeviceInfo() != null) {
                               if(result.getData().getTowerDeviceInfo().getUpdateTime() != null){
                                   // 上线时间
                                   Str_text_start_time = String.valueOf(result.getData().getTowerDeviceInfo().getUpdateTime());
                                   // The online label shows the raw update time.
                                   // Str_text_start_time keeps the same value as text so the
                                   // offline branch can parse it as a number.
                                   start_time.setText("上线时间："+result.getData().getTowerDeviceInfo().getUpdateTime());
                                }
                                if(result.getData().getWeightCount() != null){
                                   // 超载次数
                                   Str_text_overload_times = result.getData().getWeightCount();
                                }
                                if(result.getData().getCollideCount() != null){
                                   // 碰撞次数
                                   Str_text_collisions_times = result.getData().getCollideCount();
                               }
                            }

                            // Online only when the info block exists and getOnline() is exactly 1.
                            // Any other value, including a missing block, takes the offline branch
                            // with the red background.
                            if (result.getData().getTowerDeviceInfo() != null && result.getData().getTowerDeviceInfo().getOnline() == 1){
                                // 在线
                                sign_pmtpf.setText("正常");
                                Drawable drawable = getResources().getDrawable(R.drawable.home_info_bg_shape_green);
                                sign_pmtpf.setBackground(drawable);
                            }else {
                                // 离线
                                sign_pmtpf.setText("离线");
                                Drawable drawable = getResources().getDrawable(R.drawable.home_info_bg_shape_red);
                                sign_pmtpf.setBackground(drawable);
                                // 离线时间
                                if(result.getData().getTowerDeviceInfo() != null && result.getData().getTowerDeviceInfo().getUpdateTime() != null){
                                    // In the offline case this overwrites the label set above: the
                                    // stored text goes through Long.parseLong and then
                                    // DateUtils.times. parseLong throws NumberFormatException if
                                    // the text is not a plain integer.
                                    start_time.setText("离线时间："+ DateUtils.times(Long.parseLong(Str_text_start_time)));
                                }
                            }
                            text_overload_times.setText(Str_text_overload_times);
                            text_collisions_times.setText(Str_text_collisions_times);
                            // 负载当前数值
                            Long Str_text_load_now = 0L;
                            // 力矩当前数值
                            Long Str_text_moment_now = 0L;
                            // 幅度当前数值
                            Double Str_text_range_now = 0.0;
                            // 高度当前数值
                            Double Str_text_height_now = 0.0;
                            // 转角当前数值
                            Double Str_text_rotate_now = 0.0;
                            // Each reading keeps its 0 default when the telemetry block or that
                            // field is missing.
                            if (result.getData().getTowerData() != null){
                                if(result.getData().getTowerData().getLoadweightr() != null){
                                    // longValue() keeps only the whole part for display, so a
                                    // fractional load such as 2.7 is shown and compared as 2.
                                    Str_text_load_now = result.getData().getTowerData().getLoadweightr().longValue();
                                }
                                if (result.getData().getTowerData().getLijupercent() != null){
                                    Str_text_moment_now = result.getData().getTowerData().getLijupercent().longValue();
                                }
                                if (result.getData().getTowerData().getRadius() != null){
                                    Str_text_range_now  = result.getData().getTowerData().getRadius();
                                }
                                if(result.getData().getTowerData().getHeight() != null){
                                    Str_text_height_now  = result.getData().getTowerData().getHeight();
                                }
                                if (result.getData().getTowerData().getAngle() != null){
                                    Str_text_rotate_now = result.getData().getTowerData().getAngle();
                                }
                            }
                                // 负载总数值
                               Long Str_text_load_sum = 0L;
                               // 力矩总数值
                               Long Str_text_moment_sum = 0L;
                               // 幅度总数值
                               Double Str_text_range_sum = 0.0;
                               // 高度总数值
                               Double Str_text_height_sum = 0.0;
                               // 转角总数值
                               Double Str_text_rotate_sum = 0.0;
                            // The range, height and rotation limits come from getTowerLimit(), but
                            // they are read only inside this alarm-block check. With no alarm
                            // block, all five maxima stay at their 0 defaults.
                            if (result.getData().getTowerAlarm() != null){
                                if (result.getData().getTowerAlarm().getWeightalarmration() !=null){
                                    Str_text_load_sum = result.getData().getTowerAlarm().getWeightalarmration();
                                }
                                if (result.getData().getTowerAlarm().getTorquealarmration() != null){
                                    Str_text_moment_sum = result.getData().getTowerAlarm().getTorquealarmration();
                                }
                                if (result.getData().getTowerLimit() != null && result.getData().getTowerLimit().getFarlimit() != null){
                                    Str_text_range_sum = result.getData().getTowerLimit().getFarlimit();
                                }
                                if (result.getData().getTowerLimit() != null && result.getData().getTowerLimit().getToplimit() != null){
                                    Str_text_height_sum = result.getData().getTowerLimit().getToplimit();
                                }
                                if (result.getData().getTowerLimit() != null && result.getData().getTowerLimit().getStartlimitno() != null){
                                    Str_text_rotate_sum = result.getData().getTowerLimit().getStartlimitno();
                                }
                            }
                            // Worked example: a load of 5 against a maximum of 4 shows "5t" and
                            // "/4t", and because 5 >= 4 both the number and the bar turn red. When
                            // both values are missing, 0 >= 0 also turns them red.
                            text_load_now.setText(Str_text_load_now+"t");
                            text_load_sum.setText("/"+Str_text_load_sum+"t");
                            // 当前数据大于等于总数据时，进度条框颜色为红色
                            if(Str_text_load_now >= Str_text_load_sum){
                                text_load_now.setTextColor(getResources().getColor(R.color.wran_red));
                                load_below.setBackgroundResource(R.color.wran_red);
                            }else {
                                text_load_now.setTextColor(getResources().getColor(R.color.end_progress));
                                load_below.setBackgroundResource(R.color.end_progress);
                            }

                            // Moment is a percentage checked against a fixed 100: a value of 99
                            // keeps the normal progress colour, while 100 or more turns red.
                            text_moment_now.setText(Str_text_moment_now+"%");
                            text_moment_sum.setText("/"+"100%");
                            if(Str_text_moment_now >= 100){
                                text_moment_now.setTextColor(getResources().getColor(R.color.wran_red));
                                moment_below.setBackgroundResource(R.color.wran_red);
                            }else {
                                text_moment_now.setTextColor(getResources().getColor(R.color.end_progress));
                                moment_below.setBackgroundResource(R.color.end_progress);
                            }

                            // Range, height and rotation are Doubles, so the concatenation prints
                            // a decimal: a radius of 12 shows as "12.0m". The comparison again
                            // treats reaching the maximum as red.
                            text_range_now.setText(Str_text_range_now+"m");
                            text_range_sum.setText("/"+Str_text_range_sum+"m");
                            if(Str_text_range_now >= Str_text_range_sum){
                                text_range_now.setTextColor(getResources().getColor(R.color.wran_red));
                                range_below.setBackgroundResource(R.color.wran_red);
                            }else {
                                text_range_now.setTextColor(getResources().getColor(R.color.end_progress));
                                range_below.setBackgroundResource(R.color.end_progress);
                            }

                            text_height_now.setText(Str_text_height_now+"m");
                            text_height_sum.setText("/"+Str_text_height_sum+"m");
                            if(Str_text_height_now >= Str_text_height_sum){
                                text_height_now.setTextColor(getResources().getColor(R.color.wran_red));
                                height_below.setBackgroundResource(R.color.wran_red);
                            }else {
                                text_height_now.setTextColor(getResources().getColor(R.color.end_progress));
                                height_below.setBackgroundResource(R.color.end_progress);
                            }

                            text_rotate_now.setText(Str_text_rotate_now+"°");
                            text_rotate_sum.setText("/"+Str_text_rotate_sum+"°");
                            if(Str_text_rotate_now >= Str_text_rotate_sum){
                                text_rotate_now.setTextColor(getResources().getColor(R.color.wran_red));
                                rotate_below.setBackgroundResource(R.color.wran_red);
                            }else {
                                text_rotate_now.setTextColor(getResources().getColor(R.color.end_progress));
                                rotate_below.setBackgroundResource(R.color.end_progress);
                            }


                            // When speed is missing the view shows only the "m/s" unit.
                            String Str_wind_speed = "";
                            // The tilt label is only updated when the telemetry block exists;
                            // otherwise it keeps its layout text.
                            if (result.getData().getTowerData() != null){
                                if (result.getData().getTowerData().getWindspeed() != null){
                                    Str_wind_speed = result.getData().getTowerData().getWindspeed();
                                }
                                // Tilt is normal only when the alarm block is present and
                                // getFall() is strictly below getTitlealarm(). An equal value, or
                                // a missing alarm block, shows abnormal.
                                if (result.getData().getTowerAlarm() != null && result.getData().getTowerData().getFall() < result.getData().getTowerAlarm().getTitlealarm()){
                                    tilt_state.setText("正常");
                                }else {
                                    tilt_state.setText("异常");
                                }
                            }
                            wind_speed.setText(Str_wind_speed+"m/s");

                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops a late response from writing to views of a
        // destroyed activity. The isUnsubscribed check skips requests that have already finished.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.icon_left})
    public void onClick(View view) {
        // Only icon_left is wired to this handler, so the switch has a single case, which closes
        // the screen.
        int id = view.getId();
        switch (id){
            case R.id.icon_left:
                // 退出
                finish();
                break;
        }
    }

}
