/*
 * Exercises the warning screens under Robolectric against a mock HTTP server stubbed per path.
 * Each test builds an activity, checks the request it sends and waits for the reply to fill rows
 * or views. It then taps to check the next screen started or the next request sent. Requests that
 * may arrive in any order are collected through requestTo, which keys them by path; single
 * requests are taken with TestSupport.request. The monitor tests share state through the static
 * EnvEquipmentListActivity.deviceCode and the application's user profile, which tearDown resets
 * along with the server and the signed-in user.
 */
package com.welmerex.gzsite.Activity;

import static android.os.Looper.getMainLooper;
import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.request;
import static com.welmerex.gzsite.TestSupport.signIn;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.Fragment.FragmentMonitorChange;
import com.welmerex.gzsite.Fragment.FragmentMonitorInfo;
import com.welmerex.gzsite.Fragment.FragmentSspTypeStatistics;
import com.welmerex.gzsite.Fragment.FragmentWarnListTodayTower;
import com.welmerex.gzsite.Fragment.FragmentWarnListTower;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;
import com.welmerex.gzsite.Util.MD5Util;
import com.zcw.togglebutton.ToggleButton;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The warning menu, vehicle alarms, the alarm detail lists, the tabbed hosts, the environment
 * devices and the monitor tabs with the spray control.
 */
@RunWith(RobolectricTestRunner.class)
public class WarnActivitiesTest {

    /**
     * Signs in with one company, C1 at level 2; the screens below send C1 as their companyCode.
     */
    private static final String USER = "{\"loginId\":\"U9\",\"level\":1,\"companyCodeList\":[{\"loginId\":\"C1\",\"userName\":\"一公司\",\"level\":2}]}";

    /** Requests taken from the server, by path, so that the order of parallel ones does not matter. */
    private final Map<String, RecordedRequest> seen = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.enableClicks();
        TestSupport.startServer();
        signIn(USER);
    }

    @After
    public void tearDown() throws Exception {
        // Lets pending main-looper work finish while the server is still up, before it is stopped.
        shadowOf(getMainLooper()).idle();
        TestSupport.stopServer();
        signIn(null);
        // deviceCode is static and the profile belongs to the application instance, so both
        // outlive the test and are reset here.
        EnvEquipmentListActivity.deviceCode = null;
        MyApplication.getInstance().userProfile.setMobileLast(null);
        MyApplication.getInstance().userProfile.setProjectCodeLast(null);
    }

    /** The request to this path, within 5 s; the main looper runs meanwhile, as a request may follow a reply. */
    private RecordedRequest requestTo(String path) throws InterruptedException {
        // A five-second deadline, checked only when a 50 ms poll comes back empty.
        long end = System.currentTimeMillis() + 5000;
        while (!seen.containsKey(path)) {
            // Idles before each poll, because some requests are sent only after an earlier reply
            // has been handled on the main thread.
            shadowOf(getMainLooper()).idle();
            RecordedRequest r = TestSupport.server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (r != null) {
                // Stores each request by its path without the query, so a spray call such as
                // /DustMonitor/spary/set3.action?pm25Set=1&... is found under
                // /DustMonitor/spary/set3.action. A second request to the same path that arrives
                // before the first is claimed replaces it.
                seen.put(r.getPath().split("\\?")[0], r);
            } else {
                assertTrue("no request to " + path, System.currentTimeMillis() < end);
            }
        }
        // Removing the entry lets a later call wait for a fresh request to the same path, as the
        // spray test does twice for set3.
        return seen.remove(path);
    }

    /** Lays the list out and taps the row of this index. */
    static void tapRow(RecyclerView rv, int index) {
        // Measures and lays out at a fixed 1080 by 1920 so the rows exist as children even though
        // no window has sized the list.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // index is a child index, which matches the adapter position only while the list is
        // unscrolled.
        View row = rv.getChildAt(index);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and then an up at the row's centre, 50 ms apart, are delivered through the list's
        // touch dispatch like a real tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void vehicleAlarmsListTheCompanysSpeedingAndOpenTheDriversAlarms() throws Exception {
        // One driver with count 12, which the row shows as 12 with a minutes suffix.
        reply("/api/app/event/list", "{\"code\":0,\"data\":{\"list\":["
                + "{\"workerId\":\"w1\",\"vehicleCode\":\"粤A12345\",\"workerName\":\"张三\",\"phone\":\"13800000001\",\"count\":12}]}}");
        WarnInfoActivity activity = Robolectric.buildActivity(WarnInfoActivity.class).setup().get();
        assertEquals("车辆告警", ((TextView) activity.findViewById(R.id.text_context)).getText().toString());

        // The list query is the request sent on creation; its JSON body carries the company, the
        // event type and paging that starts at page 1.
        JSONObject body = new JSONObject(request().getBody().readUtf8());
        assertEquals("C1", body.getString("companyCode"));
        assertEquals("车辆超速", body.getString("type"));
        assertEquals(1, body.getInt("pageNum"));
        assertEquals(10, body.getInt("pageSize"));
        RecyclerView rv = activity.findViewById(R.id.rv_warn_info);
        // Waits for both the data and a laid-out child, because the rows are read by child index.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1 && rv.getChildCount() > 0);
        View row = rv.getChildAt(0);
        assertEquals("粤A12345", text(row, R.id.text_one));
        assertEquals("张三", text(row, R.id.text_two));
        assertEquals("13800000001", text(row, R.id.text_three));
        assertEquals("12分钟", text(row, R.id.text_four));

        tapRow(rv, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("w1", next.getStringExtra("id"));
        // The detail screen gets the driver's workerId as id and the fixed type "21", which
        // AlarmDetailsActivity then sends as its own type.
        assertEquals("21", next.getStringExtra("type"));
    }

    @Test
    public void vehicleAlarmsNonZeroReplyShowsTheServersMessage() throws Exception {
        reply("/api/app/event/list", "{\"code\":3,\"message\":\"无权限\"}");
        Robolectric.buildActivity(WarnInfoActivity.class).setup();
        request();
        // A non-zero code shows the reply's message field as the toast.
        waitFor(() -> "无权限".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static <T extends Activity> T open(Class<T> type, String id, String kind) throws Exception {
        T activity = Robolectric.buildActivity(type, new Intent().putExtra("id", id).putExtra("type", kind)).setup().get();
        // Runs a second of main-looper work so that posted layout and requests happen before the
        // test looks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void vehicleAlarmDetailsPageThroughTheDriversAlarms() throws Exception {
        reply("/api/app/event/eventDetail", "{\"code\":0,\"data\":{\"pages\":1,\"list\":["
                + "{\"vehicleCode\":\"粤A12345\",\"workerName\":\"张三\",\"phone\":\"13800000001\",\"createTime\":\"2024-05-01 08:30:15\"}]}}");
        AlarmDetailsActivity activity = open(AlarmDetailsActivity.class, "w1", "21");

        JSONObject body = new JSONObject(request().getBody().readUtf8());
        assertEquals("w1", body.getString("id"));
        assertEquals("21", body.getString("type"));
        // The detail query pages with page, not the pageNum that the alarm list uses.
        assertEquals(1, body.getInt("page"));
        assertEquals(10, body.getInt("pageSize"));
        RecyclerView rv = activity.findViewById(R.id.rv_worker_list);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1 && rv.getChildCount() > 0);
        assertEquals("粤A12345", text(rv.getChildAt(0), R.id.text_one));
        // Only the time part after the space in createTime is shown.
        assertEquals("08:30:15", text(rv.getChildAt(0), R.id.text_four));

        // one page only: loading more asks nothing and says so
        SmartRefreshLayout prl = activity.findViewById(R.id.prl_view);
        prl.autoLoadMore();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已经到最后一页了", ShadowToast.getTextOfLatestToast());
        // One request in total since the server started: because pages is 1, the load-more for
        // page 2 was never sent.
        assertEquals(1, TestSupport.server.getRequestCount());
    }

    @Test
    public void alarmEventsShowTheKindFromTheMessageAndANonZeroReplyFails() throws Exception {
        reply("/api/app/event/eventDetail", "{\"code\":0,\"data\":{\"pages\":1,\"list\":["
                + "{\"message\":\"进入危险区域报警\",\"workerName\":\"李四\",\"phone\":\"13800000002\",\"createTime\":\"2024-05-01 09:00:00\"}]}}");
        // Type "13" is passed through unchanged into the eventDetail body.
        AlarmEventActivity activity = open(AlarmEventActivity.class, "w2", "13");
        assertEquals("13", new JSONObject(request().getBody().readUtf8()).getString("type"));
        RecyclerView rv = activity.findViewById(R.id.rv_worker_list);
        waitFor(() -> rv.getChildCount() > 0);
        // The kind shown is the message with its last two characters removed.
        assertEquals("进入危险区域", text(rv.getChildAt(0), R.id.text_one));
        assertEquals("李四", text(rv.getChildAt(0), R.id.text_two));

        reply("/api/app/event/eventDetail", "{\"code\":1}");
        // A second screen, this time against a code 1 reply, must toast the failure text.
        open(AlarmEventActivity.class, "w2", "13");
        request();
        waitFor(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void warnMenuRowsOpenTheirScreens() {
        WarnManagerActivity activity = Robolectric.buildActivity(WarnManagerActivity.class).setup().get();
        assertEquals("隐患分析", ((TextView) activity.findViewById(R.id.text_context)).getText().toString());
        // rows[i] must start screens[i]; each click is followed by idling so that the start is
        // recorded before the check.
        int[] rows = {R.id.linear_one, R.id.linear_two, R.id.linear_three, R.id.linear_four};
        Class<?>[] screens = {WarnInfoActivity.class, Dirty_Warn_Activity.class, CraneListActivity.class, RoutineInspectionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Checks a tab host: its tab count, the title of its last tab, and that the pager starts on
     * tab 0.
     */
    private static ViewPager pager(Activity activity, int id, int tabs, String lastTitle) {
        ViewPager pager = activity.findViewById(id);
        assertEquals(tabs, pager.getAdapter().getCount());
        assertEquals(lastTitle, pager.getAdapter().getPageTitle(tabs - 1).toString());
        assertEquals(0, pager.getCurrentItem());
        return pager;
    }

    @Test
    public void tabbedHostsOpenOnTheirFirstTab() {
        // the SoS tab of the message centre is made beside the first one and asks with the user's phone and project
        MyApplication.getInstance().userProfile.setMobileLast("13900000000");
        MyApplication.getInstance().userProfile.setProjectCodeLast("P1");
        WarnListActivity messages = Robolectric.buildActivity(WarnListActivity.class).setup().get();
        pager(messages, R.id.warn_list_viewPager, 4, "会议通知");
        // The first fragment the manager holds belongs to the first tab.
        assertTrue(messages.getSupportFragmentManager().getFragments().get(0) instanceof FragmentWarnListTodayTower);

        Dirty_Warn_Activity alarms = Robolectric.buildActivity(Dirty_Warn_Activity.class).setup().get();
        pager(alarms, R.id.daily_watch_viewPager, 4, "SOS求救");
        assertTrue(alarms.getSupportFragmentManager().getFragments().get(0) instanceof FragmentWarnListTower);

        RoutineInspectionActivity analysis = Robolectric.buildActivity(RoutineInspectionActivity.class).setup().get();
        assertEquals("隐患数据分析", ((TextView) analysis.findViewById(R.id.text_context)).getText().toString());
        pager(analysis, R.id.worker_viewPager, 3, "巡检照片");
        assertTrue(analysis.getSupportFragmentManager().getFragments().get(0) instanceof FragmentSspTypeStatistics);
    }

    /**
     * Two dust monitors: D1 with PM2.5 35 and PM10 80, and D2 with PM2.5 120 and PM10 160.
     */
    private static final String DEVICES = "{\"code\":0,\"data\":["
            + "{\"deviceCode\":\"D1\",\"deviceName\":\"东门扬尘\",\"pmtpf\":\"35\",\"pmten\":\"80\",\"noise\":\"55\"},"
            + "{\"deviceCode\":\"D2\",\"deviceName\":\"西门扬尘\",\"pmtpf\":\"120\",\"pmten\":\"160\",\"noise\":\"60\"}]}";

    @Test
    public void environmentDevicesShowGradedReadingsAndOpenTheMonitor() throws Exception {
        reply("/api/app/device/env", DEVICES);
        EnvEquipmentListActivity activity = Robolectric.buildActivity(EnvEquipmentListActivity.class).setup().get();
        assertEquals("C1", new JSONObject(request().getBody().readUtf8()).getString("companyCode"));
        RecyclerView rv = activity.findViewById(R.id.receiver_one);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 2);
        // Tapping the second row also lays the list out, which the row checks below rely on.
        tapRow(rv, 1);
        View row = rv.getChildAt(1);
        assertEquals("西门扬尘", text(row, R.id.btn_out2));
        // Worked grading from DEVICES: PM2.5 120 is graded as light and 35 as excellent, while
        // PM10 80 is grade two.
        assertEquals("120μg/m³", text(row, R.id.text_air_pmtpf));
        assertEquals("轻度", text(row, R.id.sign_pmtpf));
        // PM10 above 150 has no band of its own
        assertEquals("未知", text(row, R.id.sign_pmten));
        assertEquals("优", text(rv.getChildAt(0), R.id.sign_pmtpf));
        assertEquals("二级", text(rv.getChildAt(0), R.id.sign_pmten));

        // The tap stores the chosen device in the static deviceCode before starting
        // MonitorActivity, which reads it from there.
        assertEquals("D2", EnvEquipmentListActivity.deviceCode);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonitorActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void environmentDevicesEmptyListShowsNoData() throws Exception {
        reply("/api/app/device/env", "{\"code\":0,\"data\":[]}");
        EnvEquipmentListActivity activity = Robolectric.buildActivity(EnvEquipmentListActivity.class).setup().get();
        request();
        // With no devices, linear_two becomes visible and linear_one is gone.
        waitFor(() -> activity.findViewById(R.id.linear_two).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_one).getVisibility());
    }

    /**
     * A two-point series; the format fills in each point's value so the tests can tell the PM2.5,
     * PM10 and noise charts apart.
     */
    private static final String SERIES = "{\"code\":0,\"data\":{\"list\":[{\"value_data\":%s,\"collect_time\":\"10:00\"},"
            + "{\"value_data\":%s,\"collect_time\":\"11:00\"}]}}";

    private MonitorActivity openMonitor() {
        // MonitorActivity takes its device from this static field, and the envInfo and series
        // bodies carry it as deviceCode.
        EnvEquipmentListActivity.deviceCode = "D1";
        // Each endpoint the monitor tabs call is stubbed before the activity is built, because the
        // tabs send their requests when they are created.
        reply("/api/app/device/envInfo", "{\"code\":0,\"data\":{\"deviceName\":\"东门扬尘\",\"pmtpf\":\"35\",\"pmten\":\"80\","
                + "\"noise\":\"55\",\"temperature\":\"26\",\"humidity\":\"60\",\"direction\":\"90\",\"speed\":\"2.5\"}}");
        reply("/api/app/device/getPmtpf", String.format(SERIES, 30, 40));
        reply("/api/app/device/getPmten", String.format(SERIES, 70, 90));
        reply("/api/app/device/getNoise", String.format(SERIES, 50, 65));
        // The spray controller's success reply uses code 200, not the 0 used by the app endpoints.
        String done = "{\"code\":200,\"message\":\"成功\"}";
        reply("/DustMonitor/spary/set1.action", done);
        reply("/DustMonitor/spary/set3.action", done);
        reply("/DustMonitor/spary/AutomaticSpraySetting.action", done);
        return Robolectric.buildActivity(MonitorActivity.class).setup().get();
    }

    private static <T extends Fragment> T tab(MonitorActivity activity, Class<T> type) {
        // Returns the first fragment of the given type among those the manager holds, so the tab
        // must already have been created.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private void assertSprayQuery(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        // Today's date, formatted yyyy-MM-dd at check time, is joined after the user name and the
        // fixed string before the whole is hashed with MD5.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(MD5Util.encrypt("demo_user" + "PASSWORD_PLACEHOLDER" + today), url.queryParameter("token"));
        assertEquals("demo_user", url.queryParameter("userName"));
        // Each spray call carries the same user name, site id and daily token.
        assertEquals("10224", url.queryParameter("siteId"));
    }

    @Test
    public void monitorShowsTheDevicesReadingsAndTheSprayControlSendsItsSettings() throws Exception {
        MonitorActivity activity = openMonitor();
        assertEquals("D1", new JSONObject(requestTo("/api/app/device/envInfo").getBody().readUtf8()).getString("deviceCode"));
        View info = tab(activity, FragmentMonitorInfo.class).getView();
        waitFor(() -> "东门扬尘".equals(((TextView) info.findViewById(R.id.device_name)).getText().toString()));
        assertEquals("35μg/m³", ((TextView) info.findViewById(R.id.text_air_pmtpf)).getText().toString());
        assertEquals("26℃", ((TextView) info.findViewById(R.id.text_temperature)).getText().toString());
        // A direction of 90 is shown as the east label, and the speed gets an m/s suffix.
        assertEquals("东", ((TextView) info.findViewById(R.id.text_wind_direction)).getText().toString());
        assertEquals("2.5m/s", ((TextView) info.findViewById(R.id.text_wind_speed)).getText().toString());

        View sprayButton = info.findViewById(R.id.monitor_spray_btn);
        ToggleButton toggle = info.findViewById(R.id.toggle_spray_info);
        // automatic spraying: the manual button only says so
        sprayButton.performClick();
        assertEquals("当前状态为自动喷淋！", ShadowToast.getTextOfLatestToast());
        // Idles so the toast and any posted work settle before the switch is used.
        shadowOf(getMainLooper()).idle();

        // the switch turns automatic spraying on at the controller
        toggle.performClick();
        assertSprayQuery(requestTo("/DustMonitor/spary/set1.action"));
        // Turning on automatic spraying hides the manual button.
        assertEquals(View.INVISIBLE, sprayButton.getVisibility());
        // off: manual spraying, nothing sent yet
        toggle.performClick();
        assertEquals("自动喷淋关闭中。。", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, sprayButton.getVisibility());

        // manual start: set3 with every level 1 and the switch locked
        sprayButton.performClick();
        RecordedRequest manual = requestTo("/DustMonitor/spary/set3.action");
        assertSprayQuery(manual);
        assertEquals("1", manual.getRequestUrl().queryParameter("pm25Set"));
        assertEquals("1", manual.getRequestUrl().queryParameter("pm10Set"));
        assertEquals("1", manual.getRequestUrl().queryParameter("tspSet"));
        // The switch is disabled from the moment the manual start is sent.
        assertFalse(toggle.isEnabled());
        waitFor(() -> "停止喷淋".equals(((TextView) sprayButton).getText().toString()));
        assertTrue(ShadowToast.showedToast("设置手动喷淋开启：成功"));
        // Idles so the work behind the success toast ends before the next click.
        shadowOf(getMainLooper()).idle();

        // manual stop: set3 with 0 and the automatic thresholds; the switch is on again
        sprayButton.performClick();
        assertEquals("0", requestTo("/DustMonitor/spary/set3.action").getRequestUrl().queryParameter("pm25Set"));
        // Stopping sends two calls, which are taken by path so their arrival order does not
        // matter.
        RecordedRequest thresholds = requestTo("/DustMonitor/spary/AutomaticSpraySetting.action");
        assertSprayQuery(thresholds);
        assertEquals("100", thresholds.getRequestUrl().queryParameter("pm25Low"));
        // The thresholds sent include pm25Low 100 and tspUp 200.
        assertEquals("200", thresholds.getRequestUrl().queryParameter("tspUp"));
        assertTrue(toggle.isEnabled());
        assertEquals(View.INVISIBLE, sprayButton.getVisibility());
        waitFor(() -> ShadowToast.showedToast("设置手动喷淋关闭：成功"));
    }

    @Test
    public void monitorTrendsChartPmThenNoise() throws Exception {
        MonitorActivity activity = openMonitor();
        // Waits until both PM series requests, sent on creation, have arrived.
        requestTo("/api/app/device/getPmtpf");
        requestTo("/api/app/device/getPmten");
        View change = tab(activity, FragmentMonitorChange.class).getView();
        LineChart chart = change.findViewById(R.id.chart_change);
        waitFor(() -> chart.getData() != null && chart.getData().getDataSetCount() == 2);
        assertEquals("PM2.5", chart.getData().getDataSetByIndex(0).getLabel());
        // The second data set is PM10: its second point is 90, the second value of the getPmten
        // series (70, 90).
        assertEquals(90f, chart.getData().getDataSetByIndex(1).getEntryForIndex(1).getY(), 0f);
        // The x axis maps entry index 1 to that point's collect_time.
        assertEquals("11:00", chart.getXAxis().getValueFormatter().getFormattedValue(1f));

        change.findViewById(R.id.change_noise).performClick();
        assertEquals("D1", new JSONObject(requestTo("/api/app/device/getNoise").getBody().readUtf8()).getString("deviceCode"));
        // Noise replaces both PM sets with a single set.
        waitFor(() -> chart.getData().getDataSetCount() == 1);
        assertEquals("噪音", chart.getData().getDataSetByIndex(0).getLabel());
        // 65 is the second value of the noise series.
        assertEquals(65f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
    }

    @Test
    public void aLatePmReplyLeavesTheNoiseChartShown() throws Exception {
        // Keeps the per-path stubs and wraps them, delaying only the getPmten body by 500 ms.
        Dispatcher replies = TestSupport.server.getDispatcher();
        TestSupport.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockResponse response = replies.dispatch(request);
                return request.getPath().equals("/api/app/device/getPmten") ? response.setBodyDelay(500, TimeUnit.MILLISECONDS) : response;
            }
        });
        MonitorActivity activity = openMonitor();
        // The PM10 request has arrived, but its reply is still held back.
        requestTo("/api/app/device/getPmten");
        View change = tab(activity, FragmentMonitorChange.class).getView();
        LineChart chart = change.findViewById(R.id.chart_change);
        // Noise is chosen while the PM10 reply is still pending.
        change.findViewById(R.id.change_noise).performClick();
        waitFor(() -> chart.getData() != null && chart.getData().getDataSetCount() == 1);
        // Waits past the 500 ms delay so the late PM10 reply is delivered and handled.
        Thread.sleep(1500);
        shadowOf(getMainLooper()).idle();
        // The chart still shows the noise series after the late reply.
        assertEquals(65f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
    }
}
