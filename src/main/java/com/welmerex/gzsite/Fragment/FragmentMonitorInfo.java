/*
 * Shows live readings for one environmental monitoring device and lets the user switch the site's
 * spraying between automatic and manual control. onCreateView binds the views and reads the device
 * code chosen in EnvEquipmentListActivity. If that code is set, it fetches device details through
 * an RxJava request whose results fill the reading TextViews, and pull-to-refresh repeats the same
 * fetch. The toggle and the spray button drive three Retrofit calls to the spray service, each
 * signed with an MD5 token built from userName, passWord and the date captured in initData. The
 * fields isSprayAutomatic, isSprayManualOpen and pm25Set carry the spray mode between the toggle
 * listener, the click handler and the manual-spray callback.
 */
package com.welmerex.gzsite.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmerex.gzsite.Activity.EnvEquipmentListActivity;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.EnvirDeviceDetialsBean;
import com.welmerex.gzsite.Model.SprayBackInfoBean;
import com.welmerex.gzsite.Net.service.CommonService;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.DateUtils;
import com.welmerex.gzsite.Util.MD5Util;
import com.welmerex.gzsite.Util.TimeUtil;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.Util.WindDirectionUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.zcw.togglebutton.ToggleButton;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentMonitorInfo extends BaseFragment {

    @BindView(R.id.device_name)
    TextView device_name;
    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    @BindView(R.id.monitor_spray_btn)
    TextView monitor_spray_btn;
    @BindView(R.id.toggle_spray_info)
    ToggleButton toggle_spray_info;
    @BindView(R.id.time_now)
    TextView time_now;
    @BindView(R.id.text_air_pmtpf)
    TextView text_air_pmtpf;
    @BindView(R.id.text_air_pmten)
    TextView text_air_pmten;
    @BindView(R.id.text_noise)
    TextView text_noise;
    @BindView(R.id.text_temperature)
    TextView text_temperature;
    @BindView(R.id.text_humidity)
    TextView text_humidity;
    @BindView(R.id.text_wind_direction)
    TextView text_wind_direction;
    @BindView(R.id.text_wind_speed)
    TextView text_wind_speed;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so initView and the
     * spray calls can read the application and string resources through it.
     */
    private Context mActivity;
    private MyApplication mApp;

    /**
     * Both are concatenated with nowData and hashed into the token, and userName is also sent in
     * clear with every spray request.
     */
    private String userName = "demo_user", passWord = "PASSWORD_PLACEHOLDER";
    /**
     * nowData is set once per view creation in initData, and token is recomputed from it before
     * each spray request.
     */
    private String nowData = "", token = "";
    /**
     * Sent as siteId in every spray request; the device-details fetch uses deviceCode instead.
     */
    private String siteId = "10224";
    /**
     * Copied from EnvEquipmentListActivity in initView. When it is empty the initial fetch is
     * skipped, but pull-to-refresh still sends it.
     */
    private String deviceCode = "";
    /**
     * Held so onDestroyView can unsubscribe the device-details request.
     */
    private Subscription mDeviceSubscription;

    /**
     * isSprayAutomatic blocks the manual button while it is true. isSprayManualOpen records
     * whether the last successful manual call started spraying. isSprayAutomaticOpen is only read
     * by the toggle listener.
     */
    private Boolean isSprayAutomatic = true, isSprayManualOpen = false, isSprayAutomaticOpen = false;
    /**
     * 1 asks the manual call to start spraying and 0 asks it to stop; the manual-spray callback
     * also reads it to decide which outcome it reports.
     */
    private int pm25Set = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v != null) {
            ButterKnife.bind(this, v);
        }
        // Binding must come first because initView attaches listeners to the bound views, and
        // initView must run before the check below because it is what fills deviceCode.
        initView();
        initData();
        if (!TextUtils.isEmpty(deviceCode))
            EnvirDeviceData();
        return v;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_monitor_info;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Reads the application and device code, then wires the spray toggle and pull-to-refresh.
     */
    private void initView() {
        mApp = (MyApplication) mActivity.getApplicationContext();
        deviceCode = EnvEquipmentListActivity.deviceCode;

        //喷淋切换按钮
        toggle_spray_info.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Switching on immediately requests automatic spraying and hides the manual
                // button. Switching off sends nothing to the service; it only changes local state
                // and reveals the button.
                if (on) {
                    //开启
                    isSprayAutomatic = true;
                    setSprayAutomatic();
                    ToastUtil.showToastShort("自动喷淋开启中。。");
                    monitor_spray_btn.setVisibility(View.INVISIBLE);
                } else {
                    //关闭
                    if (isSprayAutomaticOpen) {
                        pm25Set = 1;
                    } else {
                        pm25Set = 0;
                    }
                    isSprayAutomatic = false;
                    ToastUtil.showToastShort("自动喷淋关闭中。。");
                    monitor_spray_btn.setVisibility(View.VISIBLE);
                }
            }
        });

        //下拉刷新数据
        prl_view.setColorSchemeResources(R.color.colorPrimary);
        // Each pull refetches the device details, and the subscriber stops the spinner.
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EnvirDeviceData();
            }
        });

    }

    /**
     * This date string becomes part of every spray token and is captured once per view creation.
     */
    private void initData() {
        nowData = DateUtils.getCurrentNowTime_Today();
    }

    /**
     * @功能描述 ：RxJava形式获取环境设备详情数据
     */
    private void EnvirDeviceData() {
        // The spinner is shown for the initial load too, and each subscriber path turns it off
        // again.
        prl_view.setRefreshing(true);
        JSONObject jsonObject = null;
        try {
            // The request body is a JSON object with the single field deviceCode.
            jsonObject = new JSONObject();
            jsonObject.put("deviceCode", deviceCode);
        } catch (Exception e) {

        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // subscriber can update views directly.
        mDeviceSubscription = mApp.getOkHttpApi().getCommonService().getEnvirDeviceDetails(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<EnvirDeviceDetialsBean>() {
            @Override
            public void onCompleted() {
                prl_view.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                prl_view.setRefreshing(false);
                Log.e("Activity", "环境数据异常");

            }

            @Override
            public void onNext(EnvirDeviceDetialsBean result) {
                // Only business code 0 updates the views; code 1 is logged, and any other code is
                // ignored.
                prl_view.setRefreshing(false);
                if (result != null) {
                    //判断业务返回码
                    if (result.getCode() == 0) {
                        if (result.getData() != null) {
                            String Str_device_name = result.getData().getDeviceName();
                            String Str_remark = result.getData().getRemark();
                            //设置视图
                            device_name.setText(Str_device_name);

                            // Each coordinate is cut to its first seven characters, so
                            // "113.2644435" becomes "113.264", and a null coordinate becomes the
                            // unknown label.
                            String str_lat, str_lng;
                            if (result.getData().getLat() != null) {
                                if (result.getData().getLat().length() >= 7) {
                                    str_lat = result.getData().getLat().substring(0, 7);
                                } else {
                                    str_lat = result.getData().getLat();
                                }
                            } else {
                                str_lat = "未知";
                            }

                            if (result.getData().getLng() != null) {
                                if (result.getData().getLng().length() >= 7) {
                                    str_lng = result.getData().getLng().substring(0, 7);
                                } else {
                                    str_lng = result.getData().getLng();
                                }
                            } else {
                                str_lng = "未知";
                            }

                            String jwd = "经度：" + str_lng + " 纬度：" + str_lat;
                        }

                        // The refresh time is written even when data is null, and the return below
                        // then leaves the readings from the previous fetch in place.
                        time_now.setText(TimeUtil.getNowTime2min());
                        if (result.getData() == null) {
                            return;
                        }

                        // Each reading is set only when present, so a missing value keeps whatever
                        // its TextView showed before. The unit is appended as text, e.g. 35
                        // becomes "35μg/m³".
                        if (result.getData().getPmtpf() != null) {
                            String Str_text_air_pmtpf = result.getData().getPmtpf() + "μg/m³";
                            text_air_pmtpf.setText(Str_text_air_pmtpf);
                        }
                        if (result.getData().getPmten() != null) {
                            String Str_text_air_pmten = result.getData().getPmten() + "μg/m³";
                            text_air_pmten.setText(Str_text_air_pmten);
                        }
                        if (result.getData().getNoise() != null) {
                            String Str_text_noise = result.getData().getNoise() + "dB";
                            text_noise.setText(Str_text_noise);
                        }
                        if (result.getData().getTemperature() != null) {
                            String Str_text_temperature = result.getData().getTemperature() + "℃";
                            text_temperature.setText(Str_text_temperature);
                        }

                        if (result.getData().getHumidity() != null) {
                            String Str_text_humidity = result.getData().getHumidity() + "%RH";
                            text_humidity.setText(Str_text_humidity);
                        }

                        if (result.getData().getDirection() != null) {
                            // WindDirectionUtils turns the raw direction value into the displayed
                            // label.
                            String Str_text_wind_direction = WindDirectionUtils.getWindDirection(result.getData().getDirection());
                            text_wind_direction.setText(Str_text_wind_direction);
                        }

                        if (result.getData().getSpeed() != null) {
                            String Str_text_wind_speed = result.getData().getSpeed() + "m/s";
                            text_wind_speed.setText(Str_text_wind_speed);
                        }

                    } else if (result.getCode() == 1) {
                        Log.e("Activity", "环境数据异常");
                    }

                }
            }
        });
    }

    /**
     * 设置自动喷淋
     */
    private void setSprayAutomatic() {
        //初始化loading界面
        WaitDialog.show((SuperActivity) getActivity(), "设置中..");
        // Called only from the toggle listener. The token is the MD5 of userName + passWord +
        // nowData, and the query sends token, userName and siteId.
        token = MD5Util.encrypt(userName + passWord + nowData);
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("token", token);
        queryMap.put("userName", userName);
        queryMap.put("siteId", siteId);

        // A new Retrofit instance is built for each call against the spray_url resource. Its
        // callback executor posts to the main looper, so the dialog and toasts run on the UI
        // thread.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mActivity.getString(R.string.spray_url))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        CommonService api = retrofit.create(CommonService.class);
        Call<SprayBackInfoBean> call = api.setSparyAutomatic(queryMap);

        call.enqueue(new Callback<SprayBackInfoBean>() {
            @Override
            public void onResponse(Call<SprayBackInfoBean> call, Response<SprayBackInfoBean> response) {
                WaitDialog.dismiss();
                // Retrofit gives no body for a non-2xx status, and that counts as failure. Only a
                // body code of 200 is success, and the server's message is then shown.
                if (response.body() == null) {
                    ToastUtil.showToastShort("设置自动喷淋失败！");
                    return;
                }
                int code = response.body().getCode();
                String message = response.body().getMessage();
                if (response.body().getCode() == 200) {
                    //成功
                    ToastUtil.showToastShort("设置自动喷淋：" + response.body().getMessage());
                } else {
                    ToastUtil.showToastShort("设置自动喷淋失败！");
                }
            }

            @Override
            public void onFailure(Call<SprayBackInfoBean> call, Throwable t) {
                // Network errors and bodies that Gson cannot parse arrive here.
                WaitDialog.dismiss();
                ToastUtil.showToastShort("设置自动喷淋失败！");
            }
        });
    }

    /**
     * 设置手动喷淋
     */
    private void setSprayManual() {
        //初始化loading界面
        WaitDialog.show((SuperActivity) getActivity(), "设置中...");
        // Called from onClick, which has already set pm25Set to the wanted state.
        token = MD5Util.encrypt(userName + passWord + nowData);
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("token", token);
        queryMap.put("userName", userName);
        queryMap.put("siteId", siteId);
        // The single pm25Set value is sent as pm25Set, pm10Set and tspSet, so 1 starts all three
        // and 0 stops all three.
        queryMap.put("pm25Set", String.valueOf(pm25Set));
        queryMap.put("pm10Set", String.valueOf(pm25Set));
        queryMap.put("tspSet", String.valueOf(pm25Set));

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mActivity.getString(R.string.spray_url))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        CommonService api = retrofit.create(CommonService.class);
        Call<SprayBackInfoBean> call = api.setSparyManual(queryMap);
        call.enqueue(new Callback<SprayBackInfoBean>() {
            @Override
            public void onResponse(Call<SprayBackInfoBean> call, Response<SprayBackInfoBean> response) {
                WaitDialog.dismiss();
                // On success the button label and isSprayManualOpen follow pm25Set: with 1,
                // isSprayManualOpen becomes true and the button offers to stop. A null body only
                // closes the dialog.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        //成功
                        if (pm25Set == 1) {
                            isSprayManualOpen = true;
                            monitor_spray_btn.setText("停止喷淋");
                            ToastUtil.showToastShort("设置手动喷淋开启：" + response.body().getMessage());
                        } else {
                            isSprayManualOpen = false;
                            monitor_spray_btn.setText("开始喷淋");
                            ToastUtil.showToastShort("设置手动喷淋关闭：" + response.body().getMessage());
                        }
                    } else {
                        ToastUtil.showToastShort("设置手动喷淋失败！");
                    }
                }
            }

            @Override
            public void onFailure(Call<SprayBackInfoBean> call, Throwable t) {
                WaitDialog.dismiss();
                ToastUtil.showToastShort("设置手动喷淋失败！");
            }
        });
    }

    @OnClick({R.id.monitor_spray_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.monitor_spray_btn:
                // While automatic mode is on the button only warns. Otherwise it alternates: if
                // manual spraying is open it sends stop (pm25Set 0), restores the automatic
                // thresholds, turns the toggle back on and hides itself; if closed it sends start
                // (pm25Set 1) and locks the toggle off. The toggle and button change at once,
                // while isSprayManualOpen changes only when the manual call succeeds.
                if (isSprayAutomatic) {
                    ToastUtil.showToastShort("当前状态为自动喷淋！");
                } else {
                    if (isSprayManualOpen) {
                        pm25Set = 0;
                        setSprayManual();
                        setAutomaticSpraySetting();
                        toggle_spray_info.setToggleOn();
                        toggle_spray_info.setEnabled(true);
                        monitor_spray_btn.setVisibility(View.INVISIBLE);
                    } else {
                        pm25Set = 1;
                        setSprayManual();
                        toggle_spray_info.setToggleOff();
                        toggle_spray_info.setEnabled(false);
                    }
                }
                break;
        }
    }

    /**
     * Sends fixed lower and upper thresholds of 100 and 200 for PM2.5, PM10 and TSP to the
     * automatic-action endpoint. It is used when manual spraying is stopped, and its outcome is
     * only logged.
     */
    public void setAutomaticSpraySetting() {
        //初始化loading界面
        WaitDialog.show((SuperActivity) getActivity(), "设置中..");
        token = MD5Util.encrypt(userName + passWord + nowData);
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("token", token);
        queryMap.put("userName", userName);
        queryMap.put("siteId", siteId);

        //初始化参数
        queryMap.put("pm25Low", "100");
        queryMap.put("pm25Up", "200");
        queryMap.put("pm10Low", "100");
        queryMap.put("pm10Up", "200");
        queryMap.put("tspLow", "100");
        queryMap.put("tspUp", "200");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mActivity.getString(R.string.spray_url))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        CommonService api = retrofit.create(CommonService.class);
        Call<SprayBackInfoBean> call = api.setSparyAutomaticaction(queryMap);
        call.enqueue(new Callback<SprayBackInfoBean>() {
            @Override
            public void onResponse(Call<SprayBackInfoBean> call, Response<SprayBackInfoBean> response) {
                WaitDialog.dismiss();
                if (response.body() != null) {
                    Log.e("setting", "设置自动喷淋：" + response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<SprayBackInfoBean> call, Throwable t) {
                WaitDialog.dismiss();
                Log.e("setting", "设置自动喷淋失败：" + t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing keeps the device-details subscriber from touching views after they are
        // destroyed.
        if (mDeviceSubscription != null) {
            mDeviceSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
