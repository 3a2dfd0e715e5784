/*
 * Turns server calls into RxJava observables, using service proxies created from the Retrofit
 * instance that RetrofitSingleton provides. toSubscribe runs each request on the io scheduler and
 * delivers results on the Android main thread. login passes its response through HttpResultFunc,
 * which returns the data on code 0 and throws ApiException for any other code. Code 5002 also
 * clears the stored session, turns off auto-login and opens the login screen. getVerifyCode
 * delivers the raw BaseRoot with no code check. The setters let callers replace a service proxy
 * after construction.
 */
package com.welmerex.gzsite.Net.http;

import android.content.Intent;
import android.text.TextUtils;

import com.welmerex.gzsite.Activity.LoginActivity;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.Model.BaseRoot;
import com.welmerex.gzsite.Model.HttpResult;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.Net.RetrofitSingleton;
import com.welmerex.gzsite.Net.exception.ApiException;
import com.welmerex.gzsite.Net.service.CommonService;
import com.welmerex.gzsite.Net.service.LoginService;
import com.welmerex.gzsite.Net.service.UploadImageService;
import com.welmerex.gzsite.Util.SharePreferenceUtil;
import com.welmerex.gzsite.common.MyActivityManager;

import java.util.Objects;

import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OkHttpApi {

    private Retrofit retrofit;

    private CommonService commonService;
    private UploadImageService uploadImageService;
    private LoginService loginService;
    private MyApplication mApplication;

    public OkHttpApi(MyApplication mApplication) {
        this.mApplication = mApplication;
        // All three services below come from this one Retrofit instance, so they share its base
        // URL and client settings.
        retrofit = RetrofitSingleton.getInstanse(mApplication.getApplicationContext());
        commonService = retrofit.create(CommonService.class);
        uploadImageService = retrofit.create(UploadImageService.class);
        loginService = retrofit.create(LoginService.class);
    }

    public UploadImageService getUploadImageService() {
        return uploadImageService;
    }

    public void setUploadImageService(UploadImageService uploadImageService) {
        this.uploadImageService = uploadImageService;
    }

    public CommonService getCommonService() {
        return commonService;
    }

    public void setCommonService(CommonService commonService) {
        this.commonService = commonService;
    }

    public LoginService getLoginService() {
        return loginService;
    }

    public void setLoginService(LoginService loginService) {
        this.loginService = loginService;
    }

    /**
     * 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
     *
     * @param <T> Subscriber真正需要的数据类型，也就是Data部分的数据类型
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {

        /**
         * A thrown ApiException ends the stream through the subscriber's onError instead of
         * onNext. This map is attached before observeOn, so it runs on the io thread.
         */
        @Override
        public T call(HttpResult<T> httpResult) {
            if (httpResult.getCode() == 0) {
                //正常处理数据
                return httpResult.getData();
            } else if (httpResult.getCode() == 5302) {
                // Code 5302 only surfaces the server message.
                throw new ApiException(httpResult.getMessage());
            } else if (httpResult.getCode() == 5002) {
                // Code 5002: the token, user info and project code are cleared first, so nothing
                // left in memory still holds the old session.
                mApplication.userProfile.setTokenLast("");
                mApplication.userProfile.setUserInfo(null);
                mApplication.userProfile.setProjectCodeLast("");
                SharePreferenceUtil.setBooleanSP("autoLogin", false);
                Intent toLogin = new Intent(mApplication, LoginActivity.class);
                // This context is the Application, not an Activity, so Android needs NEW_TASK to
                // start an activity from it.
                toLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mApplication.startActivity(toLogin);
                // If no current activity is tracked, this throws NullPointerException, and the
                // ApiException below is never reached.
                Objects.requireNonNull(MyActivityManager.getInstance().getCurrentActivity()).finish();
                //登录失效，清除登录信息并返回登录页
                throw new ApiException(httpResult.getMessage());
            } else if (TextUtils.isEmpty(httpResult.getMessage())) {
                // A null or empty message falls back to this fixed text, so onError always gets
                // something to show.
                throw new ApiException("加载失败");
            } else {
                throw new ApiException(httpResult.getMessage());
            }
        }
    }

    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        // The call runs off the main thread, and callbacks come back on the main thread, so
        // subscribers may update views.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public void login(Subscriber<UserInfoBean> subscriber, RequestBody requestBody) {
        // This is a raw Observable, so the mapped stream can be handed to toSubscribe with a
        // Subscriber<UserInfoBean>.
        Observable observable = commonService.login(requestBody)
                .map(new HttpResultFunc<UserInfoBean>());
        toSubscribe(observable, subscriber);

    }

    public void getVerifyCode(Subscriber<BaseRoot> subscriber, RequestBody requestBody) {
        // There is no HttpResultFunc here, so failure codes still arrive in onNext inside
        // BaseRoot.
        Observable observable = loginService.getVerifyCode(requestBody);
        toSubscribe(observable, subscriber);
    }
}
