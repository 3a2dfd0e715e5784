/*
 * Robolectric tests drive MainActivity, its home and settings tabs, and the screens they open,
 * against the mock web server that TestSupport runs. setUp signs in a user built from the USER
 * template, fills in the profile and queues canned replies for project info, shore gauges and
 * weather. Each test then opens Main, clicks through helpers that idle the main looper around each
 * click, and checks what followed: the next started activity, toasts, dialogs, profile and
 * preference state, or the requests the server recorded. The main field holds the activity last
 * built by openMain, and text and click read it, so they only work after openMain.
 */
package com.welmerex.gzsite.Activity;

import static android.os.Looper.getMainLooper;
import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.request;
import static com.welmerex.gzsite.TestSupport.signIn;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.Fragment.FragmentSetting;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;
import com.welmerex.gzsite.Util.SharePreferenceUtil;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Main and its tabs, the settings tab and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    /**
     * The user holds module "3" at level "1" and module "13" at the level filled into %s; setUp
     * uses "1", under which the bottom task button shows the no-permission toast, and
     * bottomBarAndTitleIcon uses "2", under which it opens BuildTaskActivity.
     */
    private static final String USER = "{\"phone\":\"13800000000\",\"workerName\":\"张三\",\"loginId\":\"10001\",\"score\":85,"
            + "\"companyCode\":\"GZ0001\",\"loginAuthList\":[{\"module\":\"3\",\"controlLevel\":\"1\"},"
            + "{\"module\":\"13\",\"controlLevel\":\"%s\"}]}";

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server starts before any reply is queued and before Main is built, so Main's first
        // requests already find their answers.
        TestSupport.startServer();
        signIn(String.format(USER, "1"));
        MyApplication.getInstance().userProfile.setPosition("项目经理");
        MyApplication.getInstance().userProfile.setProjectCodeLast("GZ0001");
        // These counts are the values homeShowsTheProjectWeatherAndShoreGauges expects on screen:
        // 128, 12, 96 and 6 in four text views; cityArea is the city that the weather request must
        // carry.
        reply("/api/app/site/project_info", "{\"code\":0,\"data\":[{\"workerTotal\":128,\"managerCount\":12,"
                + "\"serviceCompanyTeamCount\":6,\"teamWorkerCount\":96,\"indexInfoBeans\":[{\"cityArea\":\"广州市\"}]}]}");
        // Two shore entries, so the shore list is expected to hold exactly two items.
        reply("/api/app/waterMachine/shoreBaseList", "{\"code\":0,\"data\":[{\"location\":\"1号码头\",\"draftVal\":\"3.25\","
                + "\"waterStatus\":1,\"rate\":0.35},{\"location\":\"2号码头\",\"draftVal\":\"4.8\",\"waterStatus\":2,\"rate\":0.7}]}");
        // Weather "多云" at "26" is expected to appear as "多云" and "26°C".
        reply("/v3/weather/weatherInfo", "{\"status\":\"1\",\"lives\":[{\"weather\":\"多云\",\"temperature\":\"26\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        // Runs any tasks still queued on the main looper before the server goes away.
        shadowOf(getMainLooper()).idle();
        TestSupport.stopServer();
        signIn(null);
    }

    private MainActivity openMain() {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests have been sent.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Idling first lets pending callbacks update the views; idling after lets the click's posted
     * work run, so toasts, dialogs and started activities are recorded before the test checks
     * them.
     */
    private void click(int id) {
        shadowOf(getMainLooper()).idle();
        main.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The next screen started (Main's permission requests are skipped), or null. */
    private static Intent nextScreen() {
        // Intents without a component are skipped, since Main's permission requests produce them;
        // each call consumes intents from the shadow's queue, and null means nothing further was
        // started.
        Intent intent;
        do {
            intent = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static Class<?> nextStarted() {
        Intent intent = nextScreen();
        return intent == null ? null : intentClass(intent);
    }

    private static Class<?> intentClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure that carries its cause.
            throw new AssertionError(e);
        }
    }

    private static void confirm() {
        // Presses the positive button of the most recent dialog; the test must have shown one
        // first.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void homeShowsTheProjectWeatherAndShoreGauges() throws Exception {
        openMain();
        waitFor(() -> "128".equals(text(R.id.text_surptime_start)));
        assertEquals("12", text(R.id.text_surptime_build));
        assertEquals("96", text(R.id.text_current_number));
        assertEquals("6", text(R.id.text_max_number));
        waitFor(() -> "26°C".equals(text(R.id.home_temperature)));
        assertEquals("多云", text(R.id.home_weather));
        assertEquals("26°C", text(R.id.home_temperature));
        RecyclerView shore = main.findViewById(R.id.rv_shore);
        waitFor(() -> shore.getAdapter().getItemCount() == 2);

        boolean weatherAsked = false;
        // Takes every recorded request exactly once: a weather request must ask for city 广州市, and
        // every other request must send companyCode GZ0001 in its JSON body. A later weather
        // request overwrites the flag, so the last one decides.
        for (int i = TestSupport.server.getRequestCount(); i > 0; i--) {
            RecordedRequest r = request();
            if (r.getPath().startsWith("/v3/weather/weatherInfo")) {
                weatherAsked = r.getRequestUrl().queryParameter("city").equals("广州市");
            } else {
                assertEquals("GZ0001", new JSONObject(r.getBody().readUtf8()).getString("companyCode"));
            }
        }
        assertTrue(weatherAsked);
    }

    @Test
    public void homeErrorRepliesSendTheUserToLogin() {
        // Both error codes must end the same way: a dialog, then after confirming, the login
        // screen with the session cleared and Main finishing.
        for (String code : new String[]{"1", "5002"}) {
            // Signs in again on each pass because the previous pass cleared the user.
            signIn(String.format(USER, "1"));
            SharePreferenceUtil.setBooleanSP("autoLogin", true);
            reply("/api/app/site/project_info", "{\"code\":" + code + ",\"message\":\"登录失效\"}");
            openMain();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            confirm();
            assertEquals(LoginActivity.class, nextStarted());
            assertNull(MyApplication.getInstance().userProfile.getUserInfo());
            assertEquals("", MyApplication.getInstance().userProfile.getProjectCodeLast());
            assertFalse(SharePreferenceUtil.getBooleanSP("autoLogin"));
            assertTrue(main.isFinishing());
            // Clears the recorded dialogs so the next pass waits for its own dialog, not this one.
            ShadowAlertDialog.reset();
        }
    }

    @Test
    public void tilesOpenOnlyTheModulesTheUserHas() {
        openMain();
        // four_monitor must show the no-permission toast and start nothing, while third_monitor
        // must open CraneListActivity.
        click(R.id.four_monitor);
        assertEquals(MyApplication.getInstance().getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        click(R.id.third_monitor);
        assertEquals(CraneListActivity.class, nextStarted());
    }

    @Test
    public void bottomBarAndTitleIcon() {
        openMain();
        click(R.id.ll_bottom_rl_two);
        assertEquals(MyApplication.getInstance().getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // The same Main instance is kept, so the permission must be checked at click time, not
        // when Main was created.
        signIn(String.format(USER, "2"));
        click(R.id.ll_bottom_rl_two);
        Intent task = nextScreen();
        assertEquals(BuildTaskActivity.class, intentClass(task));
        // The task screen is expected to receive isChange "0".
        assertEquals("0", task.getStringExtra("isChange"));

        click(R.id.icon_right);
        assertEquals(WarnListActivity.class, nextStarted());

        click(R.id.ll_bottom_rl_three);
        // Tabs are fragments tagged "1" and "3"; switching hides the old tab rather than removing
        // it.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("3").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1").isHidden());
        click(R.id.ll_bottom_rl_one);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1").isVisible());
    }

    @Test
    public void bannerFirstImageOpensTheAgreementPage() {
        openMain();
        // The banner's ViewPager is found by walking its view tree; measuring and laying it out at
        // 480 by 200 makes it create its pages, so child 0 exists to be clicked.
        ViewPager pager = find(main.findViewById(R.id.home_banner), ViewPager.class);
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 200);
        pager.getChildAt(0).performClick();
        assertEquals(AboutWebActivity.class, nextStarted());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first and pre-order: the root itself is checked first, the first match wins, and
        // null comes back when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void settingsShowTheProfileAndTogglePushAndClearTheCache() throws Exception {
        openMain();
        click(R.id.ll_bottom_rl_three);
        // Name and score come from USER ("85" is shown as "85分"); the position comes from setUp.
        assertEquals("张三", text(R.id.user_name));
        assertEquals("85分", text(R.id.txt_score));
        assertEquals("项目经理", text(R.id.set_position));
        assertEquals("V1.2.5", text(R.id.set_version));

        // One click must switch push notifications off in the profile.
        click(R.id.toggle_info);
        assertFalse(MyApplication.getInstance().userProfile.getEnablePushNotification());

        // Puts a 4096-byte file in the cache so clearing has something to delete.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "cached.bin"))) {
            out.write(new byte[4096]);
        }
        click(R.id.layout_clear);
        // After clearing, the cache directory must be empty and the size label must still give a
        // figure in bytes.
        assertEquals(0, main.getCacheDir().listFiles().length);
        assertTrue(text(R.id.text_clear), text(R.id.text_clear).contains("Byte"));

        // layout_score is also a home tile: the settings' own row
        main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.layout_score).performClick();
        Intent score = nextScreen();
        assertEquals(ScorePersonListActivity.class, intentClass(score));
        // The score screen receives the user's loginId as "id" and workerName as "name".
        assertEquals("10001", score.getStringExtra("id"));
        assertEquals("张三", score.getStringExtra("name"));
    }

    @Test
    public void headImageIsCroppedAndUploaded() throws Exception {
        File photo = new File(MyApplication.getInstance().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 100 by 80 JPEG is the source that the crop screen loads through srcUrl.
            Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AvatarCropActivity crop = Robolectric.buildActivity(AvatarCropActivity.class,
                new Intent().putExtra("srcUrl", photo.getAbsolutePath())).setup().get();
        // Rotates once, then submits; the returned cropUrl file is expected to decode to 64 by 80.
        crop.findViewById(R.id.rotateRight).performClick();
        shadowOf(getMainLooper()).idle();
        crop.findViewById(R.id.crop_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String cropped = shadowOf(crop).getResultIntent().getStringExtra("cropUrl");
        Bitmap result = android.graphics.BitmapFactory.decodeFile(cropped);
        assertEquals(64, result.getWidth());
        assertEquals(80, result.getHeight());

        reply("/api/app/worker/saveHeadImageUrl", "{\"code\":0,\"data\":\"http://127.0.0.1:8686/head.png\"}");
        openMain();
        click(R.id.ll_bottom_rl_three);
        FragmentSetting setting = (FragmentSetting) main.getSupportFragmentManager().findFragmentByTag("3");
        // Feeds the crop result straight into the settings fragment under request code 1006, in
        // the form the crop screen returns it.
        setting.onActivityResult(1006, Activity.RESULT_OK, new Intent().putExtra("cropUrl", cropped));
        RecordedRequest upload;
        // Main's home requests come first, so requests are taken until the head-image upload
        // appears.
        do {
            upload = request();
        } while (!upload.getPath().equals("/api/app/worker/saveHeadImageUrl"));
        String body = upload.getBody().readUtf8();
        // The multipart upload must carry the cropped file as part "image", named by its full
        // path, plus an "empId" field.
        assertTrue(body.contains("name=\"image\"; filename=\"" + cropped + "\""));
        assertTrue(body.contains("name=\"empId\""));
        // The URL from the reply must end up as the profile's head image.
        waitFor(() -> "http://127.0.0.1:8686/head.png".equals(MyApplication.getInstance().userProfile.getHeadImageLast()));
    }

    @Test
    public void logOutClearsTheSession() {
        SharePreferenceUtil.setBooleanSP("autoLogin", true);
        openMain();
        click(R.id.ll_bottom_rl_three);
        click(R.id.bt_out_login);
        confirm();
        assertEquals(LoginActivity.class, nextStarted());
        assertNull(MyApplication.getInstance().userProfile.getUserInfo());
        assertEquals("", MyApplication.getInstance().userProfile.getProjectCodeLast());
        assertFalse(SharePreferenceUtil.getBooleanSP("autoLogin"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void feedbackIsCheckedThenSent() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Submitting empty text must show a toast and send nothing; the 300 ms timed take returns
        // null because no request arrived.
        feedback.findViewById(R.id.text_right).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("内容为空，无法提交！", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.server.takeRequest(300, TimeUnit.MILLISECONDS));

        reply("/api/app/site/suggest", "{\"code\":0,\"message\":\"\"}");
        EditText comment = feedback.findViewById(R.id.et_comment);
        comment.setText("塔吊附近照明不足");
        // The comment has 8 characters, so 200 minus 8 leaves the counter at "192/200".
        assertEquals("192/200", ((TextView) feedback.findViewById(R.id.word_remain)).getText().toString());
        feedback.findViewById(R.id.text_right).performClick();
        JSONObject body = new JSONObject(request().getBody().readUtf8());
        assertEquals("GZ0001", body.getString("companyCode"));
        assertEquals("塔吊附近照明不足", body.getString("content"));
        // A successful reply clears the text field and shows the success toast.
        waitFor(() -> comment.getText().length() == 0);
        assertEquals("提交成功，我们会尽快处理。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutRowsOpenTheirPagesAndCheckForUpdates() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about-us row opens PrivacyPolicyActivity and the agreement row opens
        // AboutWebActivity; the update check must report that the app is already the newest
        // version.
        about.findViewById(R.id.layout_about_us).performClick();
        shadowOf(getMainLooper()).idle();
        Intent privacy = nextScreen();
        assertEquals(PrivacyPolicyActivity.class, intentClass(privacy));
        about.findViewById(R.id.layout_user_agreements).performClick();
        shadowOf(getMainLooper()).idle();
        Intent agreement = nextScreen();
        assertEquals(AboutWebActivity.class, intentClass(agreement));
        about.findViewById(R.id.layout_about_app).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("已是最新版本！", ShadowToast.getTextOfLatestToast());

        // PrivacyPolicyActivity is built from the recorded intent and held as an AboutWebActivity,
        // so it is a subclass; it must title itself "隐私政策" and load the privacy_policy_url string.
        AboutWebActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.text_context)).getText().toString());
        WebView web = find(page.findViewById(R.id.about_web), WebView.class);
        assertNotNull(web);
        assertEquals(page.getString(R.string.privacy_policy_url), shadowOf(web).getLastLoadedUrl());
        // The agreement page, built from its own recorded intent, must load the about_web_url
        // string.
        page = Robolectric.buildActivity(AboutWebActivity.class, agreement).setup().get();
        assertEquals(page.getString(R.string.about_web_url),
                shadowOf(find(page.findViewById(R.id.about_web), WebView.class)).getLastLoadedUrl());
    }
}
