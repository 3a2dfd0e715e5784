/*
 * Robolectric tests cover the add-worker form and the report screens, using the mock server from
 * TestSupport. setUp answers the worker-type and team lookups that AddUserActivity loads into its
 * spinners. The form tests sign in, fill each field and choose a head photo through the photo
 * dialog and picture selector. They submit, confirm, and inspect the multipart body and the
 * resulting toast. The report tests set a project code, check that it is sent as companyCode, and
 * read the numbers or chart the screen shows.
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
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.github.mikephil.charting.charts.PieChart;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Adding a worker and the report screens.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerActivitiesTest {

    /**
     * A session with one company entry C1, which the team lookup is expected to send, and module
     * "4" at controlLevel "2".
     */
    private static final String USER = "{\"level\":1,\"companyCodeList\":[{\"loginId\":\"C1\",\"userName\":\"一公司\",\"level\":2}],"
            + "\"loginAuthList\":[{\"module\":\"4\",\"controlLevel\":\"2\"}]}";

    /**
     * The form under test, set by openAddUser and used by every form helper below.
     */
    private AddUserActivity add;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // One worker type and one team. Position 0 of each spinner is the real entry, and the
        // tests treat position 1 as the prompt entry that the checks reject.
        reply("/api/app/worker/getWorkerType", "{\"code\":0,\"data\":{\"list\":[{\"workerType\":\"01\",\"typeName\":\"钢筋工\"}]}}");
        reply("/api/app/worker/getTeamByCompanyCode", "{\"code\":0,\"data\":[{\"teamId\":\"T1\",\"teamName\":\"钢筋班\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        // lets a debounced click enable clicks again before the next test
        shadowOf(getMainLooper()).idle();
        TestSupport.stopServer();
        signIn(null);
        // The OCR token flag lives on the application instance; it is reset so that a test setting
        // it true does not affect another.
        MyApplication.getInstance().setHasBaiduGotToken(false);
    }

    /** The next request to this path, skipping others. */
    private static RecordedRequest requestTo(String path) throws InterruptedException {
        // Reads requests until one has this path. Any request to another path is consumed and
        // dropped, so a later requestTo cannot find it.
        while (true) {
            RecordedRequest request = request();
            if (request.getPath().equals(path)) {
                return request;
            }
        }
    }

    private void openAddUser() {
        // The worker-type spinner gets its adapter only once the getWorkerType reply has been
        // applied.
        add = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        Spinner type = add.findViewById(R.id.spinner_two);
        waitFor(() -> type.getAdapter() != null);
    }

    private void select(int spinnerId, int position) {
        ((Spinner) add.findViewById(spinnerId)).setSelection(position);
        // Idling runs the selection listener before the next step.
        shadowOf(getMainLooper()).idle();
    }

    private void text(int id, String value) {
        ((TextView) add.findViewById(id)).setText(value);
    }

    /** Picks a head photo through the photo dialog and the picture selector. */
    private void pickHeadPhoto() throws Exception {
        // A real 20x20 JPEG in the cache directory gives the selector result a path to an existing
        // file.
        File photo = new File(add.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // The image tap opens the photo dialog, and its first button starts the picture selector.
        add.findViewById(R.id.img_one).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.picker_dialog_button1).performClick();
        Intent selector = shadowOf(add).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // The selected paths are returned under "key_back_pictures".
        shadowOf(add).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("key_back_pictures", paths));
        shadowOf(getMainLooper()).idle();
    }

    private void fillForm() throws Exception {
        Spinner team = add.findViewById(R.id.spinner_three);
        // The team spinner is filled asynchronously from the team reply, so it is waited on
        // separately.
        waitFor(() -> team.getAdapter() != null);
        select(R.id.spinner_three, 0);
        select(R.id.spinner_two, 0);
        select(R.id.text_sex, 1);
        text(R.id.text_four, "王五");
        text(R.id.text_fiv, "13912345678");
        // An 18-character id ending in X; the check test later expects the same length ending in 1
        // to be rejected.
        text(R.id.text_six, "11010519491231002X");
        text(R.id.text_seven, "2035-01-01");
        text(R.id.text_birthday, "1949-12-31");
        text(R.id.text_ten, "汉");
        text(R.id.text_urgent_name, "王六");
        text(R.id.text_urgent_phone, "13900000000");
        pickHeadPhoto();
    }

    /** Clicks submit and returns the toast it gave (null when it asked for confirmation). */
    private String submit() {
        // Resetting first makes a null result mean that this click gave no toast, which is the
        // case where the confirmation dialog opened.
        ShadowToast.reset();
        add.findViewById(R.id.btn_one).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addWorkerSendsTheFormAndClosesOnSuccess() throws Exception {
        signIn(USER);
        reply("/api/app/worker/insertNewWorker", "{\"code\":0}");
        openAddUser();
        assertEquals("C1", new JSONObject(requestTo("/api/app/worker/getTeamByCompanyCode").getBody().readUtf8()).getString("companyCode"));
        fillForm();

        assertEquals(null, submit());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        // The body is multipart form data: each field name and value appears in it, along with a
        // headimageUrl part that has a filename.
        String body = requestTo("/api/app/worker/insertNewWorker").getBody().readUtf8();
        for (String part : new String[]{"workerName", "王五", "phone", "13912345678", "cardNumber", "11010519491231002X",
                "teamId", "T1", "workerType", "01", "companyCode", "C1", "gender", "ethnic", "汉", "urgentPhone",
                "name=\"headimageUrl\"; filename="}) {
            assertTrue(part, body.contains(part));
        }
        // Finishing is checked only one second of looper time after the success toast.
        waitFor(() -> "成功新增人员".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(add.isFinishing());
    }

    @Test
    public void addWorkerNonZeroReplyShowsServerMessageAndStays() throws Exception {
        signIn(USER);
        reply("/api/app/worker/insertNewWorker", "{\"code\":1,\"message\":\"身份证号已存在\"}");
        openAddUser();
        fillForm();
        submit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        requestTo("/api/app/worker/insertNewWorker");
        waitFor(() -> "身份证号已存在".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(add.isFinishing());
    }

    @Test
    public void addWorkerChecksStopAtTheFirstMissingField() throws Exception {
        // A session with no company list fails at the very first check.
        signIn("{\"level\":1}");
        openAddUser();
        assertEquals("请选择工区网格！", submit());
        // Closed before a second form is opened under another session.
        add.finish();

        signIn(USER);
        openAddUser();
        // With an empty form the photo check comes before every field check.
        assertEquals("请至少选择一个图片！", submit());
        fillForm();
        select(R.id.spinner_three, 1); // the "请选择班组" entry
        assertEquals("请选择班组！", submit());
        select(R.id.spinner_three, 0);
        select(R.id.spinner_two, 1);
        assertEquals("请选择工种！", submit());
        select(R.id.spinner_two, 0);
        // A 10-digit phone is rejected.
        text(R.id.text_fiv, "1391234567");
        assertEquals("请输入手机号码！", submit());
        text(R.id.text_fiv, "13912345678");
        text(R.id.text_six, "110105194912310021");
        assertEquals("请输入身份证号码！", submit());
        text(R.id.text_six, "11010519491231002X");
        text(R.id.text_ten, "");
        // The ethnic field is the last one checked.
        assertEquals("请输入名族", submit());
    }

    @Test
    public void idCardPhotoGoesToOcrOnlyWithItsToken() throws Exception {
        signIn(USER);
        openAddUser();
        // Without the token the tap only toasts and starts no camera.
        add.findViewById(R.id.img_card).performClick();
        assertEquals("获取识字Token失败", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();

        // With the token set, the tap starts CameraActivity with contentType IDCardFront.
        MyApplication.getInstance().setHasBaiduGotToken(true);
        add.findViewById(R.id.img_card).performClick();
        Intent camera = shadowOf(add).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("IDCardFront", camera.getStringExtra("contentType"));
        // the OCR stand-in has no recognition service: its error is shown and the form stays empty
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("contentType", "IDCardFront"));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("无法连接文字识别服务"));
        assertEquals("", ((TextView) add.findViewById(R.id.text_six)).getText().toString());
    }

    @Test
    public void workerConditionShowsAttendanceOnQuery() throws Exception {
        // The project code saved in userProfile is what both report screens send as companyCode.
        MyApplication.getInstance().userProfile.setProjectCodeLast("P1");
        reply("/api/app/worker/getWorkerAttendace",
                "{\"data\":{\"ondutyNum\":\"12\",\"lateAndleave\":\"2\",\"extraHours\":\"30\",\"workHours\":\"8\"}}");
        Worker_Condition_Activity activity = Robolectric.buildActivity(Worker_Condition_Activity.class).setup().get();
        // Creating the screen already sends getWorkerNo before any query.
        assertEquals("P1", new JSONObject(requestTo("/api/app/worker/getWorkerNo").getBody().readUtf8()).getString("companyCode"));

        // The date button sends the attendance query. The reply values are shown with "人" and "时"
        // suffixes: ondutyNum 12 becomes "12人" and extraHours 30 becomes "30时".
        activity.findViewById(R.id.select_date_btn).performClick();
        assertEquals("P1", new JSONObject(requestTo("/api/app/worker/getWorkerAttendace").getBody().readUtf8()).getString("companyCode"));
        TextView onDuty = activity.findViewById(R.id.text_noise_tsp);
        waitFor(() -> onDuty.getText().length() > 0);
        assertEquals("12人", onDuty.getText().toString());
        assertEquals("2人", ((TextView) activity.findViewById(R.id.tv_onwork)).getText().toString());
        assertEquals("30时", ((TextView) activity.findViewById(R.id.tv_work_time)).getText().toString());
        assertEquals("8时", ((TextView) activity.findViewById(R.id.tv_aver_time)).getText().toString());
    }

    @Test
    public void exceptionAnalysisDrawsTheCountsOnQuery() throws Exception {
        MyApplication.getInstance().userProfile.setProjectCodeLast("P1");
        reply("/api/app/equipment/selectException", "{\"data\":[{\"count\":3,\"name\":\"超时\"},{\"count\":1,\"name\":\"离线\"}]}");
        Exception_Analycis_Activity activity = Robolectric.buildActivity(Exception_Analycis_Activity.class).setup().get();
        activity.findViewById(R.id.select_date_btn).performClick();
        assertEquals("P1", new JSONObject(requestTo("/api/app/equipment/selectException").getBody().readUtf8()).getString("companyCode"));
        PieChart chart = activity.findViewById(R.id.worker_chart);
        // The pie chart gets data only after the reply is handled. Its entries keep the reply's
        // order, so index 1 holds the second item's name.
        waitFor(() -> chart.getData() != null);
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("离线", chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getLabel());
    }

    @Test
    public void reportCentreOpensTheThreeReports() {
        ExcelCeterActivity activity = Robolectric.buildActivity(ExcelCeterActivity.class).setup().get();
        // The three rows map in order to the three report activities, and each tap must start the
        // matching one.
        int[] rows = {R.id.linear_one, R.id.linear_two, R.id.linear_three};
        Class<?>[] reports = {Worker_Condition_Activity.class, Exception_Analycis_Activity.class, Helmet_Analycis_Activity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(reports[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
