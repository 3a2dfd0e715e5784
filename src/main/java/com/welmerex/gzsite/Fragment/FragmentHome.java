/*
 * Fills the home screen with project statistics, weather, a banner and a horizontal list of
 * shore-base entries, and routes the module tiles to their screens. Each resume and each
 * pull-to-refresh posts the stored project code to two backend calls. The project call fills four
 * counters and supplies the city for a separate weather lookup. The shore-base call fills the
 * list. A failed project call, or a reply with code 1 or 5002, shows a login-failure dialog that
 * clears the stored login and returns to the login screen, and all network replies are handled on
 * the main thread so views can be updated directly.
 */
package com.welmerex.gzsite.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taldeno.core.util.JsonUtil;

import com.welmerex.gzsite.Activity.AboutWebActivity;
import com.welmerex.gzsite.Activity.CraneListActivity;
import com.welmerex.gzsite.Activity.DailyWatchActivity;
import com.welmerex.gzsite.Activity.EmergencyActivity;
import com.welmerex.gzsite.Activity.EmergencyReportActivity;
import com.welmerex.gzsite.Activity.EnvEquipmentListActivity;
import com.welmerex.gzsite.Activity.EquipManagerActivity;
import com.welmerex.gzsite.Activity.LoginActivity;
import com.welmerex.gzsite.Activity.MainActivity;
import com.welmerex.gzsite.Activity.ScoreMainActivity;
import com.welmerex.gzsite.Activity.SecurityCatActivity;
import com.welmerex.gzsite.Activity.ShipManagementActivity;
import com.welmerex.gzsite.Activity.VideoHKListActivity;
import com.welmerex.gzsite.Activity.WarnManagerActivity;
import com.welmerex.gzsite.Activity.WorkerInfoActivity;
import com.welmerex.gzsite.Adapter.ShoreBaseAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Loadmore.GlideImageLoader;
import com.welmerex.gzsite.Model.GaoDeWeatherBean;
import com.welmerex.gzsite.Model.ProjectMsgBean;
import com.welmerex.gzsite.Model.ShoreBaseBean;
import com.welmerex.gzsite.Net.service.CommonService;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.AntiShakeUtils;
import com.welmerex.gzsite.Util.SharePreferenceUtil;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.common.AuthModuleManager;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.resource.ResUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.ForegroundToBackgroundTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentHome extends BaseFragment implements OnBannerListener {

    @BindView(R.id.text_surptime_start)
    TextView surptime_start;
    @BindView(R.id.home_weather)
    TextView home_weather;
    @BindView(R.id.home_temperature)
    TextView home_temperature;
    @BindView(R.id.text_max_number)
    TextView text_max_number;
    @BindView(R.id.text_surptime_build)
    TextView surptime_build;
    @BindView(R.id.text_current_number)
    TextView  text_current_number;
    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    ImageView warn_red_dot;

    /**
     * Assigned in both onAttach and initView, and each time cast to MainActivity, so hosting this
     * fragment in any other activity throws ClassCastException.
     */
    private MainActivity mActivity;
    /**
     * Holds the user profile and the HTTP API used by initData and queryShoreBase; it is set in
     * initView, so neither request may run before the view is created.
     */
    private MyApplication mApp;

    @BindView(R.id.rv_shore)
    RecyclerView mRvShore;
    private ShoreBaseAdapter mShoreBaseAdapter;


    @BindView(R.id.home_banner)
    Banner home_banner;

    /**
     * Drawable resource ids handed to the banner in the order added; banner position 0 is
     * banner_company, which the click listener in initView relies on.
     */
    public List<Object> images = new ArrayList<>();
    public boolean visible;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_first;
    }

    /**
     * initView runs after the base call returns because it uses the bound views (prl_view,
     * home_banner, mRvShore), which must exist by then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return rootView;
    }


    private void initView() {

        mActivity= (MainActivity) getActivity();
        mApp = (MyApplication) mActivity.getApplication();
        prl_view.setColorSchemeColors(Color.rgb(83, 114, 252));
        // A pull reruns both requests, but only the project request's onCompleted or onError stops
        // the spinner; the shore-base request has no effect on it.
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                queryShoreBase();
            }
        });
        //广告图
        images.add(R.drawable.banner_company);
        images.add(R.drawable.banner_img1);
        images.add(R.drawable.banner_img2_banner);
        images.add(R.drawable.banner_img3);

        home_banner.setBannerStyle(1);
        // Each banner image stays on screen for 3500 ms before the next one slides in.
        home_banner.setDelayTime(3500);
        home_banner.setBannerAnimation(ForegroundToBackgroundTransformer.class);
        home_banner.setImages(images)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();

        // Only position 0, the company image, reacts to a tap by opening the about web page; taps
        // on the other three images do nothing.
        home_banner.setOnBannerListener(position -> {
            if (position==0) {
                Intent intent = new Intent(mActivity, AboutWebActivity.class);
                startActivity(intent);
            }
        });


        // The adapter starts with no data, and queryShoreBase later swaps in a loading view, the
        // fetched entries or an empty view.
        mShoreBaseAdapter = new ShoreBaseAdapter();
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext());
        // Horizontal orientation makes the shore-base entries scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvShore.setLayoutManager(layoutManager);
        mRvShore.setAdapter(mShoreBaseAdapter);
    }

    /**
     * Posts {"companyCode": <stored project code>} as JSON and updates the counters and weather
     * from the reply; the spinner stays on until onCompleted or onError clears it.
     */
    protected void initData() {

        prl_view.setRefreshing(true);
       JSONObject jsonObject = null;
       try {
           // The object is created inside the try before put, so jsonObject is never null at
           // toString below; if put throws, the request still goes out without companyCode.
           jsonObject = new JSONObject();
           String companyCode = mApp.userProfile.getProjectCodeLast();
            jsonObject.put("companyCode", companyCode);
        }catch (Exception e1){
       }
       RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
             jsonObject.toString());
        mApp.getOkHttpApi().getCommonService().getProjectMsgByCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectMsgBean>() {
                    @Override
                    public void onCompleted() {
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, network or parsing, is treated as a failed login.
                        prl_view.setRefreshing(false);
                        Log.e("TAG", "onError: " +e.getMessage() );
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        // The dialog cannot be dismissed with the back button, so the user must
                        // tap OK, which clears the token, user info and project code, turns off
                        // auto-login, opens LoginActivity and finishes the host.
                        builder.setCancelable(false);
                        builder.setMessage("您的账号登录失败，请重新登录！");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mApp.userProfile.setTokenLast("");
                                mApp.userProfile.setUserInfo(null);
                                mApp.userProfile.setProjectCodeLast("");
                                SharePreferenceUtil.setBooleanSP("autoLogin",false);
                                Intent intent = new Intent(mActivity,LoginActivity.class);
                                startActivity(intent);
                                // Throws NullPointerException if the fragment has been detached by
                                // the time OK is tapped.
                                Objects.requireNonNull(getActivity()).finish();
                            }
                        });
                        builder.show();
                    }

                    @Override
                    public void onNext(ProjectMsgBean result) {
                        if (result != null) {


                            try {
                                // With code 0, the code reads element 0 of the data list; an empty
                                // list throws IndexOutOfBoundsException, which the catch below
                                // turns into a network-error toast.
                                if (result.getCode() == 0 &&
                                        result.getData() != null  ) {

                                    // Weather is requested only when the first project entry has
                                    // index info, and the city comes from the first index entry.
                                    if (result.getData().get(0).getIndexInfoBeans() != null && result.getData().get(0).getIndexInfoBeans().size() > 0) {
                                        initWeather(result.getData().get(0).getIndexInfoBeans().get(0).getCityArea());

                                        Boolean isChanged = false;
                                        for (int i = 0; i < result.getData().get(0).getIndexInfoBeans().size(); i++) {
                                            if (result.getData().get(0).getIndexInfoBeans().get(i).  isTaskBoolean()) {
                                                isChanged = true;
                                                break;
                                            }
                                        }
                                    }

                                    // Appending "" turns each count into text, so setText never
                                    // treats a number as a resource id. The field names do not
                                    // match the values: surptime_start shows the worker total,
                                    // surptime_build the manager count, text_current_number the
                                    // team worker count and text_max_number the service-company
                                    // team count.
                                    surptime_start.setText(result.getData().get(0).getWorkerTotal() + "");
                                    surptime_build.setText(result.getData().get(0).getManagerCount() + "");

                                    text_current_number.setText(result.getData().get(0).getTeamWorkerCount()+"");
                                    text_max_number.setText(result.getData().get(0).getServiceCompanyTeamCount()+"");


                                } else if (result.getCode()==1 || result.getCode()==5002) {
                                    // Codes 1 and 5002 lead to the same forced re-login as
                                    // onError. Any other nonzero code leaves the counters as they
                                    // were and shows no message.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                    builder.setCancelable(false);
                                    builder.setMessage("您的账号登录失败，请重新登录！");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            mApp.userProfile.setTokenLast("");
                                            mApp.userProfile.setUserInfo(null);
                                            mApp.userProfile.setProjectCodeLast("");
                                            SharePreferenceUtil.setBooleanSP("autoLogin",false);
                                            Intent intent = new Intent(mActivity,LoginActivity.class);
                                            startActivity(intent);
                                            Objects.requireNonNull(getActivity()).finish();
                                        }
                                    });
                                    builder.show();
                                }

                            } catch (Exception e) {
                                // Catches both the empty-list case above and any null returned by
                                // the nested getters.
                                ToastUtil.showToastShort("网络异常");
                            }

                        }
                    }
                });
    }

    /**
     * Loads the shore-base entries for the stored project code. When no project code is stored,
     * nothing is sent and the list keeps whatever it showed before.
     */
    private void queryShoreBase() {

        if(!StringUtils.isEmpty(mApp.userProfile.getProjectCodeLast())){
            Map mapParam = new HashMap();
            mapParam.put("companyCode",mApp.userProfile.getProjectCodeLast());
            // The loading placeholder is shown while the request is in flight, and every outcome
            // below replaces it.
            mShoreBaseAdapter.setEmptyView(getLoadingDataView());
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJsonString(mapParam));
            mApp.getOkHttpApi().getCommonService().getShoreBaseList(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShoreBaseBean>() {
                        // Left empty because this request controls no spinner; every reply is
                        // fully handled in onNext or onError.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The empty view doubles as a retry button (see getEmptyDataView), so
                            // a failed load can be retried with a tap.
                            mShoreBaseAdapter.setEmptyView(getEmptyDataView());
                            ToastUtil.showToastShort("无法获取岸基水位仪信息，请联系后台管理员");
                        }

                        @Override
                        public void onNext(ShoreBaseBean result) {
                            try {
                                // A successful reply with an empty list gets the empty placeholder
                                // rather than a blank row, so the user can still tap to retry.
                                if (result.getCode() == 0 && result.getData() != null && result.getData().size() > 0){
                                    mShoreBaseAdapter.setNewData(result.getData());
                                }else {
                                    mShoreBaseAdapter.setEmptyView(getEmptyDataView());
                                }

                            } catch (Exception e) {
                                mShoreBaseAdapter.setEmptyView(getEmptyDataView());
                                // This toast text differs slightly from the one in onError, so the
                                // two messages tell apart a failed request from a reply that could
                                // not be processed.
                                ToastUtil.showToastShort("无法获取水位仪信息，请联系后台管理员");
                            }
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Uses the Activity overload of onAttach; the null check comes after the cast, and casting
     * null does not throw.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity) activity;
        if(activity != null){
            warn_red_dot = mActivity.findViewById(R.id.warn_red_dot);
        }
    }


    /**
     * Each listed view id maps to one module screen, and any id not matched below does nothing
     * because the switch has no default.
     */
    @OnClick({R.id.four_monitor,R.id.layout_score, R.id.tv_equip_man, R.id.third_monitor, R.id.second_monitor, R.id.tv_emergency,
            R.id.cv_monitor,R.id.tv_cat, R.id.tv_security_check, R.id.tv_warn , R.id.cv_ship_management,R.id.layout_ten})
    public void onClick(View view) {

        // Returns early when AntiShakeUtils reports the click as invalid, which keeps rapid
        // repeated taps from opening the same screen more than once.
        if(AntiShakeUtils.isInvalidClick(view)){
            return;
        }
        switch (view.getId()){

            case R.id.cv_monitor:
                // Each case uses the same rule: the module's permission level must be at least
                // VIEW_AUTH to start its screen, otherwise a no-permission toast is shown.
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.ENV_AUTH)>=AuthModuleManager.VIEW_AUTH) {
                    Intent intent = new Intent(mActivity, EnvEquipmentListActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                }
                break;

            case R.id.cv_ship_management:
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.SHIP_AUTH)>=AuthModuleManager.VIEW_AUTH) {
                    Intent intent = new Intent(mActivity, ShipManagementActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                }
                break;

            case  R.id.four_monitor://工人信息
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.WORKER_AUTH)>=AuthModuleManager.VIEW_AUTH) {
                    Intent intent = new Intent(mActivity, WorkerInfoActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                }
                break;

            // The third monitor tile opens the crane list under the EQUIPEMNTS_AUTH permission.
            case R.id.third_monitor:
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.EQUIPEMNTS_AUTH)>=AuthModuleManager.VIEW_AUTH) {
                    Intent intent = new Intent(mActivity, CraneListActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                }
                break;

            case R.id.second_monitor://视频监控
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.VIDEO_AUTH)>=AuthModuleManager.VIEW_AUTH) {
                    Intent intent = new Intent(mActivity, VideoHKListActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                }
                break;


            // The tv_cat tile opens SecurityCatActivity under the HELMET_AUTH permission.
            case R.id.tv_cat:
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.HELMET_AUTH)>=AuthModuleManager.VIEW_AUTH) {
                    Intent intent = new Intent(mActivity, SecurityCatActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                }
                break;


            case R.id.tv_emergency:
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.EMERGENCY_MANAGER_AUTH)>=AuthModuleManager.VIEW_AUTH) {
                    Intent intent = new Intent(mActivity, EmergencyActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                }
                break;

            case R.id.tv_equip_man:
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.DEVICE_AUTH)>=AuthModuleManager.VIEW_AUTH) {
                    Intent intent = new Intent(mActivity, EquipManagerActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                }
                break;

            // The security-check tile opens DailyWatchActivity and is gated by PROCESS_AUTH.
            case R.id.tv_security_check:
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.PROCESS_AUTH)>=AuthModuleManager.VIEW_AUTH) {
                    Intent intent = new Intent(mActivity, DailyWatchActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                }
                break;

            // The warning tile opens WarnManagerActivity and is gated by HIDDEN_DANAGER_AUTH.
            case  R.id.tv_warn:
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.HIDDEN_DANAGER_AUTH)>=AuthModuleManager.VIEW_AUTH) {
                    Intent intent = new Intent(mActivity, WarnManagerActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                }
                break;

            case R.id.layout_score://星级评定
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.SCORE_AUTH)>=AuthModuleManager.VIEW_AUTH) {
                      Intent intent = new Intent(mActivity, ScoreMainActivity.class);
                      startActivity(intent);
                } else {
                     ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                }
                break;

            case R.id.layout_ten://应急安全隐患预警
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.EMERGENCY_REPORT_AUTH)>=AuthModuleManager.VIEW_AUTH) {
                    Intent intent = new Intent(mActivity, EmergencyReportActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                }
                break;
        }
    }

    /**
     * Reloads both requests every time the fragment resumes, including on return from any screen
     * started by onClick, so the counters and list reflect changes made there.
     */
    @Override
    public void onResume() {
        super.onResume();
        prl_view.setRefreshing(true);
        initData();
        queryShoreBase();
    }

    /**
     * Left empty; banner taps are handled by the lambda set in initView.
     */
    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * Builds a new Retrofit client against the weather_url string resource on each call and asks
     * for current conditions for the given city.
     */
    private void initWeather(String city) {
        Map<String, String> queryMap = new HashMap<>();
        // extensions=base asks the AMap weather service for live conditions, which the reply
        // returns in its lives list.
        queryMap.put("key", "YOUR_AMAP_KEY");
        queryMap.put("city", city);
        queryMap.put("extensions", "base");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ResUtils.getString(R.string.weather_url))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        CommonService commonService = retrofit.create(CommonService.class);
        Call<GaoDeWeatherBean> call = commonService.getWeather(queryMap);
        call.enqueue(new Callback<GaoDeWeatherBean>() {
            @Override
            public void onResponse(Call<GaoDeWeatherBean> call, Response<GaoDeWeatherBean> response) {
                // body() is null for non-2xx HTTP responses, so those fall through to the failure
                // toast.
                if (response.body() != null) {
                    GaoDeWeatherBean mWeather = response.body();
                    if (mWeather.getLives() != null && mWeather.getLives().size() > 0) {
                        // Only the first live entry is shown, and the temperature has a °C suffix
                        // added.
                        home_weather.setText(mWeather.getLives().get(0).getWeather());
                        home_temperature.setText(mWeather.getLives().get(0).getTemperature() + "°C");

                    } else {
                        ToastUtil.showToastShort("天气获取失败！");
                    }
                } else {
                    ToastUtil.showToastShort("天气获取失败！");
                }
            }

            @Override
            public void onFailure(Call<GaoDeWeatherBean> call, Throwable t) {
                ToastUtil.showToastShort("天气获取失败！");
            }
        });
    }

    /**
     * Inflates a fresh placeholder on each call, using mRvShore only for layout params without
     * attaching it, because one view instance cannot be shown as the empty view twice.
     */
    private View getEmptyDataView() {
        View notDataView = getLayoutInflater().inflate(R.layout.empty_view, mRvShore, false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               queryShoreBase();
            }
        });
        return notDataView;
    }

    /**
     * Inflated fresh each time for the same reason as the empty view; it has no click handler, so
     * nothing happens if it is tapped during loading.
     */
    private View getLoadingDataView() {
        return getLayoutInflater().inflate(R.layout.loading_view, mRvShore, false);
    }
}
