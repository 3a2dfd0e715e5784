/*
 * Drives the equipment, helmet and crane screens under Robolectric against a local test server,
 * and checks both the requests each screen sends and what it shows for the canned answers. Each
 * test queues a JSON answer per path with reply before it builds the activity, because most
 * screens send their first request while starting. Requests are then read back in arrival order
 * through requestTo. Taps go through click, dialogs through confirm, and results from other
 * screens are fed back with receiveResult. setUp signs in one user whose module levels can be
 * changed mid-test with signIn, and tearDown undoes that shared application state so the next test
 * starts clean.
 */
package com.welmerex.gzsite.Activity;

import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.signIn;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.Fragment.FragmentEquipIntoComm;
import com.welmerex.gzsite.Fragment.FragmentEquipSpeical;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import net.arvin.selector.SelectorActivity;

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
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Equipment, helmets and cranes, each started as its caller starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class EquipHelmetCraneScreensTest {

    /** One company; module 6 (equipment) and module 7 (helmets) at the given levels. */
    private static final String USER = "{\"level\":1,\"companyCodeList\":[{\"loginId\":\"C1\",\"userName\":\"一公司\",\"level\":2}],"
            + "\"loginAuthList\":[{\"module\":\"6\",\"controlLevel\":\"%s\"},{\"module\":\"7\",\"controlLevel\":\"%s\"}]}";
    /**
     * Two equipment types in server order; spinner position 1 therefore stands for d2, and the
     * list screen's first type is d1.
     */
    private static final String TYPES = "{\"code\":0,\"data\":[{\"deviceId\":\"d1\",\"typeName\":\"塔吊\"},{\"deviceId\":\"d2\",\"typeName\":\"升降机\"}]}";
    /**
     * One found device whose deviceId e9, number, operator and start time are what the exit,
     * maintenance and form-launch tests expect to see passed on.
     */
    private static final String FOUND = "{\"code\":0,\"data\":{\"list\":[{\"deviceId\":\"e9\",\"vehicleCode\":\"粤A12345\",\"typeName\":\"塔吊\","
            + "\"special\":\"1\",\"mainOperatorName\":\"赵六\",\"startTime\":\"2024-05-01 08:00:00\"}]}}";

    /**
     * Runs before every test; the server must be running before any activity is built, since the
     * screens fetch on start.
     */
    @Before
    public void setUp() throws Exception {
        // Turns taps on for the test process through TestSupport, which the click helper relies
        // on.
        TestSupport.enableClicks();
        TestSupport.startServer();
        // Signs in with level 2 for both module 6 and module 7, so every menu entry is open unless
        // a test signs in again with a lower level.
        signIn(String.format(USER, "2", "2"));
        // Sets the last project code to P1; several screens send this value as companyCode, while
        // others send the company C1 from the signed-in user.
        MyApplication.getInstance().userProfile.setProjectCodeLast("P1");
    }

    /**
     * Runs after every test and clears the state that outlives an activity: the server, the
     * signed-in user and the OCR token flag.
     */
    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer();
        signIn(null);
        // The OCR test sets this flag to true, so it is put back here to stop the next test from
        // starting with a token.
        MyApplication.getInstance().setHasBaiduGotToken(false);
    }

    /** The next request to this path (the screens ask some lists twice: on start and on the first selection). */
    private static RecordedRequest requestTo(String path) throws Exception {
        // Requests to other paths are read and dropped, which is how the duplicate list requests
        // and unrelated calls are skipped over.
        while (true) {
            RecordedRequest request = TestSupport.request();
            if (request.getPath().startsWith(path)) {
                return request;
            }
        }
    }

    /** ButterKnife's debounced clicks are process-wide and come back on through a main-looper post: run it before each tap. */
    public static void click(View view) {
        // Idling first lets pending main-looper posts run, so a second tap soon after an earlier
        // one is not swallowed by the debounce.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Reads any TextView or EditText by id as a plain string, so empty fields compare equal to "".
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks that the latest alert dialog shows exactly this message, then presses its positive
     * button.
     */
    private static void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the press runs whatever the button posted, such as starting the upload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms today's date in the date picker that the tap opened, and returns what the field shows. */
    private static String pickDate(Activity activity, int field) {
        click(activity.findViewById(field));
        // The positive button accepts the picker's preselected date without changing it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String date = text(activity, field);
        // The field must hold a yyyy-MM-dd value; the date is returned so a test can look for the
        // same string in the sent body.
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));
        return date;
    }

    /**
     * Selects a spinner row programmatically and then advances the main looper by 50 ms.
     */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // The selection listener runs from a post, so without this idle the screen would not yet
        // have reacted to the new position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Taps a list row by sending real touch events to the RecyclerView instead of calling
     * performClick on the row.
     */
    private static void tapRow(RecyclerView list, int position) {
        // Advancing one second lets the list lay out its rows, so findViewByPosition returns a
        // view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.getLayoutManager().findViewByPosition(position);
        // The touch point is the centre of the row in the list's own coordinates; for a
        // 100-px-high row at top 200 that is y = 250.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is stamped 50 ms after the down, so the pair reads as a short tap rather
        // than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the photo grid's add cell and hands back one real picture from the picker. */
    private static void pickPhoto(Activity activity) throws Exception {
        // Position 0 of the photo grid is the add cell that opens the picker.
        tapRow(activity.findViewById(R.id.rv_task_pic), 0);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker must be the selector screen, otherwise the result below would be sent to the
        // wrong request.
        assertEquals(SelectorActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(activity.getCacheDir(), "device.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 8x8 PNG into the cache, so the upload has a file on disk to attach.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The picked paths go back under the extra key_back_pictures, which is where the screen
        // reads them.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("key_back_pictures", picked));
    }

    /**
     * Builds the entry screen and waits until both of its type requests have been answered.
     */
    private EquipMentIntoActivity openEntry() throws Exception {
        // The answer must be queued before the build, since the first type request goes out while
        // the activity starts.
        reply("/api/app/equipment/type", TYPES);
        EquipMentIntoActivity activity = Robolectric.buildActivity(EquipMentIntoActivity.class).setup().get();
        // asked on start and again on the category spinner's first selection; both answers reset the type
        assertEquals("{\"special\":\"0\"}", requestTo("/api/app/equipment/type").getBody().readUtf8());
        requestTo("/api/app/equipment/type");
        Spinner types = activity.findViewById(R.id.spinner_one);
        // Waits for both types from TYPES to reach the spinner.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        // The pause and idle let the second answer land now, so it cannot reset a type the test
        // selects later.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Picks the operator in SearchUserActivity the way it answers: result code 111 with userid and username. */
    private static void pickOperator(Activity activity) {
        // Tapping the operator field has to start SearchUserActivity for a result.
        click(activity.findViewById(R.id.text_on));
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SearchUserActivity.class.getName(), search.intent.getComponent().getClassName());
        // Result code 111 with userid and username is the same reply that the operator search test
        // checks SearchUserActivity gives.
        shadowOf(activity).receiveResult(search.intent, 111,
                new Intent().putExtra("userid", "op1").putExtra("username", "赵六"));
    }

    /**
     * Fills every field of a special device and checks the multipart upload, then the success
     * toast and that the screen closes.
     */
    @Test
    public void entrySendsASpecialDeviceWithTypeDateOperatorAndPhoto() throws Exception {
        // The add answer is queued before the screen is built so the submit later gets code 0.
        reply("/api/app/equipment/add", "{\"code\":0}");
        EquipMentIntoActivity activity = openEntry();
        assertEquals("设备入场", text(activity, R.id.text_context));

        // Position 1 selects the second type, so typeId must carry d2.
        select(activity.findViewById(R.id.spinner_one), 1);
        ((EditText) activity.findViewById(R.id.edit_one)).setText("粤A12345");
        String date = pickDate(activity, R.id.text_three);
        pickOperator(activity);
        assertEquals("赵六", text(activity, R.id.text_on));
        pickPhoto(activity);

        // Submitting asks for confirmation first; nothing is sent until the dialog's positive
        // button is pressed.
        click(activity.findViewById(R.id.btn_two));
        confirm("您确定要发起此任务吗？");

        // The request is multipart form data, so each field is a named part and not JSON.
        RecordedRequest sent = requestTo("/api/app/equipment/add");
        assertTrue(sent.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"vehicleCode\"") && body.contains("粤A12345"));
        assertTrue(body, body.contains("name=\"typeId\"") && body.contains("d2"));
        assertTrue(body, body.contains("name=\"factoryTime\"") && body.contains(date));
        // companyCode comes from the user's first company C1, not from the project code P1.
        assertTrue(body, body.contains("name=\"companyCode\"") && body.contains("C1"));
        assertTrue(body, body.contains("name=\"mainOperatorId\"") && body.contains("op1"));
        // The (?s) flag lets the pattern span lines, and the lazy .*? stops at the first blank
        // line after the special part's headers, so only that part's own value, 1, is checked; a
        // special device is the default here.
        assertTrue(body, body.matches("(?s).*name=\"special\".*?\r\n\r\n1\r\n.*"));
        // A files part with a filename shows the picked photo was attached.
        assertTrue(body, body.contains("name=\"files\"; filename="));

        waitFor(() -> "成功入场".equals(ShadowToast.getTextOfLatestToast()));
        // Advancing one second gives the screen time to finish after the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    /**
     * Checks the checks run in order (number, operator, then a photo for a special device) and
     * that an error code keeps the screen open.
     */
    @Test
    public void entryChecksItsFieldsAndKeepsTheScreenWhenTheNumberExists() throws Exception {
        // Code 5401 is answered to the add, which the screen reports as an existing number.
        reply("/api/app/equipment/add", "{\"code\":5401}");
        EquipMentIntoActivity activity = openEntry();
        View submit = activity.findViewById(R.id.btn_two);

        click(submit);
        // With nothing filled in, the number check is the first to fail.
        assertEquals("请输入设备号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_one)).setText("粤A12345");
        select(activity.findViewById(R.id.spinner_one), 0);
        click(submit);
        // With a number but no operator, the operator check fails next.
        assertEquals("请选择操作人员", ShadowToast.getTextOfLatestToast());
        pickOperator(activity);
        pickDate(activity, R.id.text_three);
        click(submit);
        // With number, operator and date set but no photo, a special device is refused.
        assertEquals("特种设备请至少选择一个图片！", ShadowToast.getTextOfLatestToast());

        // a regular device needs no photo and is sent with special 0 and no files
        click(activity.findViewById(R.id.text_two));
        // Switching to a regular device hides the photo area.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_photo).getVisibility());
        click(submit);
        confirm("您确定要发起此任务吗？");
        String body = requestTo("/api/app/equipment/add").getBody().readUtf8();
        // The regular device is sent with special 0 and, as the next check shows, without any
        // files part.
        assertTrue(body, body.matches("(?s).*name=\"special\".*?\r\n\r\n0\r\n.*"));
        assertFalse(body, body.contains("name=\"files\""));

        waitFor(() -> "设备号已存在".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the error answer the screen stays open, unlike the success case.
        assertFalse(activity.isFinishing());
    }

    /**
     * Checks the operator search's first and filtered requests and that picking a row returns it
     * to the caller.
     */
    @Test
    public void operatorSearchListsTheProjectsOperatorsAndHandsOneBack() throws Exception {
        reply("/api/app/equipment/operator", "{\"code\":0,\"data\":{\"pages\":1,\"list\":["
                + "{\"operatorId\":\"op1\",\"workerName\":\"赵六\"},{\"operatorId\":\"op2\",\"workerName\":\"钱七\"}]}}");
        SearchUserActivity activity = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        String body = requestTo("/api/app/equipment/operator").getBody().readUtf8();
        // The first request uses the project code P1 as companyCode and an empty name filter.
        assertTrue(body, body.contains("\"companyCode\":\"P1\"") && body.contains("\"operatorName\":\"\""));
        RecyclerView list = activity.findViewById(R.id.rv_worker_list);
        // Both operators from the answer must reach the list before the search is typed.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        ((EditText) activity.findViewById(R.id.worker_search_editText)).setText("钱");
        click(activity.findViewById(R.id.search_ss));
        // The search sends the typed text as operatorName.
        assertTrue(requestTo("/api/app/equipment/operator").getBody().readUtf8().contains("\"operatorName\":\"钱\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Row 1 is the second operator, so the returned userid must be op2.
        tapRow(list, 1);
        // Result code 111 is what the entry screen's pickOperator helper feeds back.
        assertEquals(111, shadowOf(activity).getResultCode());
        assertEquals("op2", shadowOf(activity).getResultIntent().getStringExtra("userid"));
        assertEquals("钱七", shadowOf(activity).getResultIntent().getStringExtra("username"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Checks the exit screen's lookup by number, the shown record and the exit request built from
     * it.
     */
    @Test
    public void exitShowsTheFoundDeviceAndPostsItsExit() throws Exception {
        reply("/api/app/equipment/getEquipment", FOUND);
        reply("/api/app/equipment/equipmentExit", "{\"code\":0}");
        EquipMentOutActivity activity = Robolectric.buildActivity(EquipMentOutActivity.class).setup().get();
        // The exit button stays hidden until a device has been found.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_two).getVisibility());

        ((EditText) activity.findViewById(R.id.edit_one)).setText("粤A12345");
        click(activity.findViewById(R.id.img_two));
        String query = requestTo("/api/app/equipment/getEquipment").getBody().readUtf8();
        // The lookup carries the company C1 and the typed number.
        assertTrue(query, query.contains("\"companyCode\":\"C1\"") && query.contains("\"vehicleCode\":\"粤A12345\""));
        View submit = activity.findViewById(R.id.btn_two);
        waitFor(() -> submit.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_one).getVisibility());
        assertEquals("塔吊", text(activity, R.id.text_one));
        // special 1 in the answer is shown as the yes label.
        assertEquals("是", text(activity, R.id.text_two));
        assertEquals("赵六", text(activity, R.id.text_three));

        click(submit);
        confirm("您确定要设备出场吗？");
        // The exit sends only the found device's deviceId, e9, as equipmentId.
        assertEquals("{\"equipmentId\":\"e9\"}", requestTo("/api/app/equipment/equipmentExit").getBody().readUtf8());
        waitFor(() -> "出场成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Checks that searching without a number sends nothing and that an empty answer shows the
     * no-result area.
     */
    @Test
    public void deviceSearchNeedsANumberAndShowsWhenNothingMatches() throws Exception {
        reply("/api/app/equipment/getEquipment", "{\"code\":0,\"data\":{\"list\":[]}}");
        EquipMentOutActivity activity = Robolectric.buildActivity(EquipMentOutActivity.class).setup().get();
        click(activity.findViewById(R.id.img_two));
        assertEquals("请输入设备号", ShadowToast.getTextOfLatestToast());
        // No request reached the server, so the number check runs before any network call.
        assertEquals(0, TestSupport.server.getRequestCount());

        ((EditText) activity.findViewById(R.id.edit_one)).setText("粤B00000");
        click(activity.findViewById(R.id.img_two));
        requestTo("/api/app/equipment/getEquipment");
        View none = activity.findViewById(R.id.linear_two);
        // An empty list shows the no-result area and leaves the exit button hidden.
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_two).getVisibility());
    }

    /**
     * Checks that the camera for number reading opens only with an OCR token, and what happens
     * when recognition cannot be reached.
     */
    @Test
    public void numberRecognitionNeedsTheOcrServiceWhichTheStandInCannotReach() throws Exception {
        EquipMentOutActivity activity = Robolectric.buildActivity(EquipMentOutActivity.class).setup().get();
        // no OCR token (the service never granted one): the camera does not open
        click(activity.findViewById(R.id.img_camera));
        // Without a token the tap starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // This flag is shared application state; tearDown sets it back to false.
        MyApplication.getInstance().setHasBaiduGotToken(true);
        click(activity.findViewById(R.id.img_camera));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // An empty OK result is returned from the camera; recognition cannot connect, so the
        // screen shows an error toast.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法连接文字识别服务", ShadowToast.getTextOfLatestToast());
        // The number field stays empty after the failed recognition.
        assertEquals("", text(activity, R.id.edit_one));
    }

    /**
     * Checks that maintenance finds a device and passes its values to the record form.
     */
    @Test
    public void maintenanceFindsTheDeviceAndOpensItsRecordForm() throws Exception {
        reply("/api/app/equipment/getEquipment", FOUND);
        EquipMaintainActivity activity = Robolectric.buildActivity(EquipMaintainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_one)).setText("粤A12345");
        click(activity.findViewById(R.id.img_two));
        requestTo("/api/app/equipment/getEquipment");
        View add = activity.findViewById(R.id.btn_two);
        // The add button appears only once the lookup has found the device.
        waitFor(() -> add.getVisibility() == View.VISIBLE);

        click(add);
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddEquipMaintainActivity.class.getName(), form.getComponent().getClassName());
        // The extras id, name, user and time carry FOUND's deviceId, number, operator and start
        // time.
        assertEquals("e9", form.getStringExtra("id"));
        assertEquals("粤A12345", form.getStringExtra("name"));
        assertEquals("赵六", form.getStringExtra("user"));
        assertEquals("2024-05-01 08:00:00", form.getStringExtra("time"));
    }

    /**
     * Checks the record form's checks and that each value goes out under its own multipart field
     * name.
     */
    @Test
    public void maintenanceRecordReachesTheServerWithRisksAndLogUnderTheirNames() throws Exception {
        reply("/api/app/equipment/insertEquipmentExamine", "{\"code\":0}");
        Intent start = new Intent().putExtra("id", "e9").putExtra("name", "粤A12345")
                .putExtra("user", "赵六").putExtra("time", "2024-05-01 08:00:00");
        // The form is built with the same extras that the maintenance screen passes.
        AddEquipMaintainActivity activity = Robolectric.buildActivity(AddEquipMaintainActivity.class, start).setup().get();
        assertEquals("粤A12345", text(activity, R.id.text_one));
        assertEquals("赵六", text(activity, R.id.text_two));

        View submit = activity.findViewById(R.id.btn_one);
        click(submit);
        // The photo check runs before the name check.
        assertEquals("至少上传一张图片！", ShadowToast.getTextOfLatestToast());
        pickPhoto(activity);
        click(submit);
        // With a photo but no checker name, the name check fails next.
        assertEquals("请填写检车人姓名！", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit_two)).setText("孙八");
        ((EditText) activity.findViewById(R.id.edit_three)).setText("13800000008");
        String date = pickDate(activity, R.id.text_four);
        ((EditText) activity.findViewById(R.id.edit_four)).setText("钢丝绳磨损");
        ((EditText) activity.findViewById(R.id.edit_fiv)).setText("已更换钢丝绳");
        click(submit);
        confirm("您确定要维护保养此设备吗？");

        String body = requestTo("/api/app/equipment/insertEquipmentExamine").getBody().readUtf8();
        // Each pattern checks the value right after its part's headers, as in the entry test;
        // deviceId must be the id extra e9.
        assertTrue(body, body.matches("(?s).*name=\"deviceId\".*?\r\n\r\ne9\r\n.*"));
        assertTrue(body, body.matches("(?s).*name=\"checkEmp\".*?\r\n\r\n孙八\r\n.*"));
        assertTrue(body, body.matches("(?s).*name=\"checkPhone\".*?\r\n\r\n13800000008\r\n.*"));
        // The picked date is inserted into the pattern, so checkTime must equal what the field
        // showed.
        assertTrue(body, body.matches("(?s).*name=\"checkTime\".*?\r\n\r\n" + date + "\r\n.*"));
        assertTrue(body, body.matches("(?s).*name=\"securityRisks\".*?\r\n\r\n钢丝绳磨损\r\n.*"));
        assertTrue(body, body.matches("(?s).*name=\"log\".*?\r\n\r\n已更换钢丝绳\r\n.*"));
        assertTrue(body, body.contains("name=\"files\"; filename="));
        // A plain success toast follows code 0.
        waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Checks that entry and exit need module 6 at level 2 while maintenance and the device list do
     * not.
     */
    @Test
    public void equipmentMenuGatesEntryAndExitBehindLevelTwoOfModuleSix() {
        EquipManagerActivity menu = Robolectric.buildActivity(EquipManagerActivity.class).setup().get();
        click(menu.findViewById(R.id.linear_one));
        assertEquals(EquipMentIntoActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        click(menu.findViewById(R.id.linear_two));
        assertEquals(EquipMentOutActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // Signing in again changes the level without rebuilding the menu, so the menu reads the
        // level on each tap.
        signIn(String.format(USER, "1", "2"));
        click(menu.findViewById(R.id.linear_one));
        assertEquals("您没有该权限", ShadowToast.getTextOfLatestToast());
        click(menu.findViewById(R.id.linear_two));
        // The exit tap is also blocked: no activity is started.
        assertNull(shadowOf(menu).getNextStartedActivity());
        // maintenance and the device list stay open to a viewer
        click(menu.findViewById(R.id.linear_three));
        assertEquals(EquipMaintainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        click(menu.findViewById(R.id.linear_four));
        assertEquals(EquipInformationActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Checks the list's first query defaults and the row shown, then opens the device details.
     */
    @Test
    public void equipmentListShowsTheFirstTypeOfTheFirstCompanyAndOpensTheDevice() throws Exception {
        reply("/api/app/equipment/type", TYPES);
        reply("/api/app/equipment/getEquipmentInfoList", "{\"code\":0,\"data\":{\"list\":["
                + "{\"vehicleCode\":\"粤A12345\",\"typeId\":\"d1\",\"startTime\":\"2024-05-01 08:00:00\"}]}}");
        EquipInformationActivity activity = Robolectric.buildActivity(EquipInformationActivity.class).setup().get();
        // The type request asks with special 0, as on the entry screen.
        assertEquals("{\"special\":\"0\"}", requestTo("/api/app/equipment/type").getBody().readUtf8());
        String query = requestTo("/api/app/equipment/getEquipmentInfoList").getBody().readUtf8();
        // The list query defaults to the first company C1, the first type d1, page 1 and 10 rows
        // per page.
        assertTrue(query, query.contains("\"companyCode\":\"C1\"") && query.contains("\"typeId\":\"d1\"")
                && query.contains("\"page\":1") && query.contains("\"pageSize\":10"));
        RecyclerView list = activity.findViewById(R.id.receiver_one);
        // Waits for both the rows and the list area to be visible.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && activity.findViewById(R.id.linear_one).getVisibility() == View.VISIBLE);
        tapRow(list, 0);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("粤A12345", ((TextView) row.findViewById(R.id.text_one)).getText().toString());
        // The row shows only the date part of startTime; the time of day is dropped.
        assertEquals("2024-05-01", ((TextView) row.findViewById(R.id.text_three)).getText().toString());
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(EquipInfoManagerActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the device number under vehicleCode.
        assertEquals("粤A12345", details.getStringExtra("vehicleCode"));
    }

    /**
     * Checks the record tab and the last-inspection tab of the details pager.
     */
    @Test
    public void deviceDetailsTabsShowTheRecordAndTheLastInspection() throws Exception {
        reply("/api/app/equipment/getEquipment", "{\"code\":0,\"data\":{\"list\":[{\"vehicleCode\":\"粤A12345\",\"typeName\":\"塔吊\","
                + "\"special\":\"1\",\"mainOperatorName\":\"赵六\",\"startTime\":\"2024-05-01 08:00:00\",\"factoryTime\":\"2020-01-01\","
                + "\"devicePhoto\":\"http://127.0.0.1:8686/a.jpg;http://127.0.0.1:8686/b.jpg\"}]}}");
        reply("/api/app/equipment/getOneEquipmentExamine", "{\"code\":0,\"data\":{\"list\":[{\"vehicleCode\":\"粤A12345\",\"type\":\"2\","
                + "\"checkEmp\":\"钱七\",\"checkPhone\":\"13800000002\",\"checkTime\":\"2024-05-02 09:00:00\",\"securityRisks\":\"钢丝绳磨损\","
                + "\"log\":\"已更换\",\"imgUrl\":\"http://127.0.0.1:8686/c.jpg\"}]}}");
        EquipInfoManagerActivity activity = Robolectric.buildActivity(EquipInfoManagerActivity.class,
                new Intent().putExtra("vehicleCode", "粤A12345")).setup().get();
        // Two requests go out at start; both are read without a path filter, and each must carry
        // the number and the project code P1.
        for (int i = 0; i < 2; i++) {
            String body = TestSupport.request().getBody().readUtf8();
            assertTrue(body, body.contains("\"vehicleCode\":\"粤A12345\"") && body.contains("\"companyCode\":\"P1\""));
        }

        // Each tab is found by its fragment class through page.
        View record = page(activity, FragmentEquipSpeical.class);
        waitFor(() -> "塔吊".equals(((TextView) record.findViewById(R.id.text_two)).getText().toString()));
        assertEquals("赵六", ((TextView) record.findViewById(R.id.text_three)).getText().toString());
        assertEquals("2020-01-01", ((TextView) record.findViewById(R.id.text_fiv)).getText().toString());
        assertEquals("是", ((TextView) record.findViewById(R.id.text_six)).getText().toString());
        assertEquals(View.VISIBLE, record.findViewById(R.id.layout_photo).getVisibility());
        // devicePhoto holds two URLs separated by a semicolon, and both become photo cells.
        assertEquals(2, ((RecyclerView) record.findViewById(R.id.rv)).getAdapter().getItemCount());

        View check = page(activity, FragmentEquipIntoComm.class);
        waitFor(() -> "钱七".equals(((TextView) check.findViewById(R.id.text_seven)).getText().toString()));
        // Inspection type 2 is shown with this label.
        assertEquals("安全员检查", ((TextView) check.findViewById(R.id.text_two)).getText().toString());
        assertEquals("钢丝绳磨损", ((TextView) check.findViewById(R.id.text_fiv)).getText().toString());
        // A single imgUrl gives one photo cell.
        assertEquals(1, ((RecyclerView) check.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    /** The view of the pager's page of this class. */
    private static View page(EquipInfoManagerActivity activity, Class<?> type) {
        // Scans the fragments the pager has added and returns the view of the first one of the
        // given class.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // A missing page fails the test with the class name instead of returning null.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Checks that helmet issue and unbind need module 7 at level 2 while the analysis does not.
     */
    @Test
    public void helmetMenuGatesIssueAndUnbindBehindLevelTwoOfModuleSeven() {
        SecurityCatActivity menu = Robolectric.buildActivity(SecurityCatActivity.class).setup().get();
        click(menu.findViewById(R.id.linear_one));
        assertEquals(HelmetDetailActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        click(menu.findViewById(R.id.linear_two));
        assertEquals(HelmetChangeActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // Only module 7 drops to level 1 here; module 6 stays at 2.
        signIn(String.format(USER, "2", "1"));
        click(menu.findViewById(R.id.linear_one));
        assertEquals("您没有该权限", ShadowToast.getTextOfLatestToast());
        click(menu.findViewById(R.id.linear_two));
        // The unbind tap is also blocked: no activity is started.
        assertNull(shadowOf(menu).getNextStartedActivity());
        // the analysis stays open to a viewer
        click(menu.findViewById(R.id.linear_three));
        assertEquals(Helmet_Analycis_Activity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Checks the worker pickers and the SN check before binding, and the body of the binding
     * request.
     */
    @Test
    public void helmetIssueBindsTheTypedSnToTheChosenWorker() throws Exception {
        reply("/api/safetyHelmet/getPersonList", "{\"code\":0,\"data\":["
                + "{\"teamName\":\"钢筋班\",\"personList\":[{\"ID\":\"w1\",\"WORKER_NAME\":\"张三\"},{\"ID\":\"w2\",\"WORKER_NAME\":\"李四\"}]},"
                + "{\"teamName\":\"空班\",\"personList\":[]}]}");
        reply("/api/safetyHelmet/binding", "{\"code\":0}");
        HelmetDetailActivity activity = Robolectric.buildActivity(HelmetDetailActivity.class).setup().get();
        // asked on start and again on the company spinner's first selection; both answers reset the spinners
        assertEquals("{\"companyCode\":\"C1\"}", requestTo("/api/safetyHelmet/getPersonList").getBody().readUtf8());
        requestTo("/api/safetyHelmet/getPersonList");
        Spinner teams = activity.findViewById(R.id.spin_team);
        // the team with nobody in it is left out
        waitFor(() -> teams.getAdapter() != null && teams.getAdapter().getCount() == 2);
        // As in openEntry, the pause and idle let the second answer land before the test selects a
        // team.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        click(activity.findViewById(R.id.btn_bind));
        // With no worker chosen, the worker check fails first.
        assertEquals("请选择工人", ShadowToast.getTextOfLatestToast());
        select(teams, 1);
        Spinner workers = activity.findViewById(R.id.spin_personnel);
        // Position 1 of the team spinner is the team holding both workers, and position 1 of its
        // worker list is the second worker.
        assertEquals("李四", workers.getAdapter().getItem(1));
        select(workers, 1);
        click(activity.findViewById(R.id.btn_bind));
        // With a worker chosen but no SN, the SN check fails.
        assertEquals("请选填写安全帽SH号！", ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.ed_sn)).setText("SH001");
        click(activity.findViewById(R.id.btn_bind));
        confirm("您确定绑定安全帽吗？");
        // The body pairs the chosen worker's ID w2 with the typed SN.
        assertEquals("{\"id\":\"w2\",\"sn\":\"SH001\"}", requestTo("/api/safetyHelmet/binding").getBody().readUtf8());
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Checks the SN check, the scanned SN and the DELETE request for unbinding.
     */
    @Test
    public void helmetUnbindTakesTheScannedSnAndSendsTheDelete() throws Exception {
        reply("/api/safetyHelmet/untyingBinging", "{\"code\":0}");
        HelmetChangeActivity activity = Robolectric.buildActivity(HelmetChangeActivity.class).setup().get();
        click(activity.findViewById(R.id.btn_unbind));
        // Unbinding without an SN is refused.
        assertEquals("请选填写安全帽SH号！", ShadowToast.getTextOfLatestToast());

        // the scanner stand-in hands back what was typed there; the part before the comma is the SN
        click(activity.findViewById(R.id.text_qrcode));
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        // The scan tap must start the QR capture screen for a result.
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "SH002,蓝"));
        // For the result SH002,蓝 only the text before the comma is kept, giving SH002.
        assertEquals("SH002", text(activity, R.id.ed_sn));

        click(activity.findViewById(R.id.btn_unbind));
        confirm("您确定要发起此任务吗？");
        RecordedRequest sent = requestTo("/api/safetyHelmet/untyingBinging");
        // Unbinding is a DELETE with the SN in the query string, not in a body.
        assertEquals("DELETE", sent.getMethod());
        assertEquals("/api/safetyHelmet/untyingBinging?sn=SH002", sent.getPath());
        waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Checks that the colour chart and the usage chart are built from the rate answer.
     */
    @Test
    public void helmetAnalysisDrawsColoursAndUsage() throws Exception {
        reply("/api/safetyHelmet/getUtilizationRate",
                "{\"code\":0,\"data\":{\"white\":3,\"blue\":2,\"red\":1,\"yellow\":0,\"utilizationRate\":0.75}}");
        Helmet_Analycis_Activity activity = Robolectric.buildActivity(Helmet_Analycis_Activity.class).setup().get();
        // The rate is asked for company C1.
        assertEquals("{\"companyCode\":\"C1\"}", requestTo("/api/safetyHelmet/getUtilizationRate").getBody().readUtf8());
        PieChart colours = activity.findViewById(R.id.home_chart_one);
        PieChart usage = activity.findViewById(R.id.home_chart_two);
        // The usage chart is waited on because it gets its data once the answer arrives.
        waitFor(() -> usage.getData() != null);

        PieDataSet byColour = colours.getData().getDataSetByIndex(0);
        // All four colours become entries, yellow included even with a count of 0, in the order
        // white, blue, red, yellow.
        assertEquals(4, byColour.getEntryCount());
        assertEquals("白", byColour.getEntryForIndex(0).getLabel());
        assertEquals(3f, byColour.getEntryForIndex(0).getValue(), 0f);
        assertEquals("黄", byColour.getEntryForIndex(3).getLabel());
        PieDataSet used = usage.getData().getDataSetByIndex(0);
        assertEquals("已使用", used.getEntryForIndex(0).getLabel());
        assertEquals(0.75f, used.getEntryForIndex(0).getValue(), 1e-6f);
        // The unused share is one minus the rate: 1 − 0.75 = 0.25.
        assertEquals(0.25f, used.getEntryForIndex(1).getValue(), 1e-6f);
    }

    /**
     * Checks that an answer without data still fills both charts with a placeholder entry.
     */
    @Test
    public void helmetAnalysisWithNoDataShowsPlaceholders() throws Exception {
        // The answer has code 0 but no data object.
        reply("/api/safetyHelmet/getUtilizationRate", "{\"code\":0}");
        Helmet_Analycis_Activity activity = Robolectric.buildActivity(Helmet_Analycis_Activity.class).setup().get();
        requestTo("/api/safetyHelmet/getUtilizationRate");
        PieChart usage = activity.findViewById(R.id.home_chart_two);
        waitFor(() -> usage.getData() != null);
        assertEquals("暂无", usage.getData().getDataSetByIndex(0).getEntryForIndex(0).getLabel());
        // The colour chart shows the same placeholder label as the usage chart.
        assertEquals("暂无", ((PieChart) activity.findViewById(R.id.home_chart_one)).getData().getDataSetByIndex(0).getEntryForIndex(0).getLabel());
    }

    /**
     * Checks how crane rows show their state and that only a crane with a device code opens
     * details.
     */
    @Test
    public void craneListOpensDetailsOnlyForACraneWithABlackBox() throws Exception {
        reply("/api/app/tower/getTowerDevicesList", "{\"code\":0,\"data\":["
                + "{\"deviceName\":\"1号塔吊\",\"device\":\"TD01\",\"online\":1,\"topheight\":\"40\",\"workerInfo\":{\"worker_name\":\"张三\",\"cell_phone\":\"13800000001\"}},"
                + "{\"deviceName\":\"2号塔吊\",\"device\":\"\",\"online\":0,\"workerInfo\":{}}]}");
        CraneListActivity activity = Robolectric.buildActivity(CraneListActivity.class).setup().get();
        // The crane list is asked for with the project code P1.
        assertEquals("{\"companyCode\":\"P1\"}", requestTo("/api/app/tower/getTowerDevicesList").getBody().readUtf8());
        RecyclerView list = activity.findViewById(R.id.rv_crane);
        // The adapter's own data is checked because both rows must be present before reading
        // views.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("1号塔吊", ((TextView) first.findViewById(R.id.item_crane_name)).getText().toString());
        assertEquals("正常", ((TextView) first.findViewById(R.id.item_crane_state)).getText().toString());
        // topheight 40 is shown with an m suffix as 40m.
        assertEquals("40m", ((TextView) first.findViewById(R.id.text_crane_height)).getText().toString());
        View second = list.getLayoutManager().findViewByPosition(1);
        // online 0 is shown with the offline label.
        assertEquals("离线", ((TextView) second.findViewById(R.id.item_crane_state)).getText().toString());
        // An empty workerInfo is shown with the unknown label.
        assertEquals("未知", ((TextView) second.findViewById(R.id.item_crane_worker)).getText().toString());

        tapRow(list, 1);
        // Row 1 has an empty device code, so tapping it gives a toast and starts nothing.
        assertEquals("该设备暂未绑定黑匣子！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        tapRow(list, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CraneDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row 0's device TD01 is passed on as deviceCode.
        assertEquals("TD01", details.getStringExtra("deviceCode"));
    }

    /**
     * Checks the figures of the details screen and the red colour used when a figure is over its
     * limit.
     */
    @Test
    public void craneDetailsShowTheFiguresAgainstTheirLimits() throws Exception {
        reply("/api/app/tower/getTowerDeviceInfo", "{\"code\":0,\"data\":{"
                + "\"towerDeviceInfo\":{\"deviceName\":\"1号塔吊\",\"online\":1,\"updateTime\":\"2024-05-01 08:00\"},"
                + "\"weightCount\":\"3\",\"collideCount\":\"1\",\"workerInfo\":{\"workerName\":\"张三\",\"phone\":\"13800000001\"},"
                + "\"towerData\":{\"loadweightr\":12.8,\"lijupercent\":55.0,\"radius\":30.5,\"height\":20.0,\"angle\":90.0,\"windspeed\":\"5.2\",\"fall\":1},"
                + "\"towerAlarm\":{\"weightalarmration\":10,\"torquealarmration\":100,\"titlealarm\":3},"
                + "\"towerLimit\":{\"farlimit\":50.0,\"toplimit\":60.0,\"startlimitno\":360.0}}}");
        // The start intent names the activity and carries the device code that the request sends.
        Intent start = new Intent(MyApplication.getInstance(), CraneDetailsActivity.class).putExtra("deviceCode", "TD01");
        CraneDetailsActivity activity = Robolectric.buildActivity(CraneDetailsActivity.class, start).setup().get();
        assertEquals("{\"deviceCode\":\"TD01\"}", requestTo("/api/app/tower/getTowerDeviceInfo").getBody().readUtf8());
        // The device name is waited on as the sign that the answer has been applied.
        waitFor(() -> "1号塔吊".equals(text(activity, R.id.crane_address)));

        assertEquals("编号：TD01", text(activity, R.id.cancel_id));
        assertEquals("正常", text(activity, R.id.sign_pmtpf));
        // updateTime is shown after the start-time label.
        assertEquals("上线时间：2024-05-01 08:00", text(activity, R.id.start_time));
        assertEquals("张三", text(activity, R.id.text_crane_worker));
        assertEquals("3", text(activity, R.id.text_overload_times));
        // 12 t against a 10 t limit is over it, 30.5 m against 50 m is not
        assertEquals("12t", text(activity, R.id.text_load_now));
        assertEquals("/10t", text(activity, R.id.text_load_sum));
        int red = activity.getResources().getColor(R.color.wran_red);
        // 12 is over 10, so the load is drawn in the warning red.
        assertEquals(red, ((TextView) activity.findViewById(R.id.text_load_now)).getCurrentTextColor());
        assertEquals("30.5m", text(activity, R.id.text_range_now));
        // Radius 30.5 is under farlimit 50, so it is not red.
        assertTrue(red != ((TextView) activity.findViewById(R.id.text_range_now)).getCurrentTextColor());
        assertEquals("5.2m/s", text(activity, R.id.wind_speed));
        // This tilt answer is shown with the normal label.
        assertEquals("正常", text(activity, R.id.tilt_state));
    }

    /**
     * Checks that a missing limits object shows zero limits without an error toast.
     */
    @Test
    public void craneDetailsWithAlarmsButNoLimitsShowZeroLimits() throws Exception {
        // No towerLimit is in the answer, only towerData and towerAlarm.
        reply("/api/app/tower/getTowerDeviceInfo", "{\"code\":0,\"data\":{\"towerDeviceInfo\":{\"deviceName\":\"1号塔吊\",\"online\":1},"
                + "\"towerData\":{\"loadweightr\":8,\"radius\":30.5,\"fall\":1},\"towerAlarm\":{\"weightalarmration\":10,\"titlealarm\":3}}}");
        Intent start = new Intent(MyApplication.getInstance(), CraneDetailsActivity.class).putExtra("deviceCode", "TD01");
        CraneDetailsActivity activity = Robolectric.buildActivity(CraneDetailsActivity.class, start).setup().get();
        requestTo("/api/app/tower/getTowerDeviceInfo");
        waitFor(() -> "1号塔吊".equals(text(activity, R.id.crane_address)));

        // No toast means the missing object was handled without an error message.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("/10t", text(activity, R.id.text_load_sum));
        // With no limits the range limit shows as /0.0m.
        assertEquals("/0.0m", text(activity, R.id.text_range_sum));
        assertEquals("正常", text(activity, R.id.tilt_state));
    }
}
