/*
 * Drives the video screens under Robolectric against a mock HTTP server whose replies are stubbed
 * per path. The camera list asks for the token and cameras, counts and shades the rows, logs a tap
 * on a usable camera and then starts the live view with that camera and token. The live view is
 * built straight from an intent carrying the gate camera; its player, stream switch, pan-tilt-zoom
 * buttons and snapshot are then exercised. Each test starts signed in with video control level "2"
 * and with the server running. Requests are taken one at a time with TestSupport.request, so a
 * test must take the requests it causes before it looks for later ones.
 */
package com.welmerex.gzsite.Activity;

import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.signIn;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmerex.gzsite.Model.HKTokenBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;
import com.welmerex.gzsite.View.JZMediaIjk;
import com.welmerex.gzsite.View.MyJzvdStd;

import butterknife.internal.DebouncingOnClickListener;

import cn.jzvd.Jzvd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** Video: the camera list, the live view, pan-tilt-zoom and the snapshot, started as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /** One company (level 1, so the header offers it); module 2 (video) at the given level. */
    private static final String USER = "{\"workerName\":\"张三\",\"level\":1,\"companyCodeList\":[{\"loginId\":\"C1\",\"userName\":\"一公司\",\"level\":1}],"
            + "\"loginAuthList\":[{\"module\":\"2\",\"controlLevel\":\"%s\"}]}";
    /**
     * The gate is the one camera that is online (status "1") with no exception. openCamera hands
     * this same JSON to the live view, so its live, HD and rtmp addresses are what the player and
     * the logs are checked against.
     */
    private static final String GATE = "{\"channelName\":\"东门\",\"channelNo\":1,\"deviceSerial\":\"D100\",\"liveAddress\":\"http://127.0.0.1:8686/live/gate.m3u8\","
            + "\"hdAddress\":\"http://127.0.0.1:8686/hd/gate.m3u8\",\"rtmp\":\"rtmp://127.0.0.1/live/gate\",\"status\":\"1\",\"exception\":\"0\"}";
    /**
     * Three cameras under one token: the gate (status "1", exception "0"), the crane (status "1",
     * exception "1") and the warehouse (status "0"). The tests read this as two online and one
     * offline, with the crane shaded and refused on tap.
     */
    private static final String CAMERAS = "{\"code\":0,\"data\":[{\"areaVideoBean\":[{\"tokenBean\":{\"accessToken\":\"tok1\"},\"videoList\":[" + GATE + ","
            + "{\"channelName\":\"塔吊\",\"channelNo\":2,\"deviceSerial\":\"D200\",\"rtmp\":\"rtmp://127.0.0.1/live/crane\",\"status\":\"1\",\"exception\":\"1\"},"
            + "{\"channelName\":\"仓库\",\"channelNo\":3,\"deviceSerial\":\"D300\",\"status\":\"0\",\"exception\":\"0\"}]}]}]}";

    @Before
    public void setUp() throws Exception {
        // Sets ButterKnife's static debounce flag by reflection, so the first click of each test
        // is accepted even if an earlier test in the same JVM left the flag off.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        TestSupport.startServer();
        // Level "2" lets the pan-tilt-zoom buttons send their logs; ptzIsRefusedBelowLevelTwo
        // signs in again with "1".
        signIn(String.format(USER, "2"));
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer();
        signIn(null);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** ButterKnife's debounce comes back on through a main-looper post: run it before each tap. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static void tapRow(RecyclerView list, int position) {
        // Advances the main looper by a second so the rows are laid out and any posted debounce
        // re-enable has run; findViewByPosition returns null for a position that has no view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the row's centre, 50 ms apart, go through the list's normal touch
        // dispatch, so the row's click handling fires as it would for a finger tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> json(RecordedRequest request) {
        // Gson's untyped map returns JSON numbers as Double, so this helper only suits the string
        // fields the tests read, such as name, message and videoUrl.
        return new Gson().fromJson(request.getBody().readUtf8(), Map.class);
    }

    private VideoHKListActivity openList() throws Exception {
        VideoHKListActivity activity = Robolectric.buildActivity(VideoHKListActivity.class).setup().get();
        // Creating the list sends the token request, which must be taken here so that each test's
        // next TestSupport.request is the one its own action causes.
        RecordedRequest asked = TestSupport.request();
        assertEquals("/api/app/video/getAccessToken", asked.getPath());
        // C1 is the loginId of the only company in USER.
        assertEquals("C1", json(asked).get("companyCode"));
        return activity;
    }

    private VideoHKActivity openCamera() {
        // The live view reads the camera as a serializable VideoBean extra and the token as a
        // string extra, the same pair the list sends (checked at the end of the first test).
        Intent intent = new Intent().putExtra("VideoBean", new Gson().fromJson(GATE, HKTokenBean.DataBean.AreaVideoBeanBean.VideoListBean.class))
                .putExtra("token", "tok1");
        return Robolectric.buildActivity(VideoHKActivity.class, intent).setup().get();
    }

    @Test
    public void listCountsCamerasAndOpensAnOnlineOneAfterLoggingIt() throws Exception {
        reply("/api/app/video/getAccessToken", CAMERAS);
        reply("/api/app/video/getVideoUrl", "{\"code\":0}");
        VideoHKListActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.rv_video);
        // The counts arrive with the asynchronous reply, so the test polls for them before it
        // reads anything else.
        waitFor(() -> "2".equals(text(activity, R.id.txt_online)));
        assertEquals("视频监控", text(activity, R.id.text_context));
        // Worked from CAMERAS: two cameras have status "1" and one has "0", which gives online "2"
        // and offline "1".
        assertEquals("1", text(activity, R.id.txt_noline));
        // the listed cameras are those with status "1"; the header (company chooser) is row 0
        assertEquals(3, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View offline = list.getLayoutManager().findViewByPosition(2);
        assertEquals("塔吊", ((TextView) offline.findViewById(R.id.item_site_info)).getText().toString());
        // The crane at position 2 has exception "1" and is shaded; the gate at position 1 is not.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.list_shade).getVisibility());
        assertEquals(View.INVISIBLE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.list_shade).getVisibility());

        tapRow(list, 1);
        RecordedRequest log = TestSupport.request();
        assertEquals("/api/app/video/getVideoUrl", log.getPath());
        Map<String, String> sent = json(log);
        assertEquals("张三", sent.get("name"));
        // Before the live view starts, the tap on the gate logs message "0" together with the
        // signed-in worker's name and the camera's rtmp address.
        assertEquals("0", sent.get("message"));
        assertEquals("rtmp://127.0.0.1/live/gate", sent.get("videoUrl"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoHKActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("东门", ((HKTokenBean.DataBean.AreaVideoBeanBean.VideoListBean) started.getSerializableExtra("VideoBean")).getChannelName());
        assertEquals("tok1", started.getStringExtra("token"));
    }

    @Test
    public void offlineCameraToastsAndOpensNothing() throws Exception {
        reply("/api/app/video/getAccessToken", CAMERAS);
        VideoHKListActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.rv_video);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        tapRow(list, 2);
        assertEquals("设备不在线", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The shaded camera sends no getVideoUrl log: nothing reaches the server within 300 ms.
        assertNull(TestSupport.server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void nonZeroReplyToastsAndLeavesTheCountsAtZero() throws Exception {
        reply("/api/app/video/getAccessToken", "{\"code\":1}");
        VideoHKListActivity activity = openList();
        // With a non-zero code the list toasts its failure text, and both counts keep their
        // initial "0".
        waitFor(() -> "获取视频列表数据失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(activity, R.id.txt_online));
        assertEquals("0", text(activity, R.id.txt_noline));
    }

    @Test
    public void liveViewPlaysTheLiveAddressThenTheHdOneAndTheEngineReportsItCannotPlay() {
        VideoHKActivity activity = openCamera();
        MyJzvdStd player = activity.findViewById(R.id.jz_video);
        assertEquals("东门", text(activity, R.id.text_context));
        assertEquals("http://127.0.0.1:8686/live/gate.m3u8", player.jzDataSource.getCurrentUrl());
        assertTrue(player.mediaInterface instanceof JZMediaIjk);

        // once the picture surface exists the engine prepares, and with no decoder it reports an error
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 16, 9);
        // Runs the error that the engine posts to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Jzvd.STATE_ERROR, player.state);

        click(activity.findViewById(R.id.toggle_info));
        // The toggle switches the player from the camera's liveAddress to its hdAddress.
        assertEquals("http://127.0.0.1:8686/hd/gate.m3u8", player.jzDataSource.getCurrentUrl());
    }

    @Test
    public void eachPtzButtonLogsItsActionNumber() throws Exception {
        reply("/api/app/video/getVideoUrl", "{\"code\":0}");
        VideoHKActivity activity = openCamera();
        // Order matters because the button at index i must log message i + 1: focus add is "1",
        // focus dec "2", left "3", right "4", up "5" and down "6".
        int[] buttons = {R.id.preview_focus_add, R.id.preview_focus_dec, R.id.btn_left, R.id.btn_right, R.id.btn_up, R.id.btn_down};
        for (int i = 0; i < buttons.length; i++) {
            click(activity.findViewById(buttons[i]));
            // Each tap's log is taken before the next tap, so a missing or extra request shows up
            // at the button that caused it.
            RecordedRequest log = TestSupport.request();
            assertEquals("/api/app/video/getVideoUrl", log.getPath());
            Map<String, String> sent = json(log);
            assertEquals(String.valueOf(i + 1), sent.get("message"));
            assertEquals("张三", sent.get("name"));
            assertEquals("rtmp://127.0.0.1/live/gate", sent.get("videoUrl"));
        }
    }

    @Test
    public void ptzIsRefusedBelowLevelTwo() throws Exception {
        // Signs in again with control level "1", which overrides the "2" set in setUp.
        signIn(String.format(USER, "1"));
        VideoHKActivity activity = openCamera();
        click(activity.findViewById(R.id.btn_up));
        assertEquals("您没有该权限", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any request, so the server sees nothing within 300 ms.
        assertNull(TestSupport.server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void snapshotWithNoVideoCloudSavesNothing() throws Exception {
        VideoHKActivity activity = openCamera();
        click(activity.findViewById(R.id.lay_capture));
        // Gives the capture attempt time off the main thread before idling delivers its toast.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // the capture fails (no video cloud): its message shows and no download starts
        assertEquals("无法连接视频云，截图失败", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.server.takeRequest(100, TimeUnit.MILLISECONDS));
    }
}
