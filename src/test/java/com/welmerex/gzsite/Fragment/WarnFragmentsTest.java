/*
 * Robolectric tests of the warning tabs, each fragment attached to a new AppCompatActivity while a
 * user is signed in whose profile lists companies C1 and C2 and whose last project code and mobile
 * are set. Each test stubs its endpoints with reply(), shows a fragment, reads the requests in
 * order with request() and checks their JSON bodies, the rows drawn and the intent a tap starts.
 * The helpers lay lists out at a fixed 1080×1920 so rows exist as children, tap rows with raw
 * touch events and pick spinner entries through their dialog. tearDown drains the main looper
 * before the server stops, then clears the user, the profile fields and the stored meeting notices
 * so no state carries into the next test.
 */
package com.welmerex.gzsite.Fragment;

import static android.os.Looper.getMainLooper;
import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.request;
import static com.welmerex.gzsite.TestSupport.signIn;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.welmerex.gzsite.Activity.AlarmEventActivity;
import com.welmerex.gzsite.Activity.EmergencyDetailsActivity;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;
import com.welmerex.gzsite.Util.PreferenceUtil;
import com.welmerex.gzsite.trtc.TRTCNewRoomActivity;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The warning tabs, each in a plain AppCompatActivity (the Routine
 * analysis and the SoS claim show a WaitDialog, which needs one).
 */
@RunWith(RobolectricTestRunner.class)
public class WarnFragmentsTest {

    /**
     * The signed-in user: C1 is the default company and spinner entry 1 selects C2; loginId U9 and
     * workerName are checked later in the SoS claim body and the meeting intent.
     */
    private static final String USER = "{\"loginId\":\"U9\",\"workerName\":\"王经理\",\"level\":1,\"companyCodeList\":["
            + "{\"loginId\":\"C1\",\"userName\":\"一公司\",\"level\":2},{\"loginId\":\"C2\",\"userName\":\"二公司\",\"level\":2}]}";

    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.enableClicks();
        TestSupport.startServer();
        signIn(USER);
        // The project code P1 is sent as companyCode by the today tabs and the SoS tab, and the
        // mobile number goes to the SoS manager check.
        MyApplication.getInstance().userProfile.setProjectCodeLast("P1");
        MyApplication.getInstance().userProfile.setMobileLast("13900000000");
    }

    @After
    public void tearDown() throws Exception {
        // Runs main-looper work left over from the test before the server it may talk to is
        // stopped.
        shadowOf(getMainLooper()).idle();
        TestSupport.stopServer();
        signIn(null);
        MyApplication.getInstance().userProfile.setProjectCodeLast(null);
        MyApplication.getInstance().userProfile.setMobileLast(null);
        // Empties the stored meeting notices that meetingNoticesOfTheLastDayOpenTheirRoom writes.
        PreferenceUtil.getInstanse(MyApplication.getInstance()).putString("NOTIFI_MEETING", "");
    }

    private View show(Fragment fragment) {
        // Each call makes a new activity and keeps only the latest in this field, so
        // getNextStartedActivity reads the host of the most recent show; showSos calls show twice
        // in one test.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static void layout(RecyclerView rv) {
        // A RecyclerView has no child rows until it is measured and laid out; the fixed exact size
        // lets getChildAt(i) reach the first rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /** Taps a row through the list's touch listener. */
    private static void tapRow(RecyclerView rv, int index) {
        layout(rv);
        View row = rv.getChildAt(index);
        // Both events go to the row's centre, so the touch hits that row and no other.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN with no movement, so it reads as a tap on the row.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int dataSize(RecyclerView rv) {
        // Assumes the list's adapter is a BaseQuickAdapter; showSos first waits for getAdapter()
        // to be non-null, because that list gets its adapter only after the reply.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static JSONObject body(RecordedRequest request) throws Exception {
        // readUtf8 consumes the recorded body, so each request's body can be parsed only once.
        return new JSONObject(request.getBody().readUtf8());
    }

    /** Picks an entry of a NiceSpinner as the user would. */
    private static void choose(View spinner, int which) {
        // The click opens the spinner's entry dialog, and clickOnItem picks entry which of it.
        spinner.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        // Runs what the pick posts, such as the fragment's reload for the new choice.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void helmetAlarmsListTheCompanysAlarmsAndOpenTheWorkersEvents() throws Exception {
        reply("/api/app/event/list", "{\"code\":0,\"data\":{\"list\":["
                + "{\"workerId\":\"w1\",\"message\":\"未佩戴安全帽报警\",\"workerName\":\"张三\",\"phone\":\"13800000001\",\"count\":3}]}}");
        View root = show(new FragmentWarnListTower());
        JSONObject body = body(request());
        // With no choice made, the first company in the user's list is asked for.
        assertEquals("C1", body.getString("companyCode"));
        // The type sent is the alarm message without its "报警" suffix.
        assertEquals("未佩戴安全帽", body.getString("type"));
        RecyclerView rv = root.findViewById(R.id.rv_warn_info);
        waitFor(() -> dataSize(rv) == 1);
        layout(rv);
        assertEquals("未佩戴安全帽", text(rv.getChildAt(0), R.id.text_one));
        // A count of 3 is shown as "3分钟".
        assertEquals("3分钟", text(rv.getChildAt(0), R.id.text_four));

        tapRow(rv, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmEventActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("w1", next.getStringExtra("id"));
        // This tab opens the worker's events with type "16".
        assertEquals("16", next.getStringExtra("type"));

        // another company starts again from its first page
        choose(root.findViewById(R.id.nice_spinner_code), 1);
        // A new company resets paging: pageNum goes back to 1.
        body = body(request());
        assertEquals("C2", body.getString("companyCode"));
        assertEquals(1, body.getInt("pageNum"));
    }

    @Test
    public void aFailedLaterPageOfHelmetAlarmsIsAskedAgainOnlyWhenTheFooterIsTapped() throws Exception {
        // Ten rows make a full first page, so reaching the end of the list should ask for page 2.
        StringBuilder page = new StringBuilder("{\"code\":0,\"data\":{\"list\":[");
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append("{\"workerId\":\"w").append(i).append("\",\"message\":\"未佩戴安全帽报警\"}");
        }
        reply("/api/app/event/list", page + "]}}");
        View root = show(new FragmentWarnListTower());
        assertEquals(1, body(request()).getInt("pageNum"));
        RecyclerView rv = root.findViewById(R.id.rv_warn_info);
        waitFor(() -> dataSize(rv) == 10);

        // page 2 fails with an HTTP error
        TestSupport.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        // Position 10 is the footer after the ten rows; laying it out triggers the load of the
        // next page.
        rv.scrollToPosition(10);
        layout(rv);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, body(request()).getInt("pageNum"));
        // An HTTP error is reported as a network-error toast.
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));

        // the footer is laid out again and waits for a tap
        layout(rv);
        shadowOf(getMainLooper()).idle();
        // No request arrives within 500 ms: laying out the failed footer again does not retry.
        assertNull(TestSupport.server.takeRequest(500, TimeUnit.MILLISECONDS));
        TextView footer = (TextView) rv.getLayoutManager().findViewByPosition(10);
        assertEquals("加载失败，点击重试", footer.getText().toString());
        // The tap retries the failed page, so pageNum is still 2 and not 3.
        footer.performClick();
        layout(rv);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, body(request()).getInt("pageNum"));
    }

    @Test
    public void hazardTypeStatisticsChartEachTypesShareAndCount() throws Exception {
        // Counts 6, 3 and 1 total 10, so "临时用电" is 30% of the pie.
        reply("/api/app/ssp/photo_pie", "{\"code\":0,\"data\":[{\"tagName\":\"高处作业\",\"tagNum\":6},"
                + "{\"tagName\":\"临时用电\",\"tagNum\":3},{\"tagName\":\"消防\",\"tagNum\":1}]}");
        View root = show(new FragmentSspTypeStatistics());
        JSONObject body = body(request());
        assertEquals("C1", body.getString("companyCode"));
        String start = ((TextView) root.findViewById(R.id.text_start_time)).getText().toString();
        String end = ((TextView) root.findViewById(R.id.text_end_time)).getText().toString();
        // The dates sent are the ones shown in the two date fields.
        assertEquals(start, body.getString("startTime"));
        assertEquals(end, body.getString("endTime"));

        PieChart pie = root.findViewById(R.id.chart_pie_statistics);
        HorizontalBarChart bar = root.findViewById(R.id.chart_bar_statistics);
        waitFor(() -> pie.getData() != null);
        assertEquals(3, pie.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("临时用电", pie.getData().getDataSetByIndex(0).getEntryForIndex(1).getLabel());
        // The formatter is checked with 60 to show its format: two decimals and a percent sign.
        assertEquals("60.00%", pie.getData().getDataSetByIndex(0).getValueFormatter().getFormattedValue(60f));
        assertEquals(3f, bar.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        // Each bar's x maps back through the axis formatter to its tag name, so entry 1 shows
        // "临时用电".
        assertEquals("临时用电", bar.getXAxis().getValueFormatter().getFormattedValue(bar.getData().getDataSetByIndex(0).getEntryForIndex(1).getX()));

        // the query button asks again; a non-zero reply fails
        reply("/api/app/ssp/photo_pie", "{\"code\":1}");
        // The query button sends the same company again; a reply with code 1 gives "失败！".
        root.findViewById(R.id.select_date_btn).performClick();
        assertEquals("C1", body(request()).getString("companyCode"));
        waitFor(() -> "失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Two periods: the first labelled by date1 and the second by date2, each with tag counts sent
     * as strings.
     */
    private static final String ANALYSIS = "{\"code\":0,\"data\":["
            + "{\"date1\":\"上期\",\"getTagsList\":[{\"tagName\":\"高处作业\",\"tagNum\":\"4\"},{\"tagName\":\"消防\",\"tagNum\":\"2\"}]},"
            + "{\"date2\":\"本期\",\"getTagsList\":[{\"tagName\":\"高处作业\",\"tagNum\":\"1\"},{\"tagName\":\"消防\",\"tagNum\":\"5\"}]}]}";

    @Test
    public void routineAnalysisComparesTwoPeriodsByTheChosenCountKind() throws Exception {
        reply("/api/app/ssp/analysis", ANALYSIS);
        View root = show(new FragmentRoutine());
        JSONObject body = body(request());
        assertEquals("C1", body.getString("companyCode"));
        // An empty solve asks for every count kind.
        assertEquals("", body.getString("solve"));
        // time2 and time3 are equal, and the end-time field shows "time3 至 time4".
        assertEquals(body.getString("time2"), body.getString("time3"));
        assertEquals(body.getString("time3") + " 至 " + body.getString("time4"),
                ((TextView) root.findViewById(R.id.nice_end_time)).getText().toString());
        LineChart chart = root.findViewById(R.id.line_chart);
        waitFor(() -> chart.getData() != null);
        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals("上期", chart.getData().getDataSetByIndex(0).getLabel());
        // Set 1 is the second period; its entry 1 is 消防 with count 5.
        assertEquals(5f, chart.getData().getDataSetByIndex(1).getEntryForIndex(1).getY(), 0f);
        // Axis labels start at 1: x = 2 names the second tag, 消防.
        assertEquals("消防", chart.getXAxis().getValueFormatter().getFormattedValue(2f));

        // a count kind is sent by the screen button: 1 unsolved, 2 solved
        choose(root.findViewById(R.id.nice_spinner_count), 1);
        root.findViewById(R.id.btn_screen).performClick();
        assertEquals("1", body(request()).getString("solve"));
        // Drains the first screen reload before the next pick.
        shadowOf(getMainLooper()).idle();
        choose(root.findViewById(R.id.nice_spinner_count), 2);
        root.findViewById(R.id.btn_screen).performClick();
        assertEquals("2", body(request()).getString("solve"));

        // another company goes back to all counts
        choose(root.findViewById(R.id.nice_spinner_code), 1);
        // After choosing C2, solve is sent empty again.
        body = body(request());
        assertEquals("C2", body.getString("companyCode"));
        assertEquals("", body.getString("solve"));
    }

    @Test
    public void todaysEmergenciesLoadOnOpeningAndOpenTheEvent() throws Exception {
        reply("/api/crashNew/getEmEvent", "{\"code\":0,\"data\":{\"list\":[{\"msgId\":\"m1\",\"roomNo\":\"R7\",\"level\":\"1\","
                + "\"status\":\"1\",\"crashTypeId\":\"火灾\",\"crashCreater\":\"张三\",\"createTime\":\"2024-05-01 10:00:00\"}]}}");
        View root = show(new FragmentWarnListTodayTower());
        RecyclerView rv = root.findViewById(R.id.rv_warn_list_personnel);
        // the tab asks for the project's events of today as it opens
        JSONObject body = body(request());
        // The today tab sends the project code P1 as companyCode, not a company from the list.
        assertEquals("P1", body.getString("companyCode"));
        assertEquals(1, body.getInt("isToday"));
        assertEquals(1, body.getInt("pageNum"));
        waitFor(() -> dataSize(rv) == 1);
        layout(rv);
        assertEquals("火灾", text(rv.getChildAt(0), R.id.text_one));
        // Level "1" is shown as "I级" and status "1" as "已发布".
        assertEquals("I级", text(rv.getChildAt(0), R.id.text_two));
        assertEquals("已发布", text(rv.getChildAt(0), R.id.text_three));

        tapRow(rv, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmergencyDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m1", next.getStringExtra("msgid"));
        // The row's msgId and roomNo go to the details screen as "msgid" and "room".
        assertEquals("R7", next.getStringExtra("room"));
    }

    /**
     * s1 has no processUser and is unclaimed; s2 has processUser set and counts as handled.
     */
    private static final String SOS = "{\"code\":0,\"data\":["
            + "{\"id\":\"s1\",\"message\":\"SOS求救\",\"workerName\":\"张三\",\"gmtCreate\":\"2024-05-01 10:00:00\"},"
            + "{\"id\":\"s2\",\"message\":\"SOS求救\",\"workerName\":\"李四\",\"gmtCreate\":\"2024-05-01 09:00:00\",\"processUser\":\"王经理\"}]}";

    private RecyclerView showSos(boolean manager) throws Exception {
        // The manager check replies with true or false as data, from the argument.
        reply("/api/app/sos/isManager", "{\"code\":0,\"data\":" + manager + "}");
        reply("/api/app/sos/getList", SOS);
        // The count is taken first so the wait is relative;
        // sosClaimIsOnlyForAManagerAndAnUnclaimedEvent calls this twice in one test.
        int before = TestSupport.server.getRequestCount();
        View root = show(new FragmentWarnListTodayPersonnel());
        RecordedRequest isManager = request();
        assertEquals("/api/app/sos/isManager", isManager.getPath());
        // the list is asked for once the reply is handled on the main thread
        waitFor(() -> TestSupport.server.getRequestCount() == before + 2);
        // Unlike the JSON list query, the manager check is sent as multipart form parts named
        // phone and companyCode.
        String parts = isManager.getBody().readUtf8();
        assertTrue(parts, parts.contains("name=\"phone\"") && parts.contains("13900000000"));
        assertTrue(parts, parts.contains("name=\"companyCode\"") && parts.contains("P1"));
        RecordedRequest list = request();
        assertEquals("/api/app/sos/getList", list.getPath());
        assertEquals("P1", body(list).getString("companyCode"));
        RecyclerView rv = root.findViewById(R.id.rv_warn_list_personnel);
        waitFor(() -> rv.getAdapter() != null && dataSize(rv) == 2);
        layout(rv);
        return rv;
    }

    @Test
    public void aManagerClaimsAnUnclaimedSosEvent() throws Exception {
        RecyclerView rv = showSos(true);
        assertEquals("待处理", text(rv.getChildAt(0), R.id.task_state));
        assertEquals("张三", text(rv.getChildAt(0), R.id.task_content));
        assertEquals("已处理", text(rv.getChildAt(1), R.id.task_state));

        reply("/api/app/sos/dealEvent", "{\"code\":0,\"data\":true}");
        // This list reacts to a plain click on the row, not to the touch path that tapRow uses.
        rv.getChildAt(0).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要处理此任务吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the confirm button's work so the claim request is sent.
        shadowOf(getMainLooper()).idle();
        JSONObject body = body(request());
        // The claim carries the signed-in user's loginId and the event id.
        assertEquals("U9", body.getString("workerId"));
        assertEquals("s1", body.getString("id"));
        waitFor(() -> "处理成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sosClaimIsOnlyForAManagerAndAnUnclaimedEvent() throws Exception {
        RecyclerView rv = showSos(true);
        // a claimed event is only reported as done
        rv.getChildAt(1).performClick();
        // A handled event gives no confirm dialog, only a toast.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("该SoS事件已经处理完成！", ShadowToast.getTextOfLatestToast());

        // Clears the earlier toast so the null check below sees only what the non-manager tap
        // does.
        ShadowToast.reset();
        rv = showSos(false);
        rv.getChildAt(0).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Four requests: the manager check and the list for each of the two showSos calls, and no
        // claim.
        assertEquals(4, TestSupport.server.getRequestCount());
    }

    @Test
    public void meetingNoticesOfTheLastDayOpenTheirRoom() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String now = format.format(new Date());
        // 2 × 24 × 3600 × 1000 = 172,800,000 ms, so old is two days back and falls outside the
        // last day.
        String old = format.format(new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L));
        // The notices are stored under NOTIFI_MEETING as a JSON array before the fragment reads
        // them.
        PreferenceUtil.getInstanse(MyApplication.getInstance()).putString("NOTIFI_MEETING", "["
                + "{\"roomNo\":\"R1\",\"meetingName\":\"火灾处置会\",\"level\":\"2\",\"crashCreater\":\"张三\",\"createTime\":\"" + now + "\"},"
                + "{\"roomNo\":\"R0\",\"meetingName\":\"旧会议\",\"level\":\"1\",\"crashCreater\":\"李四\",\"createTime\":\"" + old + "\"}]");
        View root = show(new FragmentWarnMeeting());
        RecyclerView rv = root.findViewById(R.id.rv_my_receiver);
        // Only the notice from the last day is listed.
        assertEquals(1, dataSize(rv));
        layout(rv);
        assertEquals("火灾处置会", text(rv.getChildAt(0), R.id.text_name));
        // Level "2" is shown as "II级".
        assertEquals("II级", text(rv.getChildAt(0), R.id.text_level));
        // the expired meeting is dropped from the store too
        String stored = PreferenceUtil.getInstanse(MyApplication.getInstance()).getString("NOTIFI_MEETING", "");
        assertTrue(stored, stored.contains("R1") && !stored.contains("R0"));

        rv.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TRTCNewRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R1", next.getStringExtra("room_id"));
        // user_id is the signed-in user's workerName.
        assertEquals("王经理", next.getStringExtra("user_id"));
    }

    @Test
    public void inspectionPhotosListTheCompanysReportsAndOpenTheFinishedTask() throws Exception {
        reply("/api/app/ssp/photo_list", "{\"code\":0,\"data\":{\"list\":[{\"id\":\"t1\",\"tags\":\"高处作业\",\"workerName\":\"张三\","
                + "\"note\":\"未系安全带\",\"createTime\":\"2024-05-01 10:00:00\",\"isFinish\":\"0\",\"eventLevel\":\"3\"}]}}");
        View root = show(new FragmentInspection());
        JSONObject body = body(request());
        assertEquals("C1", body.getString("companyCode"));
        assertEquals(1, body.getInt("pageNum"));
        assertEquals(10, body.getInt("pageSize"));
        RecyclerView rv = root.findViewById(R.id.rv_frag_my_receiver);
        waitFor(() -> dataSize(rv) == 1);
        layout(rv);
        assertEquals("张三", text(rv.getChildAt(0), R.id.task_title));
        // isFinish "0" with eventLevel "3" is shown as "待处理(紧急)".
        assertEquals("待处理(紧急)", text(rv.getChildAt(0), R.id.task_state));

        tapRow(rv, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Even an unfinished row here opens the finished-task screen.
        assertEquals("com.welmerex.gzsite.Activity.TaskFinishDetailsActivity", next.getComponent().getClassName());
        assertEquals("t1", next.getStringExtra("taskId"));
    }

    @Test
    public void todaysTasksOpenTheHandlingOrTheFinishedScreen() throws Exception {
        reply("/api/app/ssp/list", "{\"code\":0,\"data\":[{\"taskId\":\"t1\",\"tags\":\"消防\",\"note\":\"灭火器过期\",\"isFinish\":0},"
                + "{\"taskId\":\"t2\",\"tags\":\"临时用电\",\"note\":\"已整改\",\"isFinish\":1}]}");
        View root = show(new FragmentWarnListTodayEnvironment());
        JSONObject body = body(request());
        assertEquals("P1", body.getString("companyCode"));
        // showType "0" is sent together with isToday 1.
        assertEquals("0", body.getString("showType"));
        assertEquals(1, body.getInt("isToday"));
        RecyclerView rv = root.findViewById(R.id.rv_warn_list_personnel);
        waitFor(() -> dataSize(rv) == 2);
        layout(rv);
        assertEquals("待处理", text(rv.getChildAt(0), R.id.task_state));
        assertEquals("已处理", text(rv.getChildAt(1), R.id.task_state));

        // isFinish 0 opens the handling screen and isFinish 1 opens the finished screen.
        tapRow(rv, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.welmerex.gzsite.Activity.TaskDetailsActivity", next.getComponent().getClassName());
        assertEquals("t1", next.getStringExtra("taskId"));
        tapRow(rv, 1);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.welmerex.gzsite.Activity.TaskFinishDetailsActivity", next.getComponent().getClassName());
        assertEquals("t2", next.getStringExtra("taskId"));
    }
}
