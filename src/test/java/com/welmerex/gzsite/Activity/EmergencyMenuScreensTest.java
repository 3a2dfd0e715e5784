/*
 * These Robolectric tests drive the emergency menu, staff list, plan pages, event list, pushed
 * alert popups, meeting notices and the staff-notify dialog against the mock HTTP server that
 * TestSupport runs. Most tests follow the same pattern: queue a canned JSON answer for a path with
 * reply, build an activity, read the request it sent with request, then check the views the answer
 * filled, waiting with waitFor where the answer arrives off the main thread. Pushes are simulated
 * by broadcasting the push SDK's message intent to the app, and popups are found by scanning the
 * window manager's root views. setUp starts the server and signs in a user before each test, and
 * tearDown stops the server; some tests sign in again with another company list. The row helpers
 * lay a RecyclerView out at a fixed size so that its rows exist before they are read or tapped.
 */
package com.welmerex.gzsite.Activity;

import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.request;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.welmerex.gzsite.Fragment.FragmentWarnMeeting;
import com.welmerex.gzsite.Model.WarnMeetingBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;
import com.welmerex.gzsite.trtc.TRTCNewRoomActivity;
import com.xuexiang.xutil.data.DateUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The emergency menu, staff, plans and event list (EmergencyActivity, EmergencyUserActivity,
 * EmergencyPlanActivity, EmergencyResultActivity), the pushed emergency alert, the pushed meeting
 * notice (FragmentWarnMeeting's list) and notifying staff from the meeting room (TRTCNewRoomActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyMenuScreensTest {

    /**
     * The %s receives a comma-joined list of COMPANY objects. Later assertions look for loginId u1
     * (for example {"id":"u1"} in the alert report) and workerName 王五 (as the details bean's
     * meeting name).
     */
    private static final String USER = "{\"loginId\":\"u1\",\"workerName\":\"王五\",\"companyCode\":\"C1\","
            + "\"companyCodeList\":[%s]}";
    /**
     * A company has a loginId, a display name and an integer level. In the event-list tests the
     * level decides which companies the spinner offers: level 2 and level 3 companies are left
     * out, while levels 0 and 1 are kept.
     */
    private static final String COMPANY = "{\"loginId\":\"%s\",\"userName\":\"%s\",\"level\":%d}";
    /**
     * msgType and level select the popup's type text and level text. msgName and crashdesc appear
     * as given, and crashEventId "e1" is the msgid that tapping the popup passes on.
     */
    private static final String ALERT = "{\"msgType\":\"%s\",\"level\":%d,\"msgName\":\"%s\",\"crashdesc\":\"三号楼起火\","
            + "\"crashEventId\":\"e1\"}";

    @Before
    public void setUp() throws Exception {
        TestSupport.enableClicks();
        TestSupport.startServer();
        // The default user has C1 at level 1 and C2 at level 2. The staff and notifier requests
        // send this user's companyCode, C1.
        TestSupport.signIn(String.format(USER, String.format(COMPANY, "C1", "一公司", 1) + ","
                + String.format(COMPANY, "C2", "二公司", 2)));
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer();
    }

    private static void click(View view) {
        // Idling the main looper after the click lets posted work run before the test asserts,
        // such as activity starts, dialogs and click re-enabling.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Under Robolectric, a RecyclerView creates row views only during a layout pass. Without a
     * measure and layout at an exact 1080x1920, findViewByPosition would return null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list, int position) {
        // The list is laid out again on every call, so rows added since the last pass (for example
        // by expanding a group) exist. A position outside the laid-out area still gives null.
        layout(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Sends a DOWN and then, 50 ms later, an UP at the row's centre through the list itself, then
     * idles the looper. Example: a row with left 0, width 1080, top 0 and height 200 is tapped at
     * (540, 100).
     */
    private static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String startedClass(Activity activity) {
        // Each call removes one intent from the shadow's started queue. Consecutive calls
        // therefore check successive starts in the order they happened.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** A custom message as the push service hands it to the app. */
    private static void push(String json) {
        // The broadcast is limited to the app's own package and carries the JSON under
        // EXTRA_MESSAGE, the form in which the push SDK delivers a custom message. Idling
        // afterwards lets the receiver run.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, json));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The alert popups on screen. */
    private static List<View> popups(Activity activity) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        List<View> found = new ArrayList<>();
        for (View root : windows.getViews()) {
            // Only popup roots contain R.id.mLine, so the activity's own decor view is not
            // counted.
            if (root.findViewById(R.id.mLine) != null) {
                found.add(root);
            }
        }
        return found;
    }

    @Test
    public void menuOpensStaffPlansAndEvents() {
        EmergencyActivity menu = Robolectric.buildActivity(EmergencyActivity.class).setup().get();
        assertEquals("应急管理", text(menu, R.id.text_context));
        // Each start is read right after its click so the queue never holds more than one intent.
        // Tapping icon_left then finishes the menu.
        click(menu.findViewById(R.id.linear_one));
        assertEquals(EmergencyUserActivity.class.getName(), startedClass(menu));
        click(menu.findViewById(R.id.linear_two));
        assertEquals(EmergencyPlanActivity.class.getName(), startedClass(menu));
        click(menu.findViewById(R.id.linear_three));
        assertEquals(EmergencyResultActivity.class.getName(), startedClass(menu));
        click(menu.findViewById(R.id.icon_left));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void staffListsTheCompanysGroupsAndDialsANumber() throws Exception {
        // There is one group with two people. State "1" and state "2" give the two flag texts
        // checked below, and the second person has no phone.
        reply("/api/crashNew/getEmWorker", "{\"code\":0,\"data\":[{\"groupName\":\"救援组\",\"personList\":["
                + "{\"workerName\":\"张三\",\"state\":\"1\",\"job\":\"组长\",\"phone\":\"13800000001\"},"
                + "{\"workerName\":\"李四\",\"state\":\"2\",\"job\":\"组员\"}]}]}");
        EmergencyUserActivity staff = Robolectric.buildActivity(EmergencyUserActivity.class).setup().get();
        // The body holds only the signed-in user's companyCode field.
        assertEquals("{\"companyCode\":\"C1\"}", request().getBody().readUtf8());
        RecyclerView list = staff.findViewById(R.id.expanded_listView);
        // The answer arrives asynchronously. At first the list holds only the collapsed group row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("救援组", text(row(list, 0), R.id.group_item_name));
        // The "共计2人" count comes from the size of personList.
        assertEquals("共计2人", text(row(list, 0), R.id.group_item_num));

        // Tapping the group expands it: 1 group row plus 2 people makes 3 items, with the people
        // at positions 1 and 2.
        tapRow(list, 0);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 1);
        assertEquals("张三", text(first, R.id.text_name));
        // State "1" shows 已通知 here, and state "2" shows 响应 at position 2.
        assertEquals("已通知", text(first, R.id.text_flag));
        assertEquals("组长", text(first, R.id.text_category));
        assertEquals("响应", text(row(list, 2), R.id.text_flag));

        click(first.findViewById(R.id.text_phone));
        Intent dial = shadowOf(staff).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with tel: plus the phone; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        // no number, nothing to dial
        click(row(list, 2).findViewById(R.id.text_phone));
        assertNull(shadowOf(staff).getNextStartedActivity());
    }

    @Test
    public void eachPlanOpensThePageOfItsNumber() {
        EmergencyPlanActivity plans = Robolectric.buildActivity(EmergencyPlanActivity.class).setup().get();
        // four_img starts AgentWebActivity with path 5, and tener_img starts it with path 16.
        click(plans.findViewById(R.id.four_img));
        Intent next = shadowOf(plans).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("path", 0));
        click(plans.findViewById(R.id.tener_img));
        assertEquals(16, shadowOf(plans).getNextStartedActivity().getIntExtra("path", 0));

        // AgentWebActivity is built from the very intent the plan screen started, so path 5
        // becomes the loaded page /plan/5.html on the local server.
        AgentWebActivity plan = Robolectric.buildActivity(AgentWebActivity.class, next).setup().get();
        assertEquals("应急预案", text(plan, R.id.text_context));
        // The page's WebView is the first child of the about_web container.
        WebView page = (WebView) ((LinearLayout) plan.findViewById(R.id.about_web)).getChildAt(0);
        assertEquals("http://127.0.0.1:8686/plan/5.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void eventListShowsTheCompanysEventsAndOpensOne() throws Exception {
        // This sign-in replaces the user from setUp: C1 at level 2, C2 at level 1 and C3 at level
        // 0.
        TestSupport.signIn(String.format(USER, String.format(COMPANY, "C1", "一公司", 2) + ","
                + String.format(COMPANY, "C2", "二公司", 1) + "," + String.format(COMPANY, "C3", "三公司", 0)));
        reply("/api/crashNew/getEmEvent", "{\"code\":0,\"data\":{\"list\":[{\"msgId\":\"m1\",\"level\":\"1\","
                + "\"crashTypeId\":\"火灾\",\"status\":\"1\",\"roomNo\":\"r1\",\"crashCreater\":\"张三\","
                + "\"createTime\":\"2024-05-01 08:30:00\"}]}}");
        EmergencyResultActivity events = Robolectric.buildActivity(EmergencyResultActivity.class).setup().get();
        // a company of level 2 is not offered: the first one offered is asked for
        JSONObject body = new JSONObject(request().getBody().readUtf8());
        // The first request asks for page 1 of 10 with isToday 0.
        assertEquals("C2", body.getString("companyCode"));
        assertEquals(0, body.getInt("isToday"));
        assertEquals(1, body.getInt("pageNum"));
        assertEquals(10, body.getInt("pageSize"));
        // The spinner shows the userName of the company that was asked for.
        assertEquals("二公司", text(events, R.id.nice_spinner_code));

        RecyclerView list = events.findViewById(R.id.rv_frag_my_receiver);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        View row = row(list, 0);
        assertEquals("火灾", text(row, R.id.text_one));
        // Level "1" is shown as I级, and status "1" is shown as 已发布.
        assertEquals("I级", text(row, R.id.text_two));
        assertEquals("已发布", text(row, R.id.text_three));
        tapRow(list, 0);
        Intent details = shadowOf(events).getNextStartedActivity();
        assertEquals(EmergencyDetailsActivity.class.getName(), details.getComponent().getClassName());
        // msgid comes from msgId and room from roomNo. The bean's meeting name is the signed-in
        // workerName, not a field of the answer.
        assertEquals("m1", details.getStringExtra("msgid"));
        assertEquals("r1", details.getStringExtra("room"));
        assertEquals("王五", ((WarnMeetingBean) details.getParcelableExtra("bean")).getMeetingName());

        // The spinner opens a list dialog of the offered companies, C2 then C3. Choosing item 1
        // reloads the list for C3.
        events.findViewById(R.id.nice_spinner_code).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("C3", new JSONObject(request().getBody().readUtf8()).getString("companyCode"));
    }

    @Test
    public void eventListWithNoCompanyOfferedAsksForTheFirstOne() throws Exception {
        // The answer is queued before the sign-in, and its list is empty.
        reply("/api/crashNew/getEmEvent", "{\"code\":0,\"data\":{\"list\":[]}}");
        TestSupport.signIn(String.format(USER, String.format(COMPANY, "C1", "一公司", 2) + ","
                + String.format(COMPANY, "C2", "二公司", 3)));
        EmergencyResultActivity events = Robolectric.buildActivity(EmergencyResultActivity.class).setup().get();
        // Both companies have excluded levels (2 and 3), so nothing is offered. The request falls
        // back to the first company, C1, and the spinner text stays empty.
        assertEquals("C1", new JSONObject(request().getBody().readUtf8()).getString("companyCode"));
        assertEquals("", text(events, R.id.nice_spinner_code));
    }

    @Test
    public void pushedEmergencyPopsUpAndItsBackdropOpensTheEvent() throws Exception {
        reply("/api/crashNew/acceptInfo", "{\"code\":0,\"data\":true}");
        EmergencyActivity screen = Robolectric.buildActivity(EmergencyActivity.class).setup().get();
        // Receiving the alert posts {"id":"u1"} to acceptInfo, and the popup appears afterwards.
        push(String.format(ALERT, "621020241484316672", 2, "三号楼配电房"));
        assertEquals("{\"id\":\"u1\"}", request().getBody().readUtf8());
        waitFor(() -> popups(screen).size() == 1);
        View popup = popups(screen).get(0);
        // This msgType shows 触电, and level 2 shows Ⅱ级.
        assertEquals("触电", text(popup, R.id.text_name));
        assertEquals("Ⅱ级", text(popup, R.id.text_one));
        assertEquals("三号楼配电房", text(popup, R.id.text_two));
        assertEquals("三号楼起火", text(popup, R.id.text_three));

        // Tapping the mLine backdrop opens the details for crashEventId e1 and removes the popup.
        click(popup.findViewById(R.id.mLine));
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(EmergencyDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("e1", details.getStringExtra("msgid"));
        assertTrue(popups(screen).isEmpty());
    }

    @Test
    public void alertWhileOneShowsIsIgnoredAndUnknownTypeOrLevelLeavesTheTexts() throws Exception {
        reply("/api/crashNew/acceptInfo", "{\"code\":0,\"data\":true}");
        EmergencyActivity screen = Robolectric.buildActivity(EmergencyActivity.class).setup().get();
        // Type "1" and level 4 match no known value, so the name and level texts stay empty;
        // msgName is still shown.
        push(String.format(ALERT, "1", 4, "未知"));
        waitFor(() -> popups(screen).size() == 1);
        View popup = popups(screen).get(0);
        assertEquals("", text(popup, R.id.text_name));
        assertEquals("", text(popup, R.id.text_one));

        // a second alert while this one shows: not reported, not shown
        push(String.format(ALERT, "621020184148180992", 1, "二号楼"));
        // The sleep lasts 1.7 s of real time, then the looper is idled, giving an ignored alert
        // the chance to send a request or show a popup. The request count stays at 1, the first
        // acceptInfo.
        Thread.sleep(1700);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, popups(screen).size());
        assertEquals(1, TestSupport.server.getRequestCount());

        // closed: the next alert comes through
        click(popup.findViewById(R.id.btn_one));
        assertTrue(popups(screen).isEmpty());
        // This msgType shows 火灾 and level 3 shows Ⅲ级. Its acceptInfo report brings the request
        // count to 2.
        push(String.format(ALERT, "621020184148180992", 3, "二号楼"));
        waitFor(() -> popups(screen).size() == 1);
        assertEquals("火灾", text(popups(screen).get(0), R.id.text_name));
        assertEquals("Ⅲ级", text(popups(screen).get(0), R.id.text_one));
        assertEquals(2, TestSupport.server.getRequestCount());
    }

    @Test
    public void pushedMeetingNoticeJoinsTheMeetingList() {
        // The notices are stamped with the present time, formatted with the library's
        // yyyyMMddHHmmss pattern.
        String now = DateUtils.getNowString(DateUtils.yyyyMMddHHmmss.get());
        // Neither push has a msgType. The fragment built after both pushes lists both notices, so
        // they are kept between the push and the fragment's creation.
        push("{\"roomNo\":\"r1\",\"meetingName\":\"王五\",\"crashEventDesc\":\"三号楼起火\",\"createTime\":\"" + now + "\"}");
        push("{\"roomNo\":\"r2\",\"meetingName\":\"赵六\",\"createTime\":\"" + now + "\"}");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentWarnMeeting meetings = new FragmentWarnMeeting();
        // commitNow adds the fragment synchronously, so its view and list exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, meetings).commitNow();
        RecyclerView list = meetings.getView().findViewById(R.id.rv_my_receiver);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 holds the second notice pushed, so the room started is r2.
        tapRow(list, 1);
        Intent room = shadowOf(host).getNextStartedActivity();
        assertEquals(TRTCNewRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("r2", room.getStringExtra("room_id"));
    }

    @Test
    public void meetingRoomOfAnEmergencyNotifiesThePickedStaff() throws Exception {
        Intent fromNotice = new Intent().putExtra("room_id", "r1").putExtra("user_id", "王五");
        TRTCNewRoomActivity noticeRoom = Robolectric.buildActivity(TRTCNewRoomActivity.class, fromNotice).setup().get();
        // A room opened without a bean hides the notifier button.
        assertEquals(View.GONE, noticeRoom.findViewById(R.id.btn_notifier).getVisibility());

        // The middle person has an empty workerName.
        reply("/api/crashNew/getEmWorker", "{\"code\":0,\"data\":[{\"groupName\":\"救援组\",\"personList\":["
                + "{\"workerName\":\"张三\",\"phone\":\"13800000001\"},{\"workerName\":\"\",\"phone\":\"13800000009\"},"
                + "{\"workerName\":\"李四\",\"phone\":\"13800000002\"}]}]}");
        reply("/api/crashNew/getEmergencyWorker", "{\"code\":0,\"data\":\"已通知1人\"}");
        WarnMeetingBean meeting = new WarnMeetingBean();
        meeting.setId("m1");
        meeting.setRoomNo("r1");
        meeting.setMeetingName("王五");
        // The same extras plus a bean give a room whose notifier button works.
        TRTCNewRoomActivity room = Robolectric.buildActivity(TRTCNewRoomActivity.class,
                new Intent(fromNotice).putExtra("bean", meeting)).setup().get();
        click(room.findViewById(R.id.btn_notifier));
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("notifier");
        assertNotNull(dialog);
        assertEquals("{\"companyCode\":\"C1\"}", request().getBody().readUtf8());
        RecyclerView list = dialog.getView().findViewById(R.id.rv_user);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // Tapping the group title expands it to 3 items: the group row plus two people. Of the
        // three people in the answer, the one with an empty workerName is not listed.
        click(row(list, 0).findViewById(R.id.txt_title));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("张三", text(row(list, 1), R.id.txt_name));
        // Only 张三 is ticked.
        click(row(list, 1).findViewById(R.id.cb_select));
        click(dialog.getView().findViewById(R.id.btn_notification));

        RecordedRequest notice = request();
        assertEquals("/api/crashNew/getEmergencyWorker", notice.getPath());
        // roomNo and id come from the bean. phone holds only the phones of ticked people, here
        // one.
        JSONObject body = new JSONObject(notice.getBody().readUtf8());
        assertEquals("r1", body.getString("roomNo"));
        assertEquals("m1", body.getString("id"));
        JSONArray phones = body.getJSONArray("phone");
        assertEquals(1, phones.length());
        assertEquals("13800000001", phones.getString(0));
        // The toast shows the answer's data string, and after sending the dialog is removed.
        waitFor(() -> "已通知1人".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(room.getSupportFragmentManager().findFragmentByTag("notifier"));
    }

    @Test
    public void notifyDialogStillNotifiesAfterTheRoomIsRecreated() throws Exception {
        reply("/api/crashNew/getEmWorker", "{\"code\":0,\"data\":[{\"groupName\":\"救援组\",\"personList\":["
                + "{\"workerName\":\"张三\",\"phone\":\"13800000001\"}]}]}");
        reply("/api/crashNew/getEmergencyWorker", "{\"code\":0,\"data\":\"已通知1人\"}");
        WarnMeetingBean meeting = new WarnMeetingBean();
        meeting.setId("m1");
        meeting.setRoomNo("r1");
        // The controller is kept so the activity can be recreated with the dialog open.
        ActivityController<TRTCNewRoomActivity> controller = Robolectric.buildActivity(TRTCNewRoomActivity.class,
                new Intent().putExtra("room_id", "r1").putExtra("user_id", "王五").putExtra("bean", meeting)).setup();
        click(controller.get().findViewById(R.id.btn_notifier));
        // The first staff request is consumed here, so the request() after recreate reads the one
        // sent by the restored dialog.
        assertEquals("/api/crashNew/getEmWorker", request().getPath());

        // e.g. the phone is turned while the dialog is open
        controller.recreate();
        // The fragment manager restores the dialog under the same tag, and the dialog loads the
        // staff again.
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("notifier");
        assertEquals("/api/crashNew/getEmWorker", request().getPath());
        RecyclerView list = dialog.getView().findViewById(R.id.rv_user);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.txt_title));
        click(row(list, 1).findViewById(R.id.cb_select));
        click(dialog.getView().findViewById(R.id.btn_notification));

        RecordedRequest notice = request();
        assertEquals("/api/crashNew/getEmergencyWorker", notice.getPath());
        // The restored dialog still has the bean's room, r1.
        assertEquals("r1", new JSONObject(notice.getBody().readUtf8()).getString("roomNo"));
    }
}
