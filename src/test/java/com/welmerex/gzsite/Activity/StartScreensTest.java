/*
 * Drives the start-up screens under Robolectric against a local mock server: the splash screen's
 * refresh of a saved user, the first-run guide, the SMS code button with its countdown, and the
 * login form. Each test queues server answers with reply, builds the activity, reads what it sent
 * with request, and then checks which activity it started next and what landed in the
 * application's userProfile. setUp starts a fresh server for each test. tearDown drains the main
 * looper before stopping that server and then clears the signed-in user, so no state carries into
 * the next test.
 */
package com.welmerex.gzsite.Activity;

import static android.os.Looper.getMainLooper;
import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.request;
import static com.welmerex.gzsite.TestSupport.signIn;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;
import com.welmerex.gzsite.Util.PrefUtils;
import com.welmerex.gzsite.Util.SharePreferenceUtil;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * The start: auto-login at the splash, the first-run guide, the SMS code and the login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * Saved user handed to signIn; its phone is the value the splash screen must send to
     * refreshCache in the first test.
     */
    private static final String USER = "{\"phone\":\"13800000000\",\"workerName\":\"张三\",\"position\":\"项目经理\","
            + "\"companyCode\":\"GZ0001\",\"loginAuthList\":[{\"module\":\"4\",\"controlLevel\":\"2\"}]}";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Running pending main-looper work first lets callbacks the test left posted finish while
        // the server they may call is still up.
        shadowOf(getMainLooper()).idle();
        TestSupport.stopServer();
        // signIn(null) drops the signed-in user so the next test starts without one.
        signIn(null);
    }

    private static MyApplication app() {
        return MyApplication.getInstance();
    }

    /** The activity the given one started, once it has started one. */
    private static Class<?> started(Activity activity) {
        // The start happens asynchronously after a server answer, so this polls with peek, which
        // leaves the intent queued, and only then takes it with getNextStartedActivity; two calls
        // on one activity thus return its starts in order.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return classOf(shadowOf(activity).getNextStartedActivity());
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // Turns the intent's component name back into a class so tests can assertEquals
            // against the activity class; a missing class surfaces as a test failure, not as a
            // checked exception.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void savedUserIsRefreshedThenMainOrLogin() throws Exception {
        // With a saved user the splash screen calls refreshCache, and a code 0 answer both
        // rewrites the cached profile and routes to MainActivity.
        signIn(USER);
        reply("/api/app/refreshCache", "{\"code\":0,\"data\":{\"phone\":\"13800000000\",\"workerName\":\"张三丰\","
                + "\"headImage\":\"http://127.0.0.1:8686/h.png\",\"companyCode\":\"GZ0002\"}}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("13800000000", new JSONObject(request().getBody().readUtf8()).getString("phone"));
        assertEquals(MainActivity.class, started(splash));
        // The name and company code checked here come from the refresh reply, not from USER, which
        // shows the reply overwrote the profile; companyCode is read back as the last project
        // code.
        assertEquals("张三丰", app().userProfile.getUserInfo().getWorkerName());
        assertEquals("GZ0002", app().userProfile.getProjectCodeLast());
        assertTrue(splash.isFinishing());

        // A non-zero code on a second launch sends the splash to LoginActivity instead, with the
        // same user still signed in.
        reply("/api/app/refreshCache", "{\"code\":1,\"message\":\"用户不存在\"}");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class, started(splash));
    }

    @Test
    public void withoutUserTheGuideShowsOnFirstRunThenLogin() {
        // Clearing is_guide_show makes this look like a first run, so with no user the splash goes
        // to the guide.
        PrefUtils.setBoolean(app(), "is_guide_show", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(GuideActivity.class, started(splash));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Tapping start must set the flag to true before moving on to login; the third splash
        // launch below depends on it.
        guide.findViewById(R.id.bt_guide_start).performClick();
        assertTrue(PrefUtils.getBoolean(app(), "is_guide_show", false));
        assertEquals(LoginActivity.class, started(guide));
        assertTrue(guide.isFinishing());

        // With the flag set and still no user, the splash skips the guide and goes straight to
        // login.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class, started(splash));
    }

    @Test
    public void verifyCodeNeedsAWellFormedPhoneAndThenCountsDown() throws Exception {
        reply("/api/app/sendVerifyCode", "{\"code\":0,\"message\":\"验证码已发送\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView phone = login.findViewById(R.id.et_user);
        Button button = login.findViewById(R.id.get_verify);

        // A five-digit number fails the phone check: the error toast shows and no request is sent,
        // which the 300 ms takeRequest returning null confirms.
        phone.setText("12345");
        button.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.server.takeRequest(300, TimeUnit.MILLISECONDS));

        phone.setText("13800000000");
        button.performClick();
        RecordedRequest sent = request();
        assertEquals("/api/app/sendVerifyCode", sent.getPath());
        assertEquals("13800000000", new JSONObject(sent.getBody().readUtf8()).getString("phoneNum"));
        // The button turns disabled once the send succeeds; waitFor covers the asynchronous reply.
        waitFor(() -> !button.isEnabled());
        // After 3 s of looper time the label is a two-digit count starting with 5 plus the seconds
        // suffix, as a countdown from 60 would give: 60 - 3 = 57.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(button.getText().toString(), button.getText().toString().matches("5\\d秒"));
        // A further 60 s ends the countdown, so the button is enabled again with the retry label.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(button.isEnabled());
        assertEquals("重新获取", button.getText().toString());
    }

    @Test
    public void loginWithTheRightCodeStoresTheUserAndOpensMain() throws Exception {
        // autoLogin starts false so the last assertion shows that a successful login is what sets
        // it.
        SharePreferenceUtil.setBooleanSP("autoLogin", false);
        reply("/api/app/login", "{\"code\":0,\"message\":\"登录成功\",\"data\":{\"token\":\"t1\",\"phone\":\"13800000000\","
                + "\"workerName\":\"张三\",\"position\":\"项目经理\",\"headImage\":\"\",\"companyCode\":\"GZ0001\"}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_user)).setText("13800000000");
        ((TextView) login.findViewById(R.id.et_authCode)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();

        // The login request carries the typed phone under "phone" and the typed code under "code".
        JSONObject body = new JSONObject(request().getBody().readUtf8());
        assertEquals("13800000000", body.getString("phone"));
        assertEquals("123456", body.getString("code"));
        assertEquals(MainActivity.class, started(login));
        // On success the reply's data fills the profile: name, position, companyCode as the last
        // project code, and the phone as the last mobile.
        assertEquals("张三", app().userProfile.getUserInfo().getWorkerName());
        assertEquals("项目经理", app().userProfile.getPosition());
        assertEquals("GZ0001", app().userProfile.getProjectCodeLast());
        assertEquals("13800000000", app().userProfile.getMobileLast());
        assertTrue(SharePreferenceUtil.getBooleanSP("autoLogin"));
    }

    @Test
    public void loginWithAWrongCodeShowsTheServersMessage() throws Exception {
        // A non-zero code with null data must neither navigate nor close the screen; the server's
        // message is shown as a toast.
        reply("/api/app/login", "{\"code\":1,\"message\":\"验证码错误\",\"data\":null}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_user)).setText("13800000000");
        ((TextView) login.findViewById(R.id.et_authCode)).setText("000000");
        login.findViewById(R.id.bt_login).performClick();
        // Taking the login request first means the toast check below waits only on the handling of
        // the reply.
        request();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
