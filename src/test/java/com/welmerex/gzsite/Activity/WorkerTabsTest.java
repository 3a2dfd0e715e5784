/*
 * Robolectric tests that drive the worker screens against a local mock server. Each test hands
 * `reply` an API path and a JSON body, builds an activity, and reads back what the screen sent
 * with `requestTo`. It then uses `waitFor` until the reply, which arrives off the main thread,
 * shows up in the views. Signing in with `USER` at level 1 or 2 decides which controls appear, and
 * `tearDown` calls `signIn(null)` so one test's profile does not carry into the next.
 * `RecyclerView` rows exist only after a measure and layout pass, so `layout` runs before every
 * `getChildAt`.
 */
package com.welmerex.gzsite.Activity;

import static android.os.Looper.getMainLooper;
import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.request;
import static com.welmerex.gzsite.TestSupport.signIn;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;
import com.welmerex.gzsite.Util.DateUtils;

import io.github.xudaojie.qrcodelib.CaptureActivity;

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

/**
 * The tabbed worker screens: WorkerInfoActivity (the host), search, worker details with the
 * company move and its trail, check and warning tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerTabsTest {

    /**
     * The `%d` is filled with the user's level. The two companies give the move test a second
     * entry at list index 1, and they also fill the spinner names.
     */
    private static final String USER = "{\"level\":%d,\"companyCodeList\":[{\"loginId\":\"C1\",\"userName\":\"一公司\",\"level\":2},"
            + "{\"loginId\":\"C2\",\"userName\":\"二公司\",\"level\":2}],\"loginAuthList\":[{\"module\":\"4\",\"controlLevel\":\"2\"}]}";

    /**
     * A fresh server per test keeps replies and recorded requests from leaking between tests.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Runs any main-thread work still queued before the server stops and the profile is reset.
        shadowOf(getMainLooper()).idle();
        TestSupport.stopServer();
        signIn(null);
    }

    /**
     * Pulls recorded requests in arrival order and drops those for other paths until one matches
     * exactly. The loop has no bound of its own, so a path the screen never calls leaves the
     * outcome to `request()`.
     */
    private static RecordedRequest requestTo(String path) throws InterruptedException {
        while (true) {
            RecordedRequest request = request();
            if (request.getPath().equals(path)) {
                return request;
            }
        }
    }

    /**
     * Measures at exactly 1080x1920 and lays out at the origin so a `RecyclerView` creates and
     * places its child rows. Without this, `getChildAt(0)` is null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or the view is not a `TextView`.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Always opens worker `w1`. `companyCode` is added only when non-null, so a test can cover the
     * screen without that extra. `setup()` takes the activity through create, start and resume,
     * which is when its first requests go out.
     */
    private static WorkerDetailsActivity details(String companyCode) {
        Intent intent = new Intent(MyApplication.getInstance(), WorkerDetailsActivity.class)
                .putExtra("workerGuid", "w1").putExtra("workerName", "张三").putExtra("workerPhone", "13800000001");
        if (companyCode != null) {
            intent.putExtra("companyCode", companyCode);
        }
        return Robolectric.buildActivity(WorkerDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void workerInfoHasTwoTabsAndSearchOnlyOnTheFirst() {
        // At level 2 the pager has two pages, and the right icon opens search only while page 0 is
        // current.
        signIn(String.format(USER, 2));
        WorkerInfoActivity activity = Robolectric.buildActivity(WorkerInfoActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.worker_viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("在场人员", pager.getAdapter().getPageTitle(0));

        activity.findViewById(R.id.icon_right).performClick();
        assertEquals(SearchWorkerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        pager.setCurrentItem(1);
        // The page change is applied through the main looper, so the visibility is checked only
        // after idling.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.icon_right).getVisibility());
    }

    @Test
    public void searchByNameOpensTheWorkerAndCloses() throws Exception {
        // The project code set here is expected back in the request body under the key
        // `companyCode`.
        MyApplication.getInstance().userProfile.setProjectCodeLast("P1");
        reply("/api/app/worker/getWorkerMasterByName",
                "{\"code\":0,\"data\":[{\"guid\":\"w1\",\"worker_name\":\"张三\",\"phone\":\"13800000001\",\"filePath\":\"\"}]}");
        SearchWorkerActivity activity = Robolectric.buildActivity(SearchWorkerActivity.class).setup().get();
        // typed, so the watcher sees the same text before and after the edit
        ((EditText) activity.findViewById(R.id.worker_search_editText)).getText().append("张");

        // The search request is sent from the text change alone, with no button press.
        JSONObject body = new JSONObject(requestTo("/api/app/worker/getWorkerMasterByName").getBody().readUtf8());
        assertEquals("P1", body.getString("companyCode"));
        assertEquals("张", body.getString("workerName"));
        RecyclerView list = activity.findViewById(R.id.rv_worker_list);
        // The reply's single entry becomes the one list row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        assertEquals("张三", text(list.getChildAt(0), R.id.tv_content));

        // A down and an up at x 50, y 20, 50 ms apart, form a tap inside the first row, which sits
        // at the top after `layout`.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 20, 0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkerDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("w1", started.getStringExtra("workerGuid"));
        assertEquals("张三", started.getStringExtra("workerName"));
        // Besides starting details with the worker's guid and name, the search screen finishes
        // itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scannedCodeIsSearchedAsTheName() throws Exception {
        // The scan button starts `CaptureActivity`. `receiveResult` returns its `result` extra
        // with `RESULT_OK`, and that value must be sent as the `workerName` searched for.
        SearchWorkerActivity activity = Robolectric.buildActivity(SearchWorkerActivity.class).setup().get();
        activity.findViewById(R.id.icon_bar_scan).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "W001"));
        assertEquals("W001", new JSONObject(requestTo("/api/app/worker/getWorkerMasterByName").getBody().readUtf8()).getString("workerName"));
    }

    @Test
    public void detailsTabsShowTrailCheckAndWarnings() throws Exception {
        // At level 2 the company spinner stays hidden. Three replies feed the trail, attendance
        // and warning tabs.
        signIn(String.format(USER, 2));
        reply("/api/app/worker/workerTrack",
                "{\"code\":0,\"data\":[{\"showTime\":\"2026-12-17 08:30:00\",\"address\":\"1号楼\",\"time\":3600}]}");
        reply("/api/app/worker/getWorkerAttendace",
                "{\"code\":0,\"data\":{\"ondutyNum\":\"20\",\"lateAndleave\":\"1\",\"extraHours\":\"6\",\"workHours\":\"160\"}}");
        reply("/api/app/worker/countWarnEventByWorkerId", "{\"code\":0,\"data\":{\"sos\":[{\"warningType\":\"1\",\"warningTime\":\"2026-12-17 10:00:00.0\"}],"
                + "\"danger\":[],\"helmet\":[{\"warningType\":\"4\",\"warningTime\":\"2026-12-17 09:00:00.0\"}]}}");
        WorkerDetailsActivity activity = details(null);
        assertEquals("张三", text(activity.getWindow().getDecorView(), R.id.worker_info_name));
        // only a level-1 user may move a worker
        assertEquals(View.GONE, activity.findViewById(R.id.nice_spinner_code).getVisibility());

        // The trail request carries the worker guid as `workerId`.
        assertEquals("w1", new JSONObject(requestTo("/api/app/worker/workerTrack").getBody().readUtf8()).getString("workerId"));
        RecyclerView trail = activity.findViewById(R.id.rv_trail);
        waitFor(() -> trail.getAdapter().getItemCount() == 1);
        layout(trail);
        // Only the hour and minute of `showTime` are shown, preceded by a space.
        assertEquals(" 08:30", text(trail.getChildAt(0), R.id.event_time));
        assertEquals("1号楼", text(trail.getChildAt(0), R.id.text_location));

        TextView onDuty = activity.findViewById(R.id.tv_onduty);
        waitFor(() -> onDuty.getText().length() > 0);
        // The attendance reply's `ondutyNum` (20) and `workHours` (160) appear with their labels
        // once the reply lands.
        assertEquals("出勤：20", onDuty.getText().toString());
        assertEquals("工作时长：160时", text(activity.getWindow().getDecorView(), R.id.tv_work_hours));

        ((ViewPager) activity.findViewById(R.id.worker_details_viewPager)).setCurrentItem(2);
        // Idling lets the third page be created, and its warning request is sent only then.
        shadowOf(getMainLooper()).idle();
        JSONObject body = new JSONObject(requestTo("/api/app/worker/countWarnEventByWorkerId").getBody().readUtf8());
        assertEquals("w1", body.getString("workerId"));
        // The start time must equal `DateUtils`' value for today.
        assertEquals(DateUtils.getCurrentNowTime_Today(), body.getString("startTime"));
        TextView all = activity.findViewById(R.id.warn_all_num);
        waitFor(() -> all.getText().length() > 0);
        // The total counts entries across all lists: 1 `sos` + 0 `danger` + 1 `helmet` = 2.
        assertEquals("(2)", all.getText().toString());
        RecyclerView warnings = activity.findViewById(R.id.rv_warn);
        layout(warnings);
        // Row 1 holds the helmet entry, so the `sos` row is expected first.
        assertEquals("未佩戴", text(warnings.getChildAt(1), R.id.worker_details_warn_title));
    }

    @Test
    public void detailsTrailNonZeroReplyShowsFailure() throws Exception {
        signIn(String.format(USER, 2));
        // A reply whose `code` is not 0 must end in the failure toast.
        reply("/api/app/worker/workerTrack", "{\"code\":1}");
        details(null);
        // Confirms the trail request went out before waiting for the toast.
        requestTo("/api/app/worker/workerTrack");
        waitFor(() -> ShadowToast.showedToast("失败"));
    }

    @Test
    public void levelOneUserMovesTheWorkerToAnotherCompany() throws Exception {
        // At level 1 the spinner is shown, filled from the user's company list.
        signIn(String.format(USER, 1));
        reply("/api/app/worker/getWorkerMigration", "{\"code\":0,\"data\":true}");
        // The extra is lower-case `c1`, yet the spinner is expected to show the first company's
        // name.
        WorkerDetailsActivity activity = details("c1");
        TextView spinner = activity.findViewById(R.id.nice_spinner_code);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals("一公司", spinner.getText().toString());

        spinner.performClick();
        // Picking item 1 (`C2`) does not move the worker yet; it opens a confirmation that names
        // the worker and the target company.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(getMainLooper()).idle();
        assertEquals("您确定要将张三迁移到二公司吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // Only after the positive button is the migration sent, with the chosen company's
        // `loginId` and the worker guid as `id`.
        JSONObject body = new JSONObject(requestTo("/api/app/worker/getWorkerMigration").getBody().readUtf8());
        assertEquals("C2", body.getString("companyCode"));
        assertEquals("w1", body.getString("id"));
        waitFor(() -> "迁移成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void workerRowOfTheTreeOpensItsDetails() throws Exception {
        // The reply nests one company, one team and one worker, so the tree starts with a single
        // row.
        signIn(String.format(USER, 1));
        reply("/api/app/worker/online", "{\"code\":0,\"data\":[{\"company_name\":\"一号劳务\",\"serviceTeamWorkerCount\":1,\"teamMasterlist\":["
                + "{\"team_name\":\"钢筋班\",\"teamMasterCount\":1,\"workerMasterlist\":[{\"guid\":\"w1\",\"workerName\":\"张三\","
                + "\"phone\":\"13800000001\",\"headingImgUrl\":\"http://127.0.0.1:8686/h.jpg\",\"companyCode\":\"C1\"}]}]}]}");
        WorkerInfoActivity activity = Robolectric.buildActivity(WorkerInfoActivity.class).setup().get();
        RecyclerView tree = activity.findViewById(R.id.rv_worker);
        waitFor(() -> tree.getAdapter().getItemCount() == 1);
        layout(tree);
        // Clicking the company row adds the team as row 1, and clicking that adds the worker as
        // row 2. The list is laid out again after each click so the new row exists as a child
        // view.
        tree.getChildAt(0).performClick();
        layout(tree);
        tree.getChildAt(1).performClick();
        layout(tree);
        tree.getChildAt(2).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkerDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("w1", started.getStringExtra("workerGuid"));
        assertEquals("张三", started.getStringExtra("workerName"));
        // The details intent carries all five worker fields, with `headingImgUrl` passed as
        // `workerPic`.
        assertEquals("13800000001", started.getStringExtra("workerPhone"));
        assertEquals("http://127.0.0.1:8686/h.jpg", started.getStringExtra("workerPic"));
        assertEquals("C1", started.getStringExtra("companyCode"));
    }
}
