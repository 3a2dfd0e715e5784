/*
 * Robolectric tests for the port arrival screens, run against a mock web server. setUp answers the
 * dock, arrival list, history/pre-record, ship-type and delete paths up front. Each test signs in
 * a user whose level and module 11 control level are formatted into USER. The tests drive the
 * host's three pager tabs (current arrivals, history, pre-records) through their fragments, and
 * lay RecyclerViews out by hand to reach rows. They also open the add, edit, ship-picker,
 * goods-entry and details screens directly with the extras their callers pass, then check recorded
 * requests, started intents, dialogs and toasts. part() splits multipart bodies so single fields
 * can be compared exactly.
 */
package com.welmerex.gzsite.Activity;

import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.request;
import static com.welmerex.gzsite.TestSupport.signIn;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Port entry: the current arrivals with their state-driven buttons, pre-arrival add
 * and edit, the ship picker, goods registration (pass or fail), details and leaving port, and the
 * history and pre-record tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ShipArrivalScreensTest {

    /** level: the user's level (row actions); auth: control level of module 11 (add buttons). */
    private static final String USER = "{\"level\":%d,\"companyCode\":\"P1\",\"companyCodeList\":["
            + "{\"loginId\":\"C1\",\"userName\":\"一公司\",\"level\":1},{\"loginId\":\"C9\",\"userName\":\"九公司\",\"level\":2}],"
            + "\"loginAuthList\":[{\"module\":\"11\",\"controlLevel\":\"%d\"}]}";
    /**
     * Two docks, in order. The forms show dock names and send dock codes.
     */
    private static final String DOCKS = "{\"code\":0,\"data\":[{\"dockCode\":\"D1\",\"dockName\":\"一号码头\"},"
            + "{\"dockCode\":\"D2\",\"dockName\":\"二号码头\"}]}";
    /**
     * One arrival for each state 0, 1 and 2, in the order the rows appear. a0 carries every
     * pre-arrival field that the edit and entry forms read; a2 has no dockCode.
     */
    private static final String ARRIVALS = "{\"code\":0,\"data\":["
            + "{\"id\":\"a0\",\"state\":\"0\",\"shipCode\":\"S1\",\"shipName\":\"长江一号\",\"shipType\":\"货船\",\"dockCode\":\"D2\","
            + "\"dockName\":\"二号码头\",\"planStartTime\":\"2024-05-01\",\"planEndTime\":\"2024-05-03\",\"phone\":\"13800000001\"},"
            + "{\"id\":\"a1\",\"state\":\"1\",\"shipCode\":\"S2\",\"shipName\":\"长江二号\",\"dockCode\":\"D1\",\"dockName\":\"一号码头\"},"
            + "{\"id\":\"a2\",\"state\":\"2\",\"shipCode\":\"S3\",\"shipName\":\"长江三号\",\"dockName\":\"一号码头\"}]}";
    /**
     * Served for both the history tab (tag 1) and the pre-record tab (tag 2), so each of those
     * tabs lists h1 and h2. h2 has no shipType.
     */
    private static final String HISTORY = "{\"code\":0,\"data\":{\"list\":["
            + "{\"id\":\"h1\",\"shipName\":\"长江五号\",\"shipType\":\"货船\",\"dockName\":\"一号码头\",\"time\":\"2024-04-01\"},"
            + "{\"id\":\"h2\",\"shipName\":\"长江六号\",\"dockName\":\"二号码头\",\"time\":\"2024-04-02\"}]}}";
    /**
     * The state-0 record a0 as JSON, passed as the "bean" extra to the edit and goods-entry
     * screens.
     */
    private static final String STATE0 = "{\"id\":\"a0\",\"state\":\"0\",\"shipCode\":\"S1\",\"shipName\":\"长江一号\","
            + "\"shipType\":\"货船\",\"dockCode\":\"D2\",\"planStartTime\":\"2024-05-01\",\"planEndTime\":\"2024-05-03\","
            + "\"phone\":\"13800000001\"}";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // P1 is the project code. The add form sends it as companyCode when asking for docks and
        // passes it as "code" to the ship picker.
        MyApplication.getInstance().userProfile.setProjectCodeLast("P1");
        reply("/api/port/getDockCode", DOCKS);
        reply("/api/port/getPortList", ARRIVALS);
        reply("/api/port/getPortHistoryPreList", HISTORY);
        reply("/api/app/ship/getShipType", "{\"code\":0,\"data\":[{\"type_name\":\"货船\"},{\"type_name\":\"客船\"}]}");
        // One delete reply serves both arrival and pre-record deletion; the request body carries
        // only the shipId.
        reply("/api/port/deleteShipNoEntry", "{\"code\":0,\"message\":\"成功\",\"data\":1}");
    }

    @After
    public void tearDown() throws Exception {
        // Drains work still posted to the main looper before the server stops and the user is
        // signed out.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.stopServer();
        signIn(null);
    }

    /** The requests that reached the server so far, by path, each with its body. */
    private static List<RecordedRequest> requests(String path, int count) throws Exception {
        // Collects the first count requests whose path equals this one exactly. Requests with
        // other paths are taken off the queue and dropped, so a later call cannot find them. The
        // loop has no bound of its own.
        List<RecordedRequest> found = new ArrayList<>();
        while (found.size() < count) {
            RecordedRequest r = request();
            if (r.getPath().equals(path)) {
                found.add(r);
            }
        }
        return found;
    }

    /**
     * A tap, then the main looper runs: ButterKnife's click listeners take no second tap until a
     * posted runnable has run.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and gives row i (the rows of a RecyclerView only exist once laid out). */
    private static View row(RecyclerView rv, int i) {
        // Exact measure specs of 1080 by 4000 px make the LayoutManager lay out as many rows as
        // fit. A position outside that area still gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /** Rows of data in the list (an empty list shows one empty-view row). */
    private static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Signs in first so the screen is built for the given level and module 11 control level.
     */
    private ShipArrivalManageActivity openArrivals(int level, int auth) {
        signIn(String.format(USER, level, auth));
        return Robolectric.buildActivity(ShipArrivalManageActivity.class).setup().get();
    }

    private static Fragment tab(ShipArrivalManageActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The caller reads getView() from the result, so getItem must return the fragment the
        // pager has attached for that position.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static RecyclerView listOf(Fragment fragment, int rows) {
        RecyclerView rv = fragment.getView().findViewById(R.id.ship_list_view);
        // Waits until the adapter holds exactly this many data items, which also waits out the
        // list load.
        waitFor(() -> rows(rv) == rows);
        return rv;
    }

    @Test
    public void currentArrivalsShowEachStateWithItsButtons() throws Exception {
        ShipArrivalManageActivity activity = openArrivals(1, 1);
        RecordedRequest list = requests("/api/port/getPortList", 1).get(0);
        String body = list.getBody().readUtf8();
        // The list is asked for "C1", the level-1 company in companyCodeList, rather than the
        // user's own companyCode "P1". Empty state and shipName mean no filter.
        assertTrue(body, body.contains("\"companyCode\":\"C1\"") && body.contains("\"state\":\"\"")
                && body.contains("\"shipName\":\"\""));

        RecyclerView rv = listOf(tab(activity, 0), 3);
        View notEntered = row(rv, 0);
        assertEquals("长江一号", text(notEntered, R.id.txt_name));
        assertEquals("二号码头", text(notEntered, R.id.txt_type));
        // State 0 (not entered) offers editing the ship and deleting it.
        assertEquals("未进港", text(notEntered, R.id.txt_status));
        assertEquals("编辑船舶", text(notEntered, R.id.btn_edit));
        assertEquals(View.VISIBLE, notEntered.findViewById(R.id.btn_delete).getVisibility());
        View waiting = row(rv, 1);
        assertEquals("待离港", text(waiting, R.id.txt_status));
        assertEquals("编辑货物", text(waiting, R.id.btn_edit));
        // State 1 (waiting to leave) edits goods and hides delete.
        assertEquals(View.GONE, waiting.findViewById(R.id.btn_delete).getVisibility());
        View left = row(rv, 2);
        assertEquals("离港", text(left, R.id.txt_status));
        assertEquals(View.VISIBLE, left.findViewById(R.id.btn_view).getVisibility());
        // State 2 (left) shows only the view button.
        assertEquals(View.GONE, left.findViewById(R.id.btn_edit).getVisibility());

        // the state spinner's entries after the header are the states 0, 1 and 2
        click(tab(activity, 0).getView().findViewById(R.id.nice_spinner_status));
        // Item 0 of the dialog is the header, so item 3 is state 2. The loop then skips requests
        // until one filters on that state.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        String filtered = request().getBody().readUtf8();
        while (!filtered.contains("\"state\":\"2\"")) {
            filtered = request().getBody().readUtf8();
        }
    }

    @Test
    public void theStateOfAnArrivalChoosesEditEntryOrDetails() throws Exception {
        ShipArrivalManageActivity activity = openArrivals(1, 1);
        RecyclerView rv = listOf(tab(activity, 0), 3);

        // edit: state 0 edits the pre-arrival, state 1 registers goods
        click(row(rv, 0).findViewById(R.id.btn_edit));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShipArrivalEditActivity.class.getName(), next.getComponent().getClassName());
        // The bean extra is the whole row serialized as JSON, including its id.
        assertTrue(next.getStringExtra("bean").contains("\"id\":\"a0\""));
        click(row(rv, 1).findViewById(R.id.btn_edit));
        assertEquals(ShipEnterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a tap: state 0 registers goods, 1 opens details able to leave port, 2 plain details
        click(row(rv, 0));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShipEnterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("bean").contains("\"shipName\":\"长江一号\""));
        click(row(rv, 1));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShipEnterDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a1", next.getStringExtra("id"));
        // Status 1 opens details in the mode that allows leaving port.
        assertEquals(1, next.getIntExtra("status", 0));
        click(row(rv, 2));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals("a2", next.getStringExtra("id"));
        // State 2 passes no status extra at all, so the details screen gets whatever default it
        // reads.
        assertFalse(next.hasExtra("status"));
        click(row(rv, 2).findViewById(R.id.btn_view));
        assertEquals("a2", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void levelZeroMayOnlyViewAndAddNeedsLevelTwoOfModule11() throws Exception {
        ShipArrivalManageActivity activity = openArrivals(0, 1);
        Fragment current = tab(activity, 0);
        RecyclerView rv = listOf(current, 3);

        click(row(rv, 0).findViewById(R.id.btn_delete));
        assertEquals("您没有该权限", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(row(rv, 0).findViewById(R.id.btn_edit));
        click(row(rv, 1));
        // One null check covers both the edit tap and the row-1 tap, because any start from either
        // would still be queued here.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(row(rv, 2));
        // Level 0 may still open plain details of a ship that has left.
        assertEquals(ShipEnterDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(current.getView().findViewById(R.id.btn_add));
        assertEquals("您没有该权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second host is built for a level-1 user with module 11 at 2, which is the control
        // level the add button needs.
        ShipArrivalManageActivity manager = openArrivals(1, 2);
        click(tab(manager, 0).getView().findViewById(R.id.btn_add));
        assertEquals(ShipArrivalAddActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingAnArrivalAsksFirstThenDropsTheRow() throws Exception {
        ShipArrivalManageActivity activity = openArrivals(1, 1);
        RecyclerView rv = listOf(tab(activity, 0), 3);

        click(row(rv, 0).findViewById(R.id.btn_delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Deleting asks for confirmation first; the request is sent only after the positive
        // button.
        assertEquals("您确定要删除此船舶信息吗？", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest delete = requests("/api/port/deleteShipNoEntry", 1).get(0);
        // The body is exactly the row's id under shipId.
        assertEquals("{\"shipId\":\"a0\"}", delete.getBody().readUtf8());
        waitFor(() -> rows(rv) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyTabListsPastArrivalsAndOpensTheirDetails() throws Exception {
        ShipArrivalManageActivity activity = openArrivals(1, 1);
        Fragment history = tab(activity, 1);
        RecyclerView rv = listOf(history, 2);
        View first = row(rv, 0);
        assertEquals("长江五号", text(first, R.id.txt_name));
        assertEquals("货船", text(first, R.id.txt_ship_type));
        assertEquals("2024-04-01", text(first, R.id.txt_time));

        click(first);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShipEnterDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h1", next.getStringExtra("id"));
        // History rows open details with status 0. The default of -1 tells an absent extra apart
        // from 0.
        assertEquals(0, next.getIntExtra("status", -1));

        // the host's search box filters the history tab it is typed on
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // icon_right opens the host's search bar. Typing into edt_search then sends the filter for
        // the current tab.
        click(activity.findViewById(R.id.icon_right));
        ((EditText) activity.findViewById(R.id.edt_search)).setText("五号");
        boolean found = false;
        while (!found) {
            RecordedRequest r = request();
            String body = r.getBody().readUtf8();
            found = r.getPath().equals("/api/port/getPortHistoryPreList") && body.contains("\"shipName\":\"五号\"");
            if (found) {
                // History filters carry tag 1 and the level-1 company "C1".
                assertTrue(body, body.contains("\"tag\":1") && body.contains("\"companyCode\":\"C1\""));
            }
        }
        // emptying the box lists the whole history again
        ((EditText) activity.findViewById(R.id.edt_search)).setText("");
        String all;
        do {
            all = request().getBody().readUtf8();
        } while (!all.contains("\"shipName\":\"\"") || !all.contains("\"tag\":1"));
        // and the pre-records tab
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.findViewById(R.id.icon_right));
        ((EditText) activity.findViewById(R.id.edt_search)).setText("六号");
        String pre;
        do {
            pre = request().getBody().readUtf8();
        } while (!pre.contains("\"shipName\":\"六号\"") || !pre.contains("\"tag\":2"));
        // and closing the bar lists all the pre-records again
        click(activity.findViewById(R.id.search_back));
        do {
            pre = request().getBody().readUtf8();
        } while (!pre.contains("\"shipName\":\"\"") || !pre.contains("\"tag\":2"));
    }

    @Test
    public void aFullPageOfHistoryOrPreRecordsAsksForTheNextAtTheListEnd() throws Exception {
        StringBuilder page = new StringBuilder("{\"code\":0,\"data\":{\"list\":[");
        // Builds exactly 20 rows, a full page, which is what makes the list ask for more.
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append("{\"id\":\"h").append(i).append("\",\"shipName\":\"船").append(i).append("\"}");
        }
        reply("/api/port/getPortHistoryPreList", page + "]}}");
        ShipArrivalManageActivity activity = openArrivals(1, 1);
        for (int tab = 1; tab <= 2; tab++) {
            // Position 20 lies past the last data row (index 19), so scrolling there and laying it
            // out reaches the list end and triggers the next-page load.
            RecyclerView rv = listOf(tab(activity, tab), 20);
            rv.scrollToPosition(20);
            row(rv, 20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        boolean history = false, pre = false;
        while (!history || !pre) {
            String body = request().getBody().readUtf8();
            // Page 2 must be requested once with tag 1 and once with tag 2; the loop ends only
            // when both have been seen.
            history |= body.contains("\"page\":2") && body.contains("\"tag\":1");
            pre |= body.contains("\"page\":2") && body.contains("\"tag\":2");
        }
    }

    @Test
    public void preRecordsMayOnlyBeDeletedByLevelOne() throws Exception {
        ShipArrivalManageActivity viewer = openArrivals(2, 1);
        RecyclerView rv = listOf(tab(viewer, 2), 2);
        click(row(rv, 0).findViewById(R.id.btn_delete));
        assertEquals("您没有该权限", ShadowToast.getTextOfLatestToast());
        // Level 2 is refused before any confirmation dialog is built.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ShipArrivalManageActivity manager = openArrivals(1, 1);
        RecyclerView list = listOf(tab(manager, 2), 2);
        click(row(list, 1).findViewById(R.id.btn_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // Level 1 deletes the second pre-record, and its id "h2" is sent.
        assertEquals("{\"shipId\":\"h2\"}", requests("/api/port/deleteShipNoEntry", 1).get(0).getBody().readUtf8());
        waitFor(() -> rows(list) == 1);
    }

    @Test
    public void aUserWithNoLevelOneCompanyPicksItsOwnCompanyOnThePreRecordsTab() throws Exception {
        signIn("{\"level\":1,\"companyBelongId\":\"B1\",\"companyBelongName\":\"本公司\",\"companyCodeList\":["
                + "{\"loginId\":\"C9\",\"userName\":\"九公司\",\"level\":2}],\"loginAuthList\":[{\"module\":\"11\",\"controlLevel\":\"1\"}]}");
        ShipArrivalManageActivity activity = Robolectric.buildActivity(ShipArrivalManageActivity.class).setup().get();
        Fragment pre = tab(activity, 2);
        listOf(pre, 2);
        TextView company = pre.getView().findViewById(R.id.nice_spinner_code);
        // With no level-1 company in the list, the company picker starts on the user's own
        // companyBelongName.
        assertEquals("本公司", company.getText().toString());
        // Drains the opening requests, stopping once no request arrives within 300 ms, so the
        // request read next is the one caused by the pick.
        while (TestSupport.server.takeRequest(300, TimeUnit.MILLISECONDS) != null) {
            // the requests of opening
        }

        click(company);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // the pre-records are asked again for the user's own company
        String body = requests("/api/port/getPortHistoryPreList", 1).get(0).getBody().readUtf8();
        // Picking item 0 resends the pre-record request with companyBelongId "B1" and tag 2.
        assertTrue(body, body.contains("\"companyCode\":\"B1\"") && body.contains("\"tag\":2"));
        assertEquals("本公司", company.getText().toString());
    }

    @Test
    public void addPreArrivalPicksAShipAndSendsTheForm() throws Exception {
        signIn(String.format(USER, 1, 2));
        reply("/api/port/insertPreShip", "{\"code\":0,\"message\":\"成功\",\"data\":1}");
        ShipArrivalAddActivity activity = Robolectric.buildActivity(ShipArrivalAddActivity.class).setup().get();
        // The dock request body holds only the project code.
        assertEquals("{\"companyCode\":\"P1\"}", requests("/api/port/getDockCode", 1).get(0).getBody().readUtf8());
        Spinner docks = activity.findViewById(R.id.spinner_type);
        waitFor(() -> docks.getAdapter() != null);
        // Before any dock is chosen the spinner shows its header prompt.
        assertEquals("请选择到货方式", docks.getSelectedItem());

        click(activity.findViewById(R.id.bt_select));
        // Submitting with no ship chosen is stopped by a toast before anything is sent.
        assertEquals("请选择船舶", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.layout_ship));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ShipSearchListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("P1", pick.getStringExtra("code"));
        // 112 is the result code that the ship picker itself sets on a pick, as the picker test
        // checks.
        shadowOf(activity).receiveResult(pick, 112, new Intent().putExtra("code", "S1").putExtra("name", "长江一号"));
        assertEquals("长江一号", text(activity.getWindow().getDecorView(), R.id.txt_ship));

        docks.setSelection(1);
        ((TextView) activity.findViewById(R.id.text_start_time)).setText("2024-05-01");
        ((TextView) activity.findViewById(R.id.text_end_time)).setText("2024-05-03");
        ((TextView) activity.findViewById(R.id.text_mobile)).setText("13800000001");
        // Runs the posted spinner selection and text updates before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.findViewById(R.id.bt_select));

        String body = requests("/api/port/insertPreShip", 1).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"shipCode\":\"S1\"") && body.contains("\"shipName\":\"长江一号\"")
                && body.contains("\"dockCode\":\"D2\"") && body.contains("\"planStartTime\":\"2024-05-01\"")
                && body.contains("\"planEndTime\":\"2024-05-03\"") && body.contains("\"phone\":\"13800000001\""));
        waitFor(() -> "成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The form finishes after a delay that must fit inside the 500 ms advanced here.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editPreArrivalStartsFromTheRecordAndSendsItsId() throws Exception {
        signIn(String.format(USER, 1, 2));
        reply("/api/port/editPreShip", "{\"code\":0,\"message\":\"成功\",\"data\":1}");
        ShipArrivalEditActivity activity = Robolectric.buildActivity(ShipArrivalEditActivity.class,
                new Intent().putExtra("bean", STATE0)).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals("长江一号", text(root, R.id.txt_ship));
        assertEquals("2024-05-01", text(root, R.id.text_start_time));
        Spinner docks = activity.findViewById(R.id.spinner_type);
        waitFor(() -> docks.getAdapter() != null);
        // The record's dockCode "D2" preselects its dock by name once the dock list arrives.
        assertEquals("二号码头", docks.getSelectedItem());

        ((TextView) activity.findViewById(R.id.text_mobile)).setText("13900000002");
        click(activity.findViewById(R.id.bt_select));
        String body = requests("/api/port/editPreShip", 1).get(0).getBody().readUtf8();
        // The edit request carries the record's id as shipId together with the changed phone.
        assertTrue(body, body.contains("\"shipId\":\"a0\"") && body.contains("\"dockCode\":\"D2\"")
                && body.contains("\"phone\":\"13900000002\""));

        // without the record there is nothing to edit
        ShipArrivalEditActivity empty = Robolectric.buildActivity(ShipArrivalEditActivity.class).setup().get();
        click(empty.findViewById(R.id.bt_select));
        // With no bean extra, submitting only shows the reload toast.
        assertEquals("船舶信息错误，请重新加载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shipPickerSearchesByNameAndReturnsTheShip() throws Exception {
        reply("/api/app/ship/shipList", "{\"code\":0,\"data\":{\"list\":[{\"shipCode\":\"S1\",\"shipName\":\"长江一号\",\"shipType\":\"货船\"}]}}");
        ShipSearchListActivity activity = Robolectric.buildActivity(ShipSearchListActivity.class,
                new Intent().putExtra("code", "P1").putExtra("bind", 0)).setup().get();
        String body = requests("/api/app/ship/shipList", 1).get(0).getBody().readUtf8();
        // The first page is asked with the passed code, pageNum 1 and isBind taken from the "bind"
        // extra; it has no shipName key.
        assertTrue(body, body.contains("\"companyCode\":\"P1\"") && body.contains("\"pageNum\":1")
                && body.contains("\"isBind\":0") && !body.contains("shipName"));

        RecyclerView rv = activity.findViewById(R.id.ship_list_view);
        waitFor(() -> rows(rv) == 1);
        click(activity.findViewById(R.id.icon_right));
        ((EditText) activity.findViewById(R.id.edt_search)).setText("长江");
        // The typed text is sent as shipName.
        assertTrue(requests("/api/app/ship/shipList", 1).get(0).getBody().readUtf8().contains("\"shipName\":\"长江\""));
        waitFor(() -> rows(rv) == 1);
        View first = row(rv, 0);
        assertEquals("货船", text(first, R.id.text_two));
        click(first);
        // A tap returns code 112 with the ship's code and name and finishes the picker.
        assertEquals(112, shadowOf(activity).getResultCode());
        assertEquals("S1", shadowOf(activity).getResultIntent().getStringExtra("code"));
        assertEquals("长江一号", shadowOf(activity).getResultIntent().getStringExtra("name"));
        assertTrue(activity.isFinishing());
    }

    private ShipEnterActivity openEntry() throws Exception {
        signIn(String.format(USER, 1, 2));
        // Cargo g1 with its unit is what the goods dialog offers at position 0. The unit is
        // appended to the count in the goods list.
        reply("/api/app/ship/getCargoInfo", "{\"code\":0,\"data\":[{\"id\":\"g1\",\"cargoName\":\"黄沙\",\"unit\":\"吨\"},"
                + "{\"id\":\"g2\",\"cargoName\":\"水泥\",\"unit\":\"袋\"}]}");
        reply("/api/port/enterPort", "{\"code\":0,\"message\":\"登记成功\",\"data\":1}");
        ShipEnterActivity activity = Robolectric.buildActivity(ShipEnterActivity.class,
                new Intent().putExtra("bean", STATE0)).setup().get();
        // The entry form starts from STATE0, a record in state 0 with dock D2.
        Spinner docks = activity.findViewById(R.id.spinner_code);
        waitFor(() -> docks.getAdapter() != null);
        // the ship's own dock comes preselected
        assertEquals("二号码头", docks.getSelectedItem());
        assertEquals("长江一号", text(activity.getWindow().getDecorView(), R.id.text_name));
        return activity;
    }

    /** The text of one part of a multipart body. */
    private static String part(String body, String name) {
        int start = body.indexOf("name=\"" + name + "\"");
        if (start < 0) {
            return null;
        }
        // Skips to the blank line that ends the part's headers (the 4 characters of CRLF CRLF) and
        // reads up to the next CRLF followed by "--". For a reason part whose value is the typed
        // text, that text is returned with nothing around it; a name that never appears gives
        // null.
        start = body.indexOf("\r\n\r\n", start) + 4;
        return body.substring(start, body.indexOf("\r\n--", start));
    }

    @Test
    public void aFailedEntryNeedsItsRejectReason() throws Exception {
        ShipEnterActivity activity = openEntry();
        // the switch starts off: the fail section with the reason
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_faild).getVisibility());
        click(activity.findViewById(R.id.bt_select));
        // In fail mode a reason is required before sending.
        assertEquals("请输入不合格原因", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.text_result)).setText("货物受潮");
        click(activity.findViewById(R.id.bt_select));
        RecordedRequest entry = requests("/api/port/enterPort", 1).get(0);
        String body = entry.getBody().readUtf8();
        assertEquals("2", part(body, "stockStatus"));
        assertEquals("货物受潮", part(body, "reason"));
        assertEquals("a0", part(body, "shipId"));
        assertEquals("D2", part(body, "dockCode"));
        // A failed entry sends stockStatus "2" and the reason, with no stockList part.
        assertNull(part(body, "stockList"));
        waitFor(() -> "登记成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The screen finishes only after a delay shorter than the second advanced here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPassedEntryNeedsGoodsFromTheGoodsDialog() throws Exception {
        ShipEnterActivity activity = openEntry();
        // The toggle switches to pass mode, which swaps the fail section for the standard one.
        click(activity.findViewById(R.id.toggle));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_standard).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_faild).getVisibility());
        click(activity.findViewById(R.id.bt_select));
        assertEquals("请选择货物", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.btn_goods));
        // The dialog's root view is reached through its OK button so its other fields can be
        // found.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).getRootView();
        Button ok = dialog.findViewById(R.id.btn_ok);
        click(ok);
        // OK checks the cargo name first and the count second, with one toast each.
        assertEquals("请选择货物名称", ShadowToast.getTextOfLatestToast());
        ((Spinner) dialog.findViewById(R.id.spinner_type)).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        click(ok);
        assertEquals("请选择货物数量", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.text_num)).setText("30");
        click(ok);
        RecyclerView goods = activity.findViewById(R.id.rv_task_goods);
        assertEquals(1, goods.getAdapter().getItemCount());
        // A goods row shows count and unit together, for example "30" and a unit of 吨 give "30吨".
        assertEquals("30吨", text(row(goods, 0), R.id.text_two));

        ((EditText) activity.findViewById(R.id.text_man)).setText("王五");
        ((EditText) activity.findViewById(R.id.text_remark)).setText("卸在东侧");
        click(activity.findViewById(R.id.bt_select));
        String body = requests("/api/port/enterPort", 1).get(0).getBody().readUtf8();
        assertEquals("1", part(body, "stockStatus"));
        assertEquals("王五", part(body, "senderPerson"));
        assertEquals("卸在东侧", part(body, "desc"));
        String stock = part(body, "stockList");
        assertTrue(stock, stock.contains("\"cargoName\":\"黄沙\"") && stock.contains("\"cargoCount\":\"30\"")
                && stock.contains("\"id\":\"g1\""));
        // A passed entry sends stockStatus "1", the sender and description, and the goods as JSON
        // with the cargo id, but no reason part.
        assertNull(part(body, "reason"));
    }

    /**
     * %s is the status text that chooses the pass or fail section. The single image URL's path is
     * /a.jpg, which the photo test answers.
     */
    private static final String DETAILS = "{\"code\":0,\"data\":{\"shipName\":\"长江二号\",\"shipType\":\"货船\","
            + "\"dockName\":\"一号码头\",\"status\":\"%s\",\"operatorPerson\":\"王五\",\"wtDesc\":\"卸在东侧\",\"reason\":\"货物受潮\","
            + "\"stockList\":[{\"cargoName\":\"黄沙\",\"cargoCount\":\"30\",\"unit\":\"吨\"}],\"imgList\":[\"http://127.0.0.1:8686/a.jpg\"]}}";

    @Test
    public void editingARegisteredArrivalShowsItsSavedPhotos() throws Exception {
        // the saved photos download on an io thread, which shows the wait dialog too
        reply("/api/port/getPortDetail", String.format(DETAILS, "合格"));
        // Answers the saved photo's download.
        reply("/a.jpg", "saved photo");
        signIn(String.format(USER, 1, 2));
        ShipEnterActivity activity = Robolectric.buildActivity(ShipEnterActivity.class,
                new Intent().putExtra("bean", STATE0.replace("\"state\":\"0\"", "\"state\":\"1\""))).setup().get();
        RecyclerView pictures = activity.findViewById(R.id.rv_task_pic);
        // Waits until the picture list holds two items once the saved photo is loaded.
        waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        assertEquals("王五", ((EditText) activity.findViewById(R.id.text_man)).getText().toString());
    }

    @Test
    public void detailsOfAWaitingShipLetItLeavePortAfterAConfirm() throws Exception {
        reply("/api/port/getPortDetail", String.format(DETAILS, "合格"));
        reply("/api/port/updateLeavePort", "{\"code\":0,\"message\":\"成功\",\"data\":1}");
        ShipEnterDetailsActivity activity = Robolectric.buildActivity(ShipEnterDetailsActivity.class,
                new Intent().putExtra("id", "a1").putExtra("status", 1)).setup().get();
        // Details are asked by shipId, taken from the "id" extra.
        assertEquals("{\"shipId\":\"a1\"}", requests("/api/port/getPortDetail", 1).get(0).getBody().readUtf8());
        View root = activity.getWindow().getDecorView();
        waitFor(() -> "长江二号".equals(text(root, R.id.text_name)));
        assertEquals("一号码头", text(root, R.id.text_docker));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_standard).getVisibility());
        assertEquals("王五", text(root, R.id.text_man));
        RecyclerView goods = activity.findViewById(R.id.rv_task_goods);
        // The details goods row shows the count without its unit.
        assertEquals("30", text(row(goods, 0), R.id.text_two));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_task_pic)).getAdapter().getItemCount());

        Button leave = activity.findViewById(R.id.bt_select);
        // With status 1 the bottom button reads as the leave-port action.
        assertEquals("离港", leave.getText().toString());
        click(leave);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定此船舶要离港吗？", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Leaving is sent only after the positive button of the confirmation, with the record's id
        // as shipId.
        assertEquals("{\"shipId\":\"a1\"}", requests("/api/port/updateLeavePort", 1).get(0).getBody().readUtf8());
        waitFor(() -> "成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The screen finishes only after a delay shorter than the 500 ms advanced here.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailsOfAFailedEntryShowTheReasonAndOnlyClose() throws Exception {
        reply("/api/port/getPortDetail", String.format(DETAILS, "不合格"));
        ShipEnterDetailsActivity activity = Robolectric.buildActivity(ShipEnterDetailsActivity.class,
                new Intent().putExtra("id", "h1").putExtra("status", 0)).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> "货物受潮".equals(text(root, R.id.text_result)));
        // A "不合格" status shows the fail section with the reason and hides the standard one.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_faild).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_standard).getVisibility());

        click(activity.findViewById(R.id.bt_select));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With status 0 the button only closes the screen, with no confirmation dialog.
        assertTrue(activity.isFinishing());
    }
}
