/*
 * Shows one water level device's details in swipeable tabs and lets a user with full permission
 * unbind it. The device id comes in as the "deviceid" intent extra during initView and is kept in
 * mDeviceId, which the public getter getDeviceId_2 returns and unBindDevice sends to the server.
 * Unbinding goes in this order: the right toolbar icon, a permission check, a confirmation dialog,
 * then unBindDevice. unBindDevice posts the id on an IO thread and handles the reply on the main
 * thread. A reply whose message is exactly the success text closes the screen one second later.
 */
package com.welmerex.gzsite.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taldeno.core.util.JsonUtil;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.BaseAdapter.BaseViewPage.BasePageAdapter;
import com.welmerex.gzsite.Model.BaseIntResponse;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.TabPageIndicator;
import com.welmerex.gzsite.common.AuthModuleManager;
import com.kongzue.dialog.v3.WaitDialog;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WaterDeviceDetailsActivity extends SuperActivity {

    /**
     * Passed to BasePageAdapter in initViewPage together with the tab title array.
     */
    private String TAG = "Activity_water_viewpager";

    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.indicator)
    TabPageIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.text_context)
    TextView text_context;

    /**
     * Null when the launching intent has no "deviceid" extra; onClick then ignores the unbind
     * icon.
     */
    private String mDeviceId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the device id from the intent before initViewPage builds the tab pages.
        initView();
        initViewPage();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_water_device_details;
    }

    private void initView() {
        text_context.setText("水位仪详情");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setImageResource(R.drawable.ic_disconnect);
        mDeviceId=getIntent().getStringExtra("deviceid");

    }

    private void initViewPage() {
        // The number and labels of the tabs come from the string array resource; this class does
        // not list the pages itself.
        BasePageAdapter adapter = new BasePageAdapter(getSupportFragmentManager(), R.array.Activity_water_viewpager_titles, TAG);
        mViewPager.setAdapter(adapter);
        // The pager gets its adapter first, so the indicator is attached to a pager that already
        // has its pages.
        mIndicator.setViewPager(mViewPager);
        setTabPagerIndicator();
        // All three callbacks are empty, so page changes trigger no work in this activity.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTabPagerIndicator() {
        mIndicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);
        mIndicator.setDividerColor(getResources().getColor(R.color.transparent));
        mIndicator.setDividerPadding(10);
        mIndicator.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
        mIndicator.setTextColorSelected(getResources().getColor(R.color.black));
        mIndicator.setTextColor(getResources().getColor(R.color.black));
        mIndicator.setTextSizedp(16);
        mIndicator.setUnderlineColor(R.color.text_hint);
        mIndicator.setIndicatorHeight(10);
        mIndicator.setIndicatorPaddingLeft(10);
        mIndicator.setIndicatorPaddingRight(10);
    }

    /**
     * Returns the id read in initView, or null if the extra was absent.
     */
    public String getDeviceId_2(){
        return mDeviceId;
    }

    @OnClick({R.id.icon_right, R.id.icon_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_right:
                // An empty or missing id makes the unbind icon do nothing, with no message shown.
                if(StringUtils.isEmpty(mDeviceId)){
                    return;
                }
                // Unbinding needs the SHIP_AUTH module level to be at least ALL_AUTH; any lower
                // level only shows the no-permission toast.
                if(AuthModuleManager.getModuleAuth(AuthModuleManager.SHIP_AUTH) < AuthModuleManager.ALL_AUTH){
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                }else{
                    AlertDialog.Builder builder=new  AlertDialog.Builder(this);
                    builder.setMessage("您确定要解绑此水位仪吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog callback already runs on the UI thread, so runOnUiThread
                            // runs unBindDevice straight away rather than queuing it.
                            WaterDeviceDetailsActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    unBindDevice();
                                }
                            });
                        }
                    });
                    // The cancel button has no action of its own; AlertDialog dismisses itself on
                    // any button press.
                    builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }

                break;
            case R.id.icon_left:
                finish();
                break;
        }
    }
    /**
     * Sends the current mDeviceId as the request, then reports the server's answer with toasts and
     * closes the screen only on the exact success message.
     */
    private void unBindDevice(){
        Map<String, String> maps = new HashMap<>();
        maps.put("deviceId", mDeviceId);
        // The wait dialog opens before the request and is dismissed in every callback, whether the
        // request succeeds, fails or completes.
        WaitDialog.show(this, "正在解绑");
        // The body is a one-field JSON object, {"deviceId": <mDeviceId>}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(maps));
        ((MyApplication) getApplicationContext()).getOkHttpApi().getCommonService().getUnBindWaterDevice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseIntResponse>() {
                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        ToastUtil.showToastShort("网络异常！");
                    }

                    @Override
                    public void onNext(BaseIntResponse result) {
                        WaitDialog.dismiss();
                        if (result != null) {
                            // Code 0 shows the server's message as given. Only when that message
                            // equals "成功" does the activity finish, 1000 ms later, so the toast
                            // appears before the screen closes.
                            if (result.getCode() == 0) {
                               ToastUtil.showToastShort(result.getMessage());
                               if("成功".equals(result.getMessage())){
                                   // A Handler made with no looper uses the current thread's
                                   // looper; observeOn(mainThread) makes that the main thread
                                   // here.
                                   new Handler().postDelayed(new Runnable() {
                                       public void run() {
                                           //延时1s执行
                                           finish();
                                       }
                                   }, 1000);
                               }
                            } else {
                                // A non-zero code shows a fixed failure text and discards the
                                // server's message.
                                ToastUtil.showToastShort("解绑失败！");
                            }
                        } else {
                            ToastUtil.showToastShort("抱歉，未成功！");
                        }
                    }
                });

    }
}
