/*
 * Sends login requests through the app's OkHttpApi to the TestSupport server, using a
 * ProgressSubscriber whose listener records onNext, onError and onCompleted in fields. Each test
 * checks what one reply code leads to. The fields are not reset between login calls within a test;
 * the test clears error itself before each further call.
 */
package com.welmerex.gzsite.Net.http;

import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.request;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welmerex.gzsite.Activity.LoginActivity;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.Net.subscribers.ProgressSubscriber;
import com.welmerex.gzsite.Net.subscribers.SubscriberOnNextListener;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;
import com.welmerex.gzsite.Util.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * How OkHttpApi hands a login reply on (HttpResultFunc through ProgressSubscriber): code 0 passes the
 * data, other codes give the server's message (or "加载失败"), and 5002 also ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpApiReplyTest {

    private MyApplication app;
    private Activity activity;
    private UserInfoBean user;
    /**
     * Set by onError; login() waits until either this or completed is set.
     */
    private String error;
    private boolean completed;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        app = MyApplication.getInstance();
        // A real started Activity serves as the ProgressSubscriber's context, and the 5002 test
        // checks that it gets finished.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer();
    }

    /**
     * Registers the reply and posts a JSON body with a fixed phone and code; msg_login_loading is
     * the progress text. Because completed is never reset, only error distinguishes a fresh
     * failure from an old one.
     */
    private void login(String replyJson) throws InterruptedException {
        reply("/api/app/login", replyJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"phone\":\"13800000000\",\"code\":\"123456\"}");
        app.getOkHttpApi().login(new ProgressSubscriber<>(new SubscriberOnNextListener<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean userInfoBean) {
                user = userInfoBean;
            }

            @Override
            public void onError(String msg) {
                error = msg;
            }

            @Override
            public void onCompleted() {
                completed = true;
            }
        }, activity, R.string.msg_login_loading), body);
        // request() blocks until the server has the request, so a wrong path fails here rather
        // than as a timeout in waitFor.
        assertEquals("/api/app/login", request().getPath());
        waitFor(() -> completed || error != null);
    }

    @Test
    public void codeZeroPassesTheDataOn() throws Exception {
        // The data object becomes the UserInfoBean handed to onNext, and onCompleted follows.
        login("{\"code\":0,\"message\":\"\",\"data\":{\"phone\":\"13800000000\",\"workerName\":\"张三\"}}");
        assertTrue(completed);
        assertNull(error);
        assertEquals("13800000000", user.getPhone());
        assertEquals("张三", user.getWorkerName());
    }

    @Test
    public void otherCodesGiveTheServerMessageOrLoadFailed() throws Exception {
        // 5302 is one of the other codes: its message is passed to onError as is.
        login("{\"code\":5302,\"message\":\"验证码已过期\"}");
        assertEquals("验证码已过期", error);

        error = null;
        login("{\"code\":1,\"message\":\"验证码错误\"}");
        assertEquals("验证码错误", error);

        error = null;
        // An empty message falls back to 加载失败. None of the three replies reached onNext or
        // onCompleted.
        login("{\"code\":1,\"message\":\"\"}");
        assertEquals("加载失败", error);
        assertNull(user);
        assertFalse(completed);
    }

    @Test
    public void code5002EndsTheSessionAndOpensLogin() throws Exception {
        // Session state that code 5002 has to clear: the user, the last project code and the
        // autoLogin flag.
        app.userProfile.setUserInfo(new UserInfoBean());
        app.userProfile.setProjectCodeLast("P001");
        SharePreferenceUtil.setBooleanSP("autoLogin", true);

        login("{\"code\":5002,\"message\":\"登录已失效\"}");

        assertEquals("登录已失效", error);
        assertNull(app.userProfile.getUserInfo());
        assertEquals("", app.userProfile.getProjectCodeLast());
        assertFalse(SharePreferenceUtil.getBooleanSP("autoLogin"));
        // LoginActivity is started through the application rather than the activity, and the
        // activity that made the request is finished.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
