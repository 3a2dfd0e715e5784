/*
 * Exercises the safety-task screens: creating a task, picking handlers and score workers, the
 * started and received task lists, handling a pending task, and passing or failing a finished
 * task's score. Each test queues mock-server answers, builds the screen with its caller's intent,
 * drives it with clicks, row taps and faked activity results, and then checks the request bodies
 * and the toasts, dialogs and results it leaves behind. requestTo skips requests a screen sends
 * along the way to reach the one under test. setUp signs in user U9 of company C1 and sets the
 * last project code to P1, so a request body shows which of the two codes a screen sends.
 */
package com.welmerex.gzsite.Activity;

import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.signIn;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.Fragment.FragmentMyReceiver;
import com.welmerex.gzsite.Fragment.FragmentMyStart;
import com.welmerex.gzsite.Model.DoTaskListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;

import net.arvin.selector.SelectorActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Tasks and the score approval, each screen started as its caller starts it; the two task tabs in
 * a plain FragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest {

    /**
     * Company C1 differs from the project code P1 set in setUp, so bodies tell the sources apart:
     * tags and the manager list send P1, the score tree sends C1.
     */
    private static final String USER = "{\"loginId\":\"U9\",\"workerName\":\"王经理\",\"companyCode\":\"C1\",\"level\":1}";
    /**
     * Two tags; the build screen makes one radio button per tag, so choosing child 1 sends tag id
     * t2.
     */
    private static final String TAGS = "{\"code\":0,\"data\":[{\"tagId\":\"t1\",\"tagName\":\"高处作业\"},{\"tagId\":\"t2\",\"tagName\":\"临时用电\"}]}";
    /**
     * One company holding one team of two workers and one team with no workers; the score tree
     * leaves the empty team out.
     */
    private static final String TREE = "{\"code\":0,\"data\":[{\"team_name\":\"一公司\",\"teamMasterlist\":["
            + "{\"team_name\":\"钢筋班\",\"workerMasterlist\":[{\"guid\":\"g1\",\"workerName\":\"张三\",\"phone\":\"13800000001\",\"cardNumber\":\"K1\"},"
            + "{\"guid\":\"g2\",\"workerName\":\"李四\",\"phone\":\"13800000002\",\"cardNumber\":\"K2\"}]},"
            + "{\"team_name\":\"空班\",\"workerMasterlist\":[]}]}]}";
    /**
     * Task details as ssp/info returns them: eventLevel 3, score 5, two handlers and one score
     * worker; the handling, finished and review screens all read it.
     */
    private static final String INFO = "{\"code\":0,\"data\":{\"tagName\":\"高处作业\",\"eventLevel\":\"3\",\"note\":\"护栏缺失\","
            + "\"finishNote\":\"已补装\",\"endTime\":\"2024-07-05 18:00\",\"score\":\"5\",\"imgPath\":[\"http://127.0.0.1:8686/a.png\"],"
            + "\"finishImgPaths\":[\"http://127.0.0.1:8686/b.png\"],\"worker\":[{\"worker_NAME\":\"张三\"},{\"worker_NAME\":\"李四\"}],"
            + "\"scoreWorker\":[{\"worker_NAME\":\"王五\"}]}}";

    @Before
    public void setUp() throws Exception {
        TestSupport.enableClicks();
        TestSupport.startServer();
        signIn(USER);
        MyApplication.getInstance().userProfile.setProjectCodeLast("P1");
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.stopServer();
        signIn(null);
        MyApplication.getInstance().userProfile.setProjectCodeLast(null);
    }

    private static RecordedRequest requestTo(String path) throws Exception {
        // Takes recorded requests in order and drops those whose path does not start with the
        // given prefix, which also lets a query string follow; if none matches it ends with
        // request()'s failure.
        while (true) {
            RecordedRequest request = TestSupport.request();
            if (request.getPath().startsWith(path)) {
                return request;
            }
        }
    }

    /** ButterKnife's debounced clicks come back on through a main-looper post: run it before each tap. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // The second idle runs what the click posted, such as dialogs and toasts, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message must match exactly before the positive button is pressed; the idle then runs
        // what the button posts, such as the request.
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(RecyclerView list, int position) {
        // A second of looper time lets the RecyclerView lay out its rows, so findViewByPosition
        // finds the row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.getLayoutManager().findViewByPosition(position);
        // The tap goes to the row's centre in list coordinates; a row with left 0, width 480, top
        // 100 and height 60 gets x 240 and y 130.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point reach the list as a tap, so handlers that
        // watch the list's touch events see it, not only the row's own click listener.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the add cell of a photo grid and hands back one real picture from the picker. */
    static void pickPhoto(Activity activity, int grid, int addCell) throws Exception {
        tapRow(activity.findViewById(grid), addCell);
        // Tapping the add cell must start the image selector for a result.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectorActivity.class.getName(), picker.getComponent().getClassName());
        // A real 8x8 PNG is written to the cache dir so code that reads or uploads the file finds
        // an actual image; handlingSends later looks for its name site.png in the upload.
        File photo = new File(activity.getCacheDir(), "site.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The path comes back under key_back_pictures with RESULT_OK, as the selector returns it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("key_back_pictures", picked));
    }

    private static DoTaskListBean.DataBean.ListBean handler(String empId, String name) {
        // Builds a handler row through Gson from only empId and workerName, the fields these tests
        // send and read back.
        return new Gson().fromJson("{\"empId\":\"" + empId + "\",\"workerName\":\"" + name + "\"}",
                DoTaskListBean.DataBean.ListBean.class);
    }

    private BuildTaskActivity openBuild() throws Exception {
        // The tags reply is queued before the build because the screen asks for tags while it is
        // set up; the body must be exactly the P1 company code.
        reply("/api/app/ssp/tags", TAGS);
        BuildTaskActivity activity = Robolectric.buildActivity(BuildTaskActivity.class,
                new Intent().putExtra("isChange", "0")).setup().get();
        assertEquals("{\"companyCode\":\"P1\"}", requestTo("/api/app/ssp/tags").getBody().readUtf8());
        ViewGroup types = activity.findViewById(R.id.type_radio_group);
        // Two radio buttons appear once the tag reply is parsed, one per tag.
        waitFor(() -> types.getChildCount() == 2);
        return activity;
    }

    /** Fills the whole BuildTaskActivity form except the add-or-subtract choice; handlers come back from DoTaskWorkerActivity as it answers. */
    private void fillBuild(BuildTaskActivity activity) throws Exception {
        pickPhoto(activity, R.id.rv_task_pic, 0);
        // Child 1 is the second tag, t2; the third grade button is the one the submit test expects
        // to send level 3.
        click(((ViewGroup) activity.findViewById(R.id.type_radio_group)).getChildAt(1));
        click(((ViewGroup) activity.findViewById(R.id.grade_radio_group)).getChildAt(2));
        // Opens the deadline picker and accepts its preset value, which fills the deadline text.
        click(activity.findViewById(R.id.layout_title_time));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) activity.findViewById(R.id.text_note)).setText("护栏缺失");
        List<DoTaskListBean.DataBean.ListBean> handlers = new ArrayList<>();
        handlers.add(handler("e1", "张三"));
        handlers.add(handler("e2", "李四"));
        // Row 0 of the handler list is the add entry while no handler is chosen; tapping it starts
        // DoTaskWorkerActivity for a result.
        tapRow(activity.findViewById(R.id.rv_do_task_worker), 0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DoTaskWorkerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Result code 102 with the list under DoWorkerBean is what DoTaskWorkerActivity itself
        // returns, as handlerPickerReturnsTheCheckedWorkers shows.
        shadowOf(activity).receiveResult(pick.intent, 102, new Intent().putExtra("DoWorkerBean", (Serializable) handlers));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buildTaskSendsPhotoHandlersDeadlineTagGradeNoteAndScoreWorkers() throws Exception {
        reply("/api/app/ssp/add", "{\"code\":0}");
        BuildTaskActivity activity = openBuild();
        assertEquals("新增任务", text(activity, R.id.text_context));
        fillBuild(activity);
        String deadline = text(activity, R.id.text_task_time);
        // The accepted deadline is shown as year-month-day hour:minute and is expected in the
        // request as shown.
        assertTrue(deadline, deadline.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        // score workers from ScoreWorkerSelectList, then the add-or-subtract choice
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((RecyclerView) activity.findViewById(R.id.rv_do_task_score)).getLayoutManager().findViewByPosition(0).performClick();
        // The score-worker add row starts ScoreWorkerSelectList with the current choice as JSON,
        // "[]" while none is chosen.
        Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScoreWorkerSelectList.class.getName(), select.getComponent().getClassName());
        assertEquals("[]", select.getStringExtra("worker"));
        // Unlike the handler picker, this one returns its workers as a JSON string, here the
        // single guid g1.
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("DoWorkerBean",
                "[{\"guid\":\"g1\",\"workerName\":\"张三\",\"cardNumber\":\"K1\"}]"));
        click(activity.findViewById(R.id.btn_submit_task));
        // Submitting before the add-or-subtract choice is refused with a toast; choosing rb_sub
        // then sends symbol 2.
        assertEquals("请选择加分或减分项", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.rb_sub));

        click(activity.findViewById(R.id.btn_submit_task));
        // Submit asks for confirmation first; the request goes out only after the positive button.
        confirm("您确定要发起此任务吗？");
        String body = requestTo("/api/app/ssp/add").getBody().readUtf8();
        // The body is multipart: each field is found by its name= header plus its value anywhere
        // in the body; workerIds, for example, is the handlers' empIds joined by commas, "e1,e2".
        for (String[] part : new String[][]{{"companyCode", "P1"}, {"workerIds", "e1,e2"}, {"tags", "t2"},
                {"endTime", deadline}, {"note", "护栏缺失"}, {"level", "3"}, {"socrePeopleIds", "g1"}, {"symbol", "2"}}) {
            assertTrue(part[0] + "\n" + body, body.contains("name=\"" + part[0] + "\"") && body.contains(part[1]));
        }
        // The picked photo travels as a part named files with a filename.
        assertTrue(body, body.contains("name=\"files\"; filename="));
        waitFor(() -> "成功发起任务".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast a second dialog offers to share the task.
        assertEquals("您确定要分享此任务吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void buildTaskChecksPhotoDeadlineAndHandlerBeforeItAsks() throws Exception {
        BuildTaskActivity activity = openBuild();
        // The checks run in order photo, deadline, handler, and each failing submit shows only the
        // first unmet one.
        click(activity.findViewById(R.id.btn_submit_task));
        assertEquals("请至少选择一个图片！", ShadowToast.getTextOfLatestToast());
        pickPhoto(activity, R.id.rv_task_pic, 0);
        click(activity.findViewById(R.id.btn_submit_task));
        assertEquals("请选择截止时间！", ShadowToast.getTextOfLatestToast());

        click(((ViewGroup) activity.findViewById(R.id.type_radio_group)).getChildAt(0));
        click(((ViewGroup) activity.findViewById(R.id.grade_radio_group)).getChildAt(0));
        click(activity.findViewById(R.id.layout_title_time));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) activity.findViewById(R.id.text_note)).setText("护栏缺失");
        // The time picker left the latest dialog; comparing against it shows the failed handler
        // check opened no confirmation.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(activity.findViewById(R.id.btn_submit_task));
        assertEquals("请至少选择一个处理人员！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void handlerPickerReturnsTheCheckedWorkers() throws Exception {
        reply("/api/app/ssp/manager", "{\"code\":0,\"data\":{\"list\":[{\"empId\":\"e1\",\"workerName\":\"张三\",\"workType\":\"钢筋工\"},"
                + "{\"empId\":\"e2\",\"workerName\":\"李四\",\"workType\":\"电工\"}]}}");
        // as BuildTaskActivity starts it: the handlers so far and the trailing add entry
        List<DoTaskListBean.DataBean.ListBean> now = new ArrayList<>();
        now.add(handler("e1", "张三"));
        now.add(new DoTaskListBean.DataBean.ListBean());
        DoTaskWorkerActivity activity = Robolectric.buildActivity(DoTaskWorkerActivity.class,
                new Intent().putExtra("NowWorkerBean", (Serializable) now)).setup().get();
        // The first page of the manager list is asked for with project code P1 and page 1.
        JSONObject sent = new JSONObject(requestTo("/api/app/ssp/manager").getBody().readUtf8());
        assertEquals("P1", sent.getString("companyCode"));
        assertEquals(1, sent.getInt("page"));
        RecyclerView list = activity.findViewById(R.id.rv_do_task);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // e1 arrives in NowWorkerBean as already chosen, so its row comes up checked.
        assertTrue(((CheckBox) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_cb)).isChecked());
        // Tapping e2's row content checks it as well.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_content_ll).performClick();

        click(activity.findViewById(R.id.text_right));
        ShadowActivity shadow = shadowOf(activity);
        // Confirming returns code 102 with the chosen handlers in list order, e1 then e2, and
        // closes the screen.
        assertEquals(102, shadow.getResultCode());
        List<DoTaskListBean.DataBean.ListBean> back = (List<DoTaskListBean.DataBean.ListBean>) shadow.getResultIntent().getSerializableExtra("DoWorkerBean");
        assertEquals(2, back.size());
        assertEquals("e2", back.get(1).getEmpId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scoreWorkerTreeStartsFromTheChosenAndReturnsOnlyWorkers() throws Exception {
        reply("/api/app/score/workerScore", TREE);
        ScoreWorkerSelectList activity = Robolectric.buildActivity(ScoreWorkerSelectList.class,
                new Intent().putExtra("worker", "[{\"guid\":\"g1\",\"workerName\":\"张三\"}]")).setup().get();
        // The tree request sends the user's company code C1, not the project code.
        assertEquals("{\"companyCode\":\"C1\"}", requestTo("/api/app/score/workerScore").getBody().readUtf8());
        ViewGroup container = activity.findViewById(R.id.container);
        waitFor(() -> container.getChildCount() == 1);
        // The tree view is added into the container once the reply arrives.
        RecyclerView tree = (RecyclerView) container.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the pre-checked worker opens company and team; the empty team is dropped
        assertEquals(4, tree.getAdapter().getItemCount());
        assertEquals("李四", ((TextView) tree.getLayoutManager().findViewByPosition(3).findViewById(R.id.txt_title)).getText().toString());
        tree.getLayoutManager().findViewByPosition(3).findViewById(R.id.cb_item).performClick();

        click(activity.findViewById(R.id.text_right));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String back = shadowOf(activity).getResultIntent().getStringExtra("DoWorkerBean");
        // The result keeps the pre-checked g1 first, adds g2, and holds workers only, with no team
        // entries.
        assertTrue(back, back.startsWith("[{\"guid\":\"g1\"") && back.contains("\"guid\":\"g2\"") && !back.contains("钢筋班"));

        // unchecking the team takes its workers with it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Row 1 is the team; after unchecking it the returned list is empty.
        tree.getLayoutManager().findViewByPosition(1).findViewById(R.id.cb_item).performClick();
        click(activity.findViewById(R.id.text_right));
        assertEquals("[]", shadowOf(activity).getResultIntent().getStringExtra("DoWorkerBean"));
    }

    private static <T extends Fragment> FragmentActivity host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the fragment's lifecycle at once, so its list request is already sent
        // when the test calls requestTo.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * Two tasks: k1 with isFinish 0 and k2 with isFinish 1; the started list opens a different
     * screen for each.
     */
    private static final String LIST = "{\"code\":0,\"data\":[{\"taskId\":\"k1\",\"tags\":\"高处作业\",\"note\":\"护栏缺失\",\"isFinish\":0},"
            + "{\"taskId\":\"k2\",\"tags\":\"临时用电\",\"note\":\"线路裸露\",\"isFinish\":1}]}";

    @Test
    public void startedTasksOpenPendingOrFinishedDetails() throws Exception {
        reply("/api/app/ssp/list", LIST);
        FragmentActivity activity = host(new FragmentMyStart());
        JSONObject sent = new JSONObject(requestTo("/api/app/ssp/list").getBody().readUtf8());
        // The started list asks with showType "1" as a string and isToday 0.
        assertEquals("1", sent.getString("showType"));
        assertEquals(0, sent.getInt("isToday"));
        RecyclerView list = activity.findViewById(R.id.rv_task);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tapRow(list, 0);
        // The unfinished k1 opens TaskHandleActivity and the finished k2 opens
        // TaskFinishDetailsActivity, each carrying its taskId.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskHandleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("k1", started.getStringExtra("taskId"));
        tapRow(list, 1);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskFinishDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("k2", started.getStringExtra("taskId"));
    }

    @Test
    public void receivedTasksOpenTheHandlingScreen() throws Exception {
        reply("/api/app/ssp/list", LIST);
        FragmentActivity activity = host(new FragmentMyReceiver());
        // The received list asks with showType "0", and its first row opens TaskDetailsActivity.
        assertEquals("0", new JSONObject(requestTo("/api/app/ssp/list").getBody().readUtf8()).getString("showType"));
        RecyclerView list = activity.findViewById(R.id.rv_frag_my_receiver);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tapRow(list, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("k1", started.getStringExtra("taskId"));
    }

    @Test
    public void pendingTaskShowsWhatWasReported() throws Exception {
        reply("/api/app/ssp/info", INFO);
        TaskHandleActivity activity = Robolectric.buildActivity(TaskHandleActivity.class,
                new Intent().putExtra("taskId", "k1")).setup().get();
        // The details request body is exactly the taskId.
        assertEquals("{\"taskId\":\"k1\"}", requestTo("/api/app/ssp/info").getBody().readUtf8());
        waitFor(() -> text(activity, R.id.text_tag).equals("高处作业"));
        // eventLevel 3 shows as the urgent grade label, and the two entries of worker fill the
        // handler list.
        assertEquals("紧急", text(activity, R.id.text_grade_tag));
        assertEquals("护栏缺失", text(activity, R.id.text_note));
        assertEquals("2024-07-05 18:00", text(activity, R.id.text_task_time));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_do_task_worker)).getAdapter().getItemCount());
    }

    @Test
    public void handlingSendsNoteAndPhotoThenCloses() throws Exception {
        reply("/api/app/ssp/info", INFO);
        reply("/api/app/ssp/process", "{\"code\":0}");
        TaskDetailsActivity activity = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent().putExtra("taskId", "k1")).setup().get();
        requestTo("/api/app/ssp/info");
        waitFor(() -> text(activity, R.id.text_tag).equals("高处作业"));
        // Submitting checks the photo first and then the handling note, with one toast per missing
        // item.
        click(activity.findViewById(R.id.btn_submit_task));
        assertEquals("请至少选择一个图片！", ShadowToast.getTextOfLatestToast());
        pickPhoto(activity, R.id.rv_task_pic_handle, 0);
        click(activity.findViewById(R.id.btn_submit_task));
        assertEquals("请填写问题原因！", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.text_note_handle)).setText("已补装护栏");
        click(activity.findViewById(R.id.btn_submit_task));
        confirm("您确定要提交此任务吗？");
        // After confirming, the multipart body carries the taskId, the note and the photo file.
        String body = requestTo("/api/app/ssp/process").getBody().readUtf8();
        assertTrue(body, body.contains("name=\"taskId\"") && body.contains("k1"));
        assertTrue(body, body.contains("name=\"note\"") && body.contains("已补装护栏"));
        assertTrue(body, body.contains("name=\"files\"; filename=") && body.contains("site.png"));
        // The screen closes once the process reply arrives, after its success toast.
        waitFor(activity::isFinishing);
        assertEquals("处理任务成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedTaskShowsScoreAndHandlingWithoutReviewButtons() throws Exception {
        reply("/api/app/ssp/info", INFO);
        TaskFinishDetailsActivity activity = Robolectric.buildActivity(TaskFinishDetailsActivity.class,
                new Intent().putExtra("taskId", "k2")).setup().get();
        requestTo("/api/app/ssp/info");
        // A score of "5" is shown with a plus sign and the points suffix; without taskType the
        // button row stays hidden.
        waitFor(() -> text(activity, R.id.txt_score).equals("+5分"));
        assertEquals("任务详情", text(activity, R.id.text_context));
        assertEquals("已补装", text(activity, R.id.text_note_handle));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_do_task_score)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_btn).getVisibility());
    }

    private TaskFinishDetailsActivity openReview() throws Exception {
        reply("/api/app/ssp/info", INFO);
        TaskFinishDetailsActivity activity = Robolectric.buildActivity(TaskFinishDetailsActivity.class,
                new Intent().putExtra("taskId", "k2").putExtra("taskType", true)).setup().get();
        requestTo("/api/app/ssp/info");
        waitFor(() -> text(activity, R.id.text_tag).equals("高处作业"));
        assertEquals("审核积分", text(activity, R.id.text_context));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_btn).getVisibility());
        return activity;
    }

    @Test
    public void approvalPassSendsFlagOneAndClosesOnSuccess() throws Exception {
        reply("/api/app/score/updatePassStatus", "{\"code\":0,\"message\":\"成功\"}");
        TaskFinishDetailsActivity activity = openReview();
        // The pass button asks for confirmation and then sends flag 1 with the taskId.
        click(activity.findViewById(R.id.btn_ok));
        confirm("您确定此项内容审核可以通过？");
        JSONObject sent = new JSONObject(requestTo("/api/app/score/updatePassStatus").getBody().readUtf8());
        assertEquals(1, sent.getInt("flag"));
        assertEquals("k2", sent.getString("taskId"));
        waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        // Closing waits on looper time after the toast, so 600 ms is run before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void approvalFailSendsFlagZeroAndStaysUnlessTheServerSaysSuccess() throws Exception {
        reply("/api/app/score/updatePassStatus", "{\"code\":1,\"message\":\"积分已审核\"}");
        TaskFinishDetailsActivity activity = openReview();
        // The fail button sends flag 0; a non-zero code shows the server's message, and the same
        // 600 ms wait shows the screen stays open.
        click(activity.findViewById(R.id.btn_error));
        confirm("您确定此项内容审核不能通过？");
        assertEquals(0, new JSONObject(requestTo("/api/app/score/updatePassStatus").getBody().readUtf8()).getInt("flag"));
        waitFor(() -> "积分已审核".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(activity.isFinishing());
    }
}
