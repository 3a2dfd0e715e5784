/*
 * Drives the two worker-info fragments, each in a bare FragmentActivity, against the local server
 * from TestSupport. Each test signs in a user built from USER, with the worker module's
 * controlLevel put into its %s, and registers a canned reply for an API path. It then adds the
 * fragment and checks the request it sent and the views it filled once the reply has come back
 * through the main looper. FragmentWorkerPresent's tests cover the collapsible company, team and
 * worker list, the failure toast and the add button's permission check. FragmentWorkerStatistics's
 * tests cover the totals, the bar chart and the query button.
 */
package com.welmerex.gzsite.Fragment;

import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.request;
import static com.welmerex.gzsite.TestSupport.signIn;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.welmerex.gzsite.Activity.AddUserActivity;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The two tabs of WorkerInfoActivity (the worker tree and the statistics), each in a plain
 * FragmentActivity while their host waits for FragmentFactory.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerFragmentsTest {

    /**
     * JSON of a UserInfoBean with two companies, of which the fragments are expected to query with
     * the first, C1. The %s is the controlLevel of the module "4" auth entry, so
     * String.format(USER, "1") gives a user who can only view and "2" one whom the add button lets
     * through.
     */
    private static final String USER = "{\"level\":1,\"companyCodeList\":[{\"loginId\":\"C1\",\"userName\":\"一公司\",\"level\":2},"
            + "{\"loginId\":\"C2\",\"userName\":\"二公司\",\"level\":2}],\"loginAuthList\":[{\"module\":\"4\",\"controlLevel\":\"%s\"}]}";

    /**
     * Reply of worker/online. Company c1 has one team with two workers and serviceTeamWorkerCount
     * 2. Company c2 has count 0 and no teams, and is there to check that such companies are
     * dropped from the list.
     */
    private static final String TREE = "{\"code\":0,\"data\":["
            + "{\"guid\":\"c1\",\"company_name\":\"一号劳务\",\"serviceTeamWorkerCount\":2,\"teamMasterlist\":["
            + "{\"guid\":\"t1\",\"team_name\":\"钢筋班\",\"teamMasterCount\":2,\"workerMasterlist\":["
            + "{\"guid\":\"w1\",\"workerName\":\"张三\",\"phone\":\"13800000001\",\"companyCode\":\"C1\"},"
            + "{\"guid\":\"w2\",\"workerName\":\"李四\",\"phone\":\"13800000002\",\"companyCode\":\"C1\"}]}]},"
            + "{\"guid\":\"c2\",\"company_name\":\"二号劳务\",\"serviceTeamWorkerCount\":0,\"teamMasterlist\":[]}]}";

    /**
     * Set by show(); tests read toasts and started activities through it.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // Besides starting the server, this turns ButterKnife click handling back on, which the
        // add-button clicks depend on.
        TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // lets a debounced click enable clicks again before the next test
        shadowOf(getMainLooper()).idle();
        TestSupport.stopServer();
        // The user lives in the MyApplication singleton, so it is cleared here or the next test
        // would start signed in.
        signIn(null);
    }

    private View show(Fragment fragment) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction before returning, so getView() below is non-null; a plain
        // commit would leave it pending and the view null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** The tv_content texts of the laid-out rows. */
    private static List<String> rows(RecyclerView rv) {
        // The RecyclerView has children only after a layout pass, so each call measures and lays
        // it out at a fixed 1080x1920 first; rows beyond that height would not be counted.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Assumes every row layout, whether company, team or worker, has a tv_content
            // TextView.
            texts.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
        return texts;
    }

    @Test
    public void workerTreeShowsCompaniesWithWorkersAndExpandsToWorkers() throws Exception {
        signIn(String.format(USER, "1"));
        reply("/api/app/worker/online", TREE);
        View root = show(new FragmentWorkerPresent());

        // The fragment posts JSON whose companyCode is the first entry of companyCodeList, C1
        // rather than C2.
        assertEquals("C1", new JSONObject(request().getBody().readUtf8()).getString("companyCode"));
        RecyclerView rv = root.findViewById(R.id.rv_worker);
        // The reply is handled off the main thread, so waitFor idles the main looper until the
        // adapter has been filled.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // the company without workers is left out, and groups start closed
        assertEquals("[一号劳务]", rows(rv).toString());
        // The group row shows serviceTeamWorkerCount 2 as 共计2人.
        assertEquals("共计2人", ((TextView) rv.getChildAt(0).findViewById(R.id.worker_num)).getText().toString());

        // Clicking a closed company row inserts its team rows below it, and clicking the team row
        // next inserts that team's workers.
        rv.getChildAt(0).performClick();
        assertEquals("[一号劳务, 钢筋班]", rows(rv).toString());
        rv.getChildAt(1).performClick();
        assertEquals("[一号劳务, 钢筋班, 张三, 李四]", rows(rv).toString());
        View worker = rv.getChildAt(2);
        assertEquals("13800000001", ((TextView) worker.findViewById(R.id.worker_group_phone)).getText().toString());
        assertEquals("C1", ((TextView) worker.findViewById(R.id.worker_companycode)).getText().toString());
        // A worker row keeps the worker's guid as the tag of tv_content.
        assertEquals("w1", worker.findViewById(R.id.tv_content).getTag());

        // Collapsing the company also removes the rows of the team opened beneath it, leaving one
        // row.
        rv.getChildAt(0).performClick();
        assertEquals("[一号劳务]", rows(rv).toString());
    }

    @Test
    public void workerTreeNonZeroReplyShowsFailure() throws Exception {
        signIn(String.format(USER, "1"));
        // Any code other than 0 gives the toast 失败 instead of a list; the server's message "x" is
        // not shown.
        reply("/api/app/worker/online", "{\"code\":1,\"message\":\"x\"}");
        show(new FragmentWorkerPresent());
        // request() only waits until the request reached the server; waitFor then lets the failed
        // reply reach the toast.
        request();
        waitFor(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addButtonNeedsWorkerAuthLevelTwo() throws Exception {
        signIn(String.format(USER, "1"));
        View root = show(new FragmentWorkerPresent());
        // With controlLevel 1 the click only shows no_permission and starts no activity.
        root.findViewById(R.id.btn_add).performClick();
        assertEquals(activity.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Idling runs ButterKnife's posted re-enable after the first click; without it the second
        // click would be dropped by the debounce.
        shadowOf(getMainLooper()).idle();
        // The same fragment is reused after signing in again with level 2, so the permission is
        // read from the current user at click time.
        signIn(String.format(USER, "2"));
        root.findViewById(R.id.btn_add).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddUserActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void statisticsShowsTeamFiguresForFirstCompany() throws Exception {
        signIn(String.format(USER, "1"));
        // All four totals come as strings; onDutyHoursList has two teams, which the hours chart is
        // checked against below.
        reply("/api/app/worker/getWorkerNo", "{\"code\":0,\"data\":{\"onDutyNo\":\"5\",\"workerNumOnDuty\":\"4\",\"onDutyHours\":\"32\","
                + "\"csWorkerAveHour\":\"8\",\"onDutyHoursList\":[{\"teamName\":\"钢筋班\",\"hour\":20},{\"teamName\":\"木工班\",\"hour\":12}],"
                + "\"workerNumOnDutyList\":[{\"teamName\":\"钢筋班\",\"workerNumOnDuty\":3}],"
                + "\"csWorkerAveHourList\":[{\"teamName\":\"钢筋班\",\"averageHours\":8}]}}");
        View root = show(new FragmentWorkerStatistics());

        // The body carries the first company and the range exactly as shown in the two date
        // TextViews.
        JSONObject body = new JSONObject(request().getBody().readUtf8());
        assertEquals("C1", body.getString("companyCode"));
        TextView start = root.findViewById(R.id.text_start_time);
        TextView end = root.findViewById(R.id.text_end_time);
        assertEquals(start.getText().toString(), body.getString("startTime"));
        assertEquals(end.getText().toString(), body.getString("endTime"));

        TextView onDuty = root.findViewById(R.id.text_noise_tsp);
        // The on-duty count lands in the view with id text_noise_tsp; its text stays empty until
        // the reply is handled.
        waitFor(() -> onDuty.getText().length() > 0);
        // Each figure gets a unit suffix: 人 for head counts, 时 for hours.
        assertEquals("5人", onDuty.getText().toString());
        assertEquals("4人", ((TextView) root.findViewById(R.id.tv_onwork)).getText().toString());
        assertEquals("32时", ((TextView) root.findViewById(R.id.tv_work_time)).getText().toString());
        assertEquals("8时", ((TextView) root.findViewById(R.id.tv_aver_time)).getText().toString());
        BarChart hours = root.findViewById(R.id.chart_worker_statistics);
        // One bar per entry of onDutyHoursList, and the x-axis formatter maps index 1 to the
        // second team's name.
        assertEquals(2, hours.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("木工班", hours.getXAxis().getValueFormatter().getFormattedValue(1f));
    }

    @Test
    public void statisticsNonZeroReplyAndQueryButton() throws Exception {
        signIn(String.format(USER, "1"));
        // A non-zero code here gives the toast 请求失败, a different text from the worker tree's 失败.
        reply("/api/app/worker/getWorkerNo", "{\"code\":3}");
        View root = show(new FragmentWorkerStatistics());
        request();
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));

        // The query button sends a new request with the range shown, which the server records
        // after the first one.
        root.findViewById(R.id.select_date_btn).performClick();
        assertTrue(new JSONObject(request().getBody().readUtf8()).has("startTime"));
    }
}
