/*
 * Robolectric tests for the score screens, run against a mock web server. setUp signs in a user
 * whose module 12 control level is fixed at 2 and whose module 11 level is formatted into USER.
 * Each test builds one activity the way its caller starts it and answers its endpoint with a
 * canned reply. It then checks the recorded request, the toasts, the started intents and the rows
 * of the laid-out lists. The helpers run the main looper before reading views because toasts,
 * started intents and list rows only appear once posted work has run. tearDown drains the looper,
 * stops the server and signs the user out.
 */
package com.welmerex.gzsite.Activity;

import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.signIn;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;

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

import java.time.Duration;

/**
 * Scores, each screen started as its caller starts it; the approval is in TaskScreensTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreScreensTest {

    /** Module 11 (the gate of the briefing row) and module 12 (scores) at the given levels. */
    private static final String USER = "{\"loginId\":\"U9\",\"workerName\":\"王经理\",\"companyCode\":\"C1\",\"level\":1,"
            + "\"companyCodeList\":[{\"loginId\":\"C1\",\"userName\":\"一公司\",\"level\":2}],"
            + "\"loginAuthList\":[{\"module\":\"11\",\"controlLevel\":\"%s\"},{\"module\":\"12\",\"controlLevel\":\"2\"}]}";

    @Before
    public void setUp() throws Exception {
        TestSupport.enableClicks();
        TestSupport.startServer();
        // The format slot is module 11's control level: "2" lets the briefing row open, and the
        // menu test signs in again with "1" to close it.
        signIn(String.format(USER, "2"));
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.stopServer();
        // signIn(null) clears the user, so the next test starts with no one signed in.
        signIn(null);
    }

    /**
     * Takes recorded requests in arrival order and drops each one whose path does not start with
     * the prefix, so unrelated requests (for example from opening the screen) are consumed and
     * lost. The loop has no bound of its own: it ends only when TestSupport.request returns a
     * match or throws.
     */
    private static RecordedRequest requestTo(String path) throws Exception {
        while (true) {
            RecordedRequest request = TestSupport.request();
            if (request.getPath().startsWith(path)) {
                return request;
            }
        }
    }

    /**
     * Idles before the tap so pending layout and listener setup are done, and after it so the
     * handler's posted work (toasts, started activities) has run before the caller asserts.
     */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Advances one second of looper time so adapter updates and layout settle. findViewByPosition
     * gives null for a row that is not laid out, and rowText then fails with a
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started intent, so each call sees only starts after the previous call; null
     * means the tap opened nothing.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void scoreMenuGatesOnlyTheBriefingRowOnModuleEleven() {
        ScoreMainActivity activity = Robolectric.buildActivity(ScoreMainActivity.class).setup().get();
        assertEquals("积分管理", text(activity, R.id.text_context));
        click(activity.findViewById(R.id.linear_one));
        assertEquals(ScoreManagerAcitvity.class.getName(), started(activity));
        click(activity.findViewById(R.id.linear_two));
        assertEquals(ScoreSspActivity.class.getName(), started(activity));
        click(activity.findViewById(R.id.linear_three));
        assertEquals(ScoreStatisticsActivty.class.getName(), started(activity));

        // score module 12 at 2 does not open the briefing: the row asks module 11
        signIn(String.format(USER, "1"));
        // With module 11 now at "1", row one is refused with the no-permission toast. Row two is
        // gated on module 12, which is still at 2, so it still opens.
        click(activity.findViewById(R.id.linear_one));
        assertNull(started(activity));
        assertEquals("您没有该权限", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.linear_two));
        assertEquals(ScoreSspActivity.class.getName(), started(activity));
    }

    @Test
    public void briefingSendsTimeAttendeesContentAndBothPhotoSets() throws Exception {
        reply("/api/app/score/addDisclose", "{\"code\":0,\"message\":\"发布成功\"}");
        ScoreManagerAcitvity activity = Robolectric.buildActivity(ScoreManagerAcitvity.class).setup().get();
        // Each submit reports only the first empty field, in the order: time, attendees, content,
        // site photo, signature photo. The test fills them one at a time so every toast names the
        // next check.
        click(activity.findViewById(R.id.btn_sumbit));
        assertEquals("请选择会议时间", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.txt_task_time));
        // Accepts the picker's default value; the field must then read as year-month-day
        // hours:minutes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String time = text(activity, R.id.txt_task_time);
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        click(activity.findViewById(R.id.btn_sumbit));
        assertEquals("请选择参会人员", ShadowToast.getTextOfLatestToast());

        // attendees from ScoreWorkerSelectList (request 101), the content from ScoreContentListActivity (request 102)
        row(activity.findViewById(R.id.rv_workers), 0).performClick();
        // Row 0 of the attendee list starts the picker for a result. The JSON array fed back
        // supplies the card numbers that the request later sends joined as "K1,K2".
        Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScoreWorkerSelectList.class.getName(), select.getComponent().getClassName());
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("DoWorkerBean",
                "[{\"guid\":\"g1\",\"workerName\":\"张三\",\"cardNumber\":\"K1\"},{\"guid\":\"g2\",\"workerName\":\"李四\",\"cardNumber\":\"K2\"}]"));
        click(activity.findViewById(R.id.btn_sumbit));
        assertEquals("请选择会议内容", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.text_note));
        Intent content = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScoreContentListActivity.class.getName(), content.getComponent().getClassName());
        // The content picker returns an id and a name. The id is sent as educateType, and the name
        // both fills text_note and is sent as educateName.
        shadowOf(activity).receiveResult(content, Activity.RESULT_OK, new Intent().putExtra("id", "c7").putExtra("name", "高处作业交底"));
        assertEquals("高处作业交底", text(activity, R.id.text_note));
        click(activity.findViewById(R.id.btn_sumbit));
        assertEquals("请选择现场照片", ShadowToast.getTextOfLatestToast());

        TaskScreensTest.pickPhoto(activity, R.id.rv_task_pic, 0);
        click(activity.findViewById(R.id.btn_sumbit));
        assertEquals("请选择签字照片", ShadowToast.getTextOfLatestToast());
        TaskScreensTest.pickPhoto(activity, R.id.rv_sign_pic, 0);
        click(activity.findViewById(R.id.btn_sumbit));

        // The body is multipart, so each field is checked by its name="…" header and by its value
        // appearing somewhere in the body.
        String body = requestTo("/api/app/score/addDisclose").getBody().readUtf8();
        for (String[] part : new String[][]{{"meetingTime", time}, {"educateType", "c7"}, {"educateName", "高处作业交底"},
                {"cardNumberList", "K1,K2"}}) {
            assertTrue(part[0] + "\n" + body, body.contains("name=\"" + part[0] + "\"") && body.contains(part[1]));
        }
        // Both photo sets arrive as file parts, named files1 and files2.
        assertTrue(body, body.contains("name=\"files1\"; filename=") && body.contains("name=\"files2\"; filename="));
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screen finishes only after a delay, which must be shorter than the 1.1 s advanced
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void briefingContentPickReturnsIdAndName() throws Exception {
        reply("/api/app/score/getEducateList", "{\"code\":0,\"data\":[{\"id\":\"c7\",\"name\":\"高处作业交底\"},{\"id\":\"c8\",\"name\":\"临电交底\"}]}");
        ScoreContentListActivity activity = Robolectric.buildActivity(ScoreContentListActivity.class).setup().get();
        // Waits until the list request has reached the server before polling the adapter.
        requestTo("/api/app/score/getEducateList");
        RecyclerView list = activity.findViewById(R.id.rv_content);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("临电交底", rowText(list, 1, R.id.txt_content));
        // Tapping a row sets RESULT_OK with that row's id and name ("c8" for row 1) and finishes
        // the picker.
        row(list, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("c8", shadowOf(activity).getResultIntent().getStringExtra("id"));
        assertEquals("临电交底", shadowOf(activity).getResultIntent().getStringExtra("name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void snapshotScoresListTheCompanyAndOpenTheApproval() throws Exception {
        reply("/api/app/score/getTaskScoreList", "{\"code\":0,\"data\":{\"list\":[{\"id\":\"k2\",\"tagName\":\"高处作业\",\"note\":\"护栏缺失\",\"endTime\":\"2024-07-05 18:00\"}]}}");
        ScoreSspActivity activity = Robolectric.buildActivity(ScoreSspActivity.class).setup().get();
        // The list asks for the signed-in user's companyCode "C1" and starts at page 1.
        JSONObject sent = new JSONObject(requestTo("/api/app/score/getTaskScoreList").getBody().readUtf8());
        assertEquals("C1", sent.getString("companyCode"));
        assertEquals(1, sent.getInt("pageNum"));
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() >= 1 && "高处作业".equals(rowText(list, 0, R.id.task_title)));
        row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A tap opens the approval details with the row's id as taskId and taskType true.
        assertEquals(TaskFinishDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("k2", next.getStringExtra("taskId"));
        assertTrue(next.getBooleanExtra("taskType", false));
    }

    @Test
    public void statisticsListEveryWorkerWithTheWholeScore() throws Exception {
        reply("/api/app/score/getScoreAll", "{\"code\":0,\"data\":{\"list\":[{\"workerName\":\"张三\",\"score\":\"87.9\"},{\"workerName\":\"李四\",\"score\":\"-3\"}]}}");
        ScoreStatisticsActivty activity = Robolectric.buildActivity(ScoreStatisticsActivty.class).setup().get();
        assertEquals("积分统计", text(activity, R.id.text_context));
        JSONObject sent = new JSONObject(requestTo("/api/app/score/getScoreAll").getBody().readUtf8());
        assertEquals("C1", sent.getString("companyCode"));
        assertEquals(1, sent.getInt("pageNum"));
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals("张三", rowText(list, 0, R.id.txt_name));
        // "87.9" is shown as "87": the fraction is dropped, not rounded. "-3" is shown unchanged.
        assertEquals("87", rowText(list, 0, R.id.txt_score));
        assertEquals("-3", rowText(list, 1, R.id.txt_score));
    }

    @Test
    public void personalScoresAskForTheWorkerAndShowEachRecord() throws Exception {
        reply("/api/app/score/getScoreList", "{\"code\":0,\"data\":{\"workerScoreBeans\":{\"list\":["
                + "{\"message\":\"发现安全隐患\",\"time\":\"2024-07-05\",\"score\":\"5\"},{\"message\":\"未戴安全帽\",\"time\":\"2024-07-06\",\"score\":\"-2\"}]}}}");
        // as the settings tab starts it
        ScorePersonListActivity activity = Robolectric.buildActivity(ScorePersonListActivity.class,
                new Intent().putExtra("id", "U9").putExtra("name", "王经理")).setup().get();
        assertEquals("王经理的积分", text(activity, R.id.text_context));
        // The id extra from the starting intent is sent as the worker id.
        assertEquals("U9", new JSONObject(requestTo("/api/app/score/getScoreList").getBody().readUtf8()).getString("id"));
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals("发现安全隐患", rowText(list, 0, R.id.txt_content));
        // A positive score gains a "+" sign ("5" becomes "+5"), while a negative one such as "-2"
        // keeps its own sign.
        assertEquals("+5", rowText(list, 0, R.id.txt_score));
        assertEquals("-2", rowText(list, 1, R.id.txt_score));
    }
}
