/*
 * Phone-number login screen: the user enters a mobile number, asks for a verification code, then
 * submits the number and the code. onClick checks the input and posts JSON bodies through the
 * application's OkHttp API, wrapping CodeOnNext or loginOnNext (both built in initData) in a
 * ProgressSubscriber. A successful code request starts a 60-second TimeCount that disables and
 * relabels the code button until it finishes. A successful login stores the returned user data in
 * mApp.userProfile and turns on autoLogin; when the request completes, it opens MainActivity and
 * closes this screen.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.BaseRoot;
import com.welmerex.gzsite.Model.CommonResultInfo;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.Net.subscribers.ProgressSubscriber;
import com.welmerex.gzsite.Net.subscribers.SubscriberOnNextListener;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.RegexUtil;
import com.welmerex.gzsite.Util.SharePreferenceUtil;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.CustomProgressDialog;
import com.xuexiang.xutil.resource.ResUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LoginActivity extends SuperActivity {

    /************************控件区***************************/
    @BindView(R.id.et_authCode)
    TextView et_authCode;

    @BindView(R.id.et_user)
    TextView et_user;

    @BindView(R.id.get_verify)
    Button get_verifycode;

    /**********************变量数据区**************************/
    public MyApplication mApp;

    private SubscriberOnNextListener loginOnNext,CodeOnNext;
    public String mobile;
    public String authCode;
    private CustomProgressDialog dialog;


    /***********验证码获取事件********/
    private TimeCount time;
    /*验证码获取间隔*/
    private long millisInFuture = 1000 * 60;
    /**
     * Set to true only by a successful onNext of loginOnNext and read in its onCompleted, so
     * moving to the main page happens after the whole request has been handled, not inside onNext.
     */
    private boolean mLonginState = false;//登录状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mApp must be assigned before initView, which reads the last saved mobile from
        // mApp.userProfile; both also rely on super.onCreate having bound the views.
        mApp = (MyApplication)getApplication();
        initView();
        initData();
    }

    private void initView()
    {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

        }

        dialog =  new CustomProgressDialog(this, R.style.dialog);
        dialog.setResId(R.string.text_getting_loading);
        // Pre-fills the number field with the mobile that loginOnNext saved on the last successful
        // login, so a returning user only needs a new code.
        et_user.setText(mApp.userProfile.getMobileLast());
    }

     protected void initData() {

         // A null userInfo is ignored, which leaves mLonginState false so onCompleted does not
         // navigate. autoLogin and mLonginState come last in the try, so they are set only when
         // every profile setter before them succeeded; if one throws, the catch shows a
         // login-error toast instead.
         loginOnNext = new SubscriberOnNextListener<UserInfoBean>() {
             @Override
             public void onNext(UserInfoBean userInfo) {
                 if (userInfo != null)
                 {
                     try {
                         mApp.userProfile.setUserInfo(userInfo);
                         mApp.userProfile.setTokenLast(userInfo.getToken());
                         mApp.userProfile.setPosition(userInfo.getPosition());
                         mApp.userProfile.setHeadImageLast(userInfo.getHeadImage());
                         mApp.userProfile.setProjectCodeLast(userInfo.getCompanyCode());
                         // Saves the number typed at login time (the mobile field set in onClick),
                         // not a value returned by the server.
                         mApp.userProfile.setMobileLast(mobile);

                         SharePreferenceUtil.setBooleanSP("autoLogin", true);
                         mLonginState = true;
                     }
                     catch (Exception e)
                     {
                         e.printStackTrace();
                         ToastUtil.showToastShort("登录异常");
                     }
                 }
             }

             @Override
             public void onCompleted() {

                 if (mLonginState)
                     intentMainPage();
             }

             @Override
             public void onError(String msg) {
                 ToastUtil.showToastShort(msg);
             }
         };


         // Copies the server's code and message into a CommonResultInfo, where result 0 counts as
         // success. On success a TimeCount of millisInFuture (60000 ms) ticking every 1000 ms
         // starts, and the button is cleared and disabled so no new code can be requested until
         // onFinish enables it again. On any other code the server message is shown, or a generic
         // failure string when the message is empty.
         CodeOnNext = new SubscriberOnNextListener<BaseRoot>() {
             @Override
             public void onNext(BaseRoot root) {
                 CommonResultInfo commonResultInfo = new CommonResultInfo();
                 commonResultInfo.setResult(root.getCode());
                 commonResultInfo.setMsg(root.getMessage());

                 try {
                     if (commonResultInfo.getResult() == 0) {
                         // A new timer is created on each success; the field holds only the latest
                         // one, which onDestroy cancels.
                         time = new TimeCount(millisInFuture, 1000);
                         time.start();
                         ToastUtil.showToastShort(ResUtils.getString(R.string.text_code_success));
                         get_verifycode.setText("");
                         get_verifycode.setEnabled(false);
                         get_verifycode.setClickable(false);

                     } else {
                         if (!TextUtils.isEmpty(commonResultInfo.getMsg()))
                             ToastUtil.showToastShort((commonResultInfo.getMsg()));
                         else
                             ToastUtil.showToastShort(ResUtils.getString(R.string.text_code_failed));
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }

             }
             @Override
             public void onCompleted() { }


             @Override
             public void onError(String msg) {
                 ToastUtil.showToastShort(msg);
                 Log.e("TAG","onError: "+msg);
             }
         };
    }

    @Override
    public int getContentViewId()
    {
        return R.layout.activity_login;
    }


     @OnClick({ R.id.get_verify,R.id.bt_login})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.get_verify:
                // Both buttons re-read and trim the number field, so the number sent at login is
                // whatever the field holds at that moment. The checks run in order: empty first,
                // then the RegexUtil format check; either failure shows a toast and returns before
                // any request is built.
                mobile = et_user.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToastShort("手机号不能为空");
                    return;
                }

                if(!RegexUtil.isMobileNumber(mobile))
                {
                    ToastUtil.showToastShort("请输入正确手机号");
                    return;
                }

                JSONObject jsonObjectcode = null;
                try {
                    jsonObjectcode =  new JSONObject();
                    // The code request uses the key "phoneNum", while the login body below uses
                    // "phone" and "code".
                    jsonObjectcode.put("phoneNum", mobile);
                }catch (Exception exception ) {

                }

                RequestBody bodycode = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObjectcode.toString());
                mApp.getOkHttpApi().getVerifyCode(new ProgressSubscriber(CodeOnNext, this,R.string.text_validate_coding),
                        bodycode
                );

                // This toast is shown as soon as the request is handed off, before any reply
                // arrives.
                ToastUtil.showToastShort("正在获取验证码");
                break;
            case R.id.bt_login:
                mobile = et_user.getText().toString().trim();
                authCode = et_authCode.getText().toString().trim();

                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToastShort("手机号为空");
                    return;
                }
                if(!RegexUtil.isMobileNumber(mobile))
                {
                    ToastUtil.showToastShort("请输入正确手机号");
                    return;
                }

                if (TextUtils.isEmpty(authCode)) {
                    ToastUtil.showToastShort("验证码为空");
                    return;
                }

                JSONObject jsonObject = null;
                try {
                    jsonObject =  new JSONObject();
                    jsonObject.put("phone", mobile);
                    jsonObject.put("code", authCode);
                }catch (Exception exception ) {

                }
                // Cleared before each login request so onCompleted navigates only if this
                // request's onNext stored a user.
                mLonginState = false;
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                mApp.getOkHttpApi().login(new ProgressSubscriber(loginOnNext, this,R.string.msg_login_loading),body
                );
                break;
        }
    }


    /**
     * Starts MainActivity with an empty extras bundle and finishes this activity, so pressing back
     * there does not return to the login screen.
     */
    private void intentMainPage()
    {
        Intent it = new Intent(LoginActivity.this, MainActivity.class);
        Bundle mBundle = new Bundle();
        it.putExtras(mBundle);
        startActivity(it);
        finish();
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * Passes the total duration and the tick interval straight to CountDownTimer; the code
         * listener uses 60000 and 1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {// 计时完毕时触发
            // Puts the retry label on the button and enables it again, ending the lock set by
            // CodeOnNext.
            get_verifycode.setText(getResources().getString(R.string.text_register_getcode_retry));
            //设置按钮样式
            get_verifycode.setEnabled(true);
            get_verifycode.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Shows whole seconds by integer division: with 45300 ms left, 45300 / 1000 = 45,
            // followed by the seconds suffix.
            get_verifycode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

     @Override
     public void onDestroy() {
         super.onDestroy();
         // cancel stops any further ticks, and onFinish is called directly so the button is put
         // back in its enabled retry state.
         if (time != null) {
             time.cancel();
             time.onFinish();
         }

         if (dialog != null)
         {
             dialog.dismiss();
         }
     }
}
