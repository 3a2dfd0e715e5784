/*
 * These Robolectric tests cover the event-details screen, the emergency report form and the
 * meeting room, running against the mock HTTP server from TestSupport. setUp grants the media
 * permissions, starts the server and signs in a user who has no company list; tearDown stops the
 * server. Each test queues answers with reply, builds an activity, reads the requests in the order
 * they were sent with request, and waits for asynchronous results with waitFor. The multipart
 * report test replaces the platform geocoder with SiteGeocoder and uses native graphics so the
 * picked image is really decoded. The room test also sets and then restores the process-wide night
 * mode.
 */
package com.welmerex.gzsite.Activity;

import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.request;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welmerex.gzsite.Model.WarnMeetingBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;
import com.welmerex.gzsite.Util.SharePreferenceUtil;
import com.welmerex.gzsite.View.TypeRadioGroup;
import com.welmerex.gzsite.trtc.TRTCNewRoomActivity;

import net.arvin.selector.SelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The event steps and the report button (EmergencyDetailsActivity), the emergency report
 * (EmergencyReportActivity) and the meeting room (TRTCNewRoomActivity), and that a screen on
 * SuperActivity starts and resumes cleanly.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyScreensTest {

    /**
     * There are two steps: the first has status "0", and the second's status fills %s. The tests
     * vary that last status to decide whether the report button shows.
     */
    private static final String STEPS = "{\"code\":0,\"data\":["
            + "{\"createTime\":\"2024-05-01 08:30:00\",\"status\":\"0\",\"crashEventDesc\":\"三号楼起火\",\"crashCreater\":\"张三\"},"
            + "{\"createTime\":\"2024-05-01 08:45:00\",\"status\":\"%s\",\"crashEventDesc\":\"已疏散\",\"crashCreater\":\"李四\"}]}";

    @Before
    public void setUp() throws Exception {
        // EmergencyDetailsActivity asks for these on start; granted, so no permission screen comes first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.startServer();
        // The user has loginId u1 and workerName 王五 and no companies.
        TestSupport.signIn("{\"loginId\":\"u1\",\"workerName\":\"王五\"}");
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer();
    }

    /** A click, then the main looper runs (ButterKnife's click debouncing re-enables clicks there). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EmergencyDetailsActivity openDetails(boolean workable, String lastStatus, String room) {
        // isWorkable decides whether reporting is allowed, and getDetail supplies the steps whose
        // last status is chosen by the caller.
        reply("/api/crashNew/isWorkable", "{\"code\":0,\"data\":" + workable + "}");
        reply("/api/crashNew/getDetail", String.format(STEPS, lastStatus));
        Intent intent = new Intent().putExtra("msgid", "m1").putExtra("room", room);
        return Robolectric.buildActivity(EmergencyDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void detailsListTheStepsAndOfferReportAndRoom() throws Exception {
        WarnMeetingBean meeting = new WarnMeetingBean();
        meeting.setRoomNo("r1");
        reply("/api/crashNew/isWorkable", "{\"code\":0,\"data\":true}");
        reply("/api/crashNew/getDetail", String.format(STEPS, "1"));
        Intent start = new Intent().putExtra("msgid", "m1").putExtra("room", "r1").putExtra("bean", meeting);
        // The bean passes through the details screen into the room intent unchanged.
        EmergencyDetailsActivity activity = Robolectric.buildActivity(EmergencyDetailsActivity.class, start).setup().get();

        RecordedRequest workable = request();
        assertEquals("/api/crashNew/isWorkable", workable.getPath());
        String body = workable.getBody().readUtf8();
        // contains is used so the test does not depend on the order of keys in the JSON body.
        assertTrue(body, body.contains("\"msgId\":\"m1\"") && body.contains("\"workerId\":\"u1\""));
        // getDetail is sent as a separate request and arrives asynchronously, so the test waits
        // until the server has seen two.
        waitFor(() -> TestSupport.server.getRequestCount() == 2);
        RecordedRequest details = request();
        assertEquals("/api/crashNew/getDetail", details.getPath());
        assertEquals("{\"id\":\"m1\"}", details.getBody().readUtf8());

        View report = activity.findViewById(R.id.btn_report);
        // The button becomes visible because isWorkable is true and the last step's status is "1".
        waitFor(() -> report.getVisibility() == View.VISIBLE);
        RecyclerView steps = activity.findViewById(R.id.recycler_details_View);
        assertEquals(2, steps.getAdapter().getItemCount());
        View first = steps.getLayoutManager().findViewByPosition(0);
        // Only the hour and minute of createTime are shown, here 08:30.
        assertEquals("08:30", ((TextView) first.findViewById(R.id.details_time)).getText().toString());
        assertEquals("三号楼起火", ((TextView) first.findViewById(R.id.details_text)).getText().toString());

        click(report);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmergencyReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m1", next.getStringExtra("msgid"));

        // icon_right opens the room: room_id is the "room" extra, user_id is the signed-in
        // workerName, and the bean is passed through.
        click(activity.findViewById(R.id.icon_right));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TRTCNewRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r1", next.getStringExtra("room_id"));
        assertEquals("王五", next.getStringExtra("user_id"));
        assertEquals("r1", ((WarnMeetingBean) next.getParcelableExtra("bean")).getRoomNo());
    }

    @Test
    public void reportButtonOnlyWhenWorkableAndTheLastStepIsOpen() throws Exception {
        // not workable: no button, whatever the steps say
        EmergencyDetailsActivity notWorkable = openDetails(false, "1", "r1");
        View report = notWorkable.findViewById(R.id.btn_report);
        waitFor(() -> report.getVisibility() == View.GONE);
        // The steps are still listed when reporting is not allowed.
        assertEquals(2, ((RecyclerView) notWorkable.findViewById(R.id.recycler_details_View)).getAdapter().getItemCount());

        // workable, but the last step is finished (status "2"): no button either
        EmergencyDetailsActivity done = openDetails(true, "2", "r1");
        View doneReport = done.findViewById(R.id.btn_report);
        waitFor(() -> doneReport.getVisibility() == View.GONE);

        // workable, no steps yet: the button shows
        reply("/api/crashNew/getDetail", "{\"code\":0,\"data\":[]}");
        EmergencyDetailsActivity noSteps = Robolectric.buildActivity(EmergencyDetailsActivity.class,
                new Intent().putExtra("msgid", "m1").putExtra("room", "r1")).setup().get();
        View firstReport = noSteps.findViewById(R.id.btn_report);
        waitFor(() -> firstReport.getVisibility() == View.VISIBLE);

        // no room given: the video button only says so
        EmergencyDetailsActivity noRoom = openDetails(true, "1", null);
        // A null room gives the toast, and nothing is started.
        click(noRoom.findViewById(R.id.icon_right));
        assertEquals("未创建房间号，请联系管理员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noRoom).getNextStartedActivity());
    }

    private EmergencyReportActivity openReport() throws Exception {
        // Two types arrive, and each becomes one radio button. The second reply answers the
        // submit.
        reply("/api/typeMessage/findType", "{\"code\":0,\"data\":[{\"id\":\"t1\",\"type\":\"火灾\"},{\"id\":\"t2\",\"type\":\"触电\"}]}");
        reply("/api/crashNew/insertCashReprot", "{\"code\":0,\"message\":\"ok\"}");
        EmergencyReportActivity activity = Robolectric.buildActivity(EmergencyReportActivity.class,
                new Intent().putExtra("msgid", "m1")).setup().get();
        assertEquals("/api/typeMessage/findType", request().getPath());
        TypeRadioGroup types = activity.findViewById(R.id.type_radio_group);
        // The type answer arrives asynchronously, so the test waits for both buttons.
        waitFor(() -> types.getChildCount() == 2);
        return activity;
    }

    /** Taps the grid's add cell and hands back one picture from the picker. */
    private void pickPicture(EmergencyReportActivity activity) throws Exception {
        RecyclerView grid = activity.findViewById(R.id.rv_task_pic);
        // Idling lets the grid lay out the add cell at position 0 before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View add = grid.getLayoutManager().findViewByPosition(0);
        float x = add.getLeft() + add.getWidth() / 2f;
        float y = add.getTop() + add.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The add cell starts the picker for a result, not as a plain start.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectorActivity.class.getName(), picker.getComponent().getClassName());

        File picture = new File(activity.getCacheDir(), "fire.jpg");
        // A real three-byte file is written into the cache directory so the screen has a path that
        // exists.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // The picked path is delivered to the report's onActivityResult under key_back_pictures,
        // as the picker's result.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("key_back_pictures", picked));
    }

    /** With the native graphics of the app's start, where the photo's compression decodes it for real. */
    @Test
    @Config(shadows = SiteGeocoder.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportReachesTheServerAsMultipartOnceEveryFieldIsThere() throws Exception {
        EmergencyReportActivity activity = openReport();
        // the location stand-in has no fix and says so
        assertEquals("定位失败！请打开GPS定位，点击定位按钮重新定位", ShadowToast.getTextOfLatestToast());
        View submit = activity.findViewById(R.id.btn_submit_task);

        // The checks run in order: picture, then description, then location, then the confirm
        // dialog.
        click(submit);
        assertEquals("请至少选择一个图片！", ShadowToast.getTextOfLatestToast());

        pickPicture(activity);
        click(submit);
        assertEquals("请填写问题描述！", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.text_note)).setText("三号楼配电箱冒烟");
        TypeRadioGroup types = activity.findViewById(R.id.type_radio_group);
        ((RadioButton) types.getChildAt(1)).setChecked(true);

        // without a location fix the report stops at "定位失败！" and nothing is sent
        click(submit);
        AlertDialog noFix = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("定位失败！", shadowOf(noFix).getTitle().toString());
        click(noFix.getButton(DialogInterface.BUTTON_POSITIVE));
        // The only request so far is findType.
        assertEquals(1, TestSupport.server.getRequestCount());

        // the user switches GPS on: the location stand-in hands on the device's fix and the geocoder's address
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(23.1);
        gps.setLongitude(113.3);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
        // Advancing the main looper by 10 seconds lets delayed work scheduled by the screen run
        // and read the new fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        click(submit);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要上报吗？", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        RecordedRequest sent = request();
        assertEquals("/api/crashNew/insertCashReprot", sent.getPath());
        assertTrue(sent.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"crashTypeId\"") && body.contains("t2"));
        assertTrue(body, body.contains("name=\"crashEventDesc\"") && body.contains("三号楼配电箱冒烟"));
        // The address joins the admin area, locality and thoroughfare that SiteGeocoder returns.
        assertTrue(body, body.contains("name=\"crashEventPos\"") && body.contains("广东省广州市工地路"));
        assertTrue(body, body.contains("name=\"crashPoslat\"") && body.contains("23.1"));
        assertTrue(body, body.contains("name=\"crashPoslng\"") && body.contains("113.3"));
        assertTrue(body, body.contains("name=\"crashCreater\"") && body.contains("u1"));
        assertTrue(body, body.contains("name=\"msgId\"") && body.contains("m1"));
        assertTrue(body, body.contains("name=\"crashEventName\"") && body.contains("触电"));
        assertTrue(body, body.contains("name=\"crashEventImage\"; filename=") && body.contains("fire.jpg"));

        waitFor(() -> "成功提交！".equals(ShadowToast.getTextOfLatestToast()));
        // The screen finishes only once looper time moves on after the success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    /** The type list failed to load: submitting asks for a type, with no confirm dialog and no report sent. */
    @Test
    public void reportWithoutTheTypeListAsksForATypeAndSendsNothing() throws Exception {
        // A non-zero code is a failed type load, so no radio buttons are created.
        reply("/api/typeMessage/findType", "{\"code\":1,\"message\":\"失败\"}");
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        gps.setLatitude(23.1);
        gps.setLongitude(113.3);
        // The fix is set before the screen is built, so the location is present and only the type
        // is missing.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
        EmergencyReportActivity activity = Robolectric.buildActivity(EmergencyReportActivity.class,
                new Intent().putExtra("msgid", "m1")).setup().get();
        assertEquals("/api/typeMessage/findType", request().getPath());
        SwipeRefreshLayout refresh = activity.findViewById(R.id.prl_view);
        // The refresh indicator stops once the failed answer has been handled.
        waitFor(() -> !refresh.isRefreshing());

        pickPicture(activity);
        ((EditText) activity.findViewById(R.id.text_note)).setText("三号楼配电箱冒烟");
        click(activity.findViewById(R.id.btn_submit_task));
        assertEquals("请选择所属类型！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The only request is findType; no report was sent.
        assertEquals(1, TestSupport.server.getRequestCount());
    }

    /** The platform geocoder as a device with a network answers it: one address for any fix. */
    @Implements(Geocoder.class)
    public static class SiteGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("广东省");
            address.setLocality("广州市");
            address.setThoroughfare("工地路");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void roomShowsTheRoomAndUserItWasGivenOnACleanSuperActivityStart() {
        Intent intent = new Intent().putExtra("room_id", "r1").putExtra("user_id", "王五");
        TRTCNewRoomActivity room = Robolectric.buildActivity(TRTCNewRoomActivity.class, intent).setup().get();

        assertEquals("房间号：r1", ((TextView) room.findViewById(R.id.tv_room_id)).getText().toString());
        assertEquals("用户：王五", ((TextView) room.findViewById(R.id.tv_user_id)).getText().toString());
        assertEquals("视频会议", ((TextView) room.findViewById(R.id.text_context)).getText().toString());
        // SuperActivity: no title bar and the saved day mode
        assertTrue(room.getWindow().hasFeature(android.view.Window.FEATURE_NO_TITLE));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        click(room.findViewById(R.id.icon_left));
        assertTrue(room.isFinishing());

        // the saved night-mode choice: the screen still starts, and night mode becomes the default
        SharePreferenceUtil.setBooleanSP("enableNightMode", true);
        TRTCNewRoomActivity night = Robolectric.buildActivity(TRTCNewRoomActivity.class, intent).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("房间号：r1", ((TextView) night.findViewById(R.id.tv_room_id)).getText().toString());
        // The default night mode is static for the whole process. Both the preference and the
        // default are restored so later tests in the same run start in day mode.
        SharePreferenceUtil.setBooleanSP("enableNightMode", false);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
