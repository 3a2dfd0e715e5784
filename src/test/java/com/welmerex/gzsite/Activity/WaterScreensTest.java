/*
 * Robolectric tests cover the add-gauge and bind-gauge screens, signed in with only companyCode
 * C1. The add screen fills its id and serial from a QR scan result and checks their lengths. It
 * asks for confirmation, posts the data, toasts, and closes after a delay. The bind screen is
 * opened with the same extras the list passes, picks a ship through ShipSearchListActivity for a
 * result, and checks the ship and four values in order before confirming. Each test starts and
 * stops the mock server and clears the session afterwards.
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

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;
import com.welmerex.gzsite.Util.ConstantUtil;

import io.github.xudaojie.qrcodelib.CaptureActivity;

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

import java.time.Duration;

/** WD2 (add a water gauge) and WD3 (bind a gauge to a ship), started as WaterDeviceListActivity starts them. */
@RunWith(RobolectricTestRunner.class)
public class WaterScreensTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // The add request is expected to carry this session's companyCode.
        signIn("{\"companyCode\":\"C1\"}");
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer();
        signIn(null);
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper idles (ButterKnife lets the next tap through only after that). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button and answers the confirmation with "确定". */
    private static void submit(Activity activity) {
        // Only valid for a form that passes its checks. Otherwise no dialog opens and the cast or
        // the button lookup has nothing to act on.
        click(activity, R.id.bt_select);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the confirmed action send its request before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserts that the screen is still open when the success toast shows and finishing once one
     * second of looper time has passed.
     */
    private static void closesAfterTheToast(Activity activity) {
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addSendsTheScannedIdAndSerialWithTheCompany() throws Exception {
        reply("/api/app/waterMachine/addWaterMachine", "{\"code\":0,\"message\":\"成功\"}");
        WaterDeviceAddActivity activity = Robolectric.buildActivity(WaterDeviceAddActivity.class).setup().get();

        // The right icon starts CaptureActivity for a result with REQUEST_QR_CODE.
        click(activity, R.id.icon_right);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(ConstantUtil.REQUEST_QR_CODE, scan.requestCode);
        // The scan result is one comma-separated string: "860000000000001,A1B2C3D4E5F6" fills
        // text_id with the 15-character part and text_code with the 12-character part.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "860000000000001,A1B2C3D4E5F6"));
        assertEquals("860000000000001", text(activity, R.id.text_id));
        assertEquals("A1B2C3D4E5F6", text(activity, R.id.text_code));

        submit(activity);
        JSONObject body = new JSONObject(request().getBody().readUtf8());
        assertEquals("C1", body.getString("companyCode"));
        // The add body spells the key "deviceID", unlike the bind and unbind bodies that use
        // "deviceId".
        assertEquals("860000000000001", body.getString("deviceID"));
        assertEquals("A1B2C3D4E5F6", body.getString("deviceCode"));
        closesAfterTheToast(activity);
    }

    @Test
    public void addChecksTheLengthsAndShowsARefusal() throws Exception {
        reply("/api/app/waterMachine/addWaterMachine", "{\"code\":1,\"message\":\"设备已存在\"}");
        WaterDeviceAddActivity activity = Robolectric.buildActivity(WaterDeviceAddActivity.class).setup().get();

        // A 14-character id fails the 15-character check first. A valid id with an 11-character
        // serial then fails the 12-character check. Neither reaches the dialog.
        type(activity, R.id.text_id, "86000000000000");
        type(activity, R.id.text_code, "A1B2C3D4E5F6");
        click(activity, R.id.bt_select);
        assertEquals("请输入或扫描15位的设备编号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.text_id, "860000000000001");
        type(activity, R.id.text_code, "A1B2C3D4E5F");
        click(activity, R.id.bt_select);
        assertEquals("请输入或扫描12位的序列号", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestDialog());

        type(activity, R.id.text_code, "A1B2C3D4E5F6");
        submit(activity);
        // Consumes the add request. The toast then shows the server's own message and the screen
        // stays open.
        request();
        waitFor(() -> "设备已存在".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
    }

    /**
     * Passes the same "code" and "companyCode" extras that the list passes for an unbound row.
     */
    private static WaterDeviceBindActivity openBind() {
        Intent intent = new Intent().putExtra("code", "860000000000001").putExtra("companyCode", "C1");
        return Robolectric.buildActivity(WaterDeviceBindActivity.class, intent).setup().get();
    }

    /**
     * The ship layout starts ShipSearchListActivity for request 220 with the company as "code" and
     * bind set to 2.
     */
    private static void pickShip(WaterDeviceBindActivity activity) {
        click(activity, R.id.layout_ship);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShipSearchListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(220, pick.requestCode);
        assertEquals("C1", pick.intent.getStringExtra("code"));
        assertEquals(2, pick.intent.getIntExtra("bind", 0));
        // The result comes back with code 112 rather than RESULT_OK. Its "name" is shown, and its
        // "code" is later sent as shipCode.
        shadowOf(activity).receiveResult(pick.intent, 112, new Intent().putExtra("name", "长江一号").putExtra("code", "S1"));
    }

    @Test
    public void bindSendsTheGaugeThePickedShipAndTheValues() throws Exception {
        reply("/api/app/waterMachine/bindWaterMachine", "{\"code\":0,\"message\":\"成功\"}");
        WaterDeviceBindActivity activity = openBind();
        assertEquals("860000000000001", text(activity, R.id.text_id));

        pickShip(activity);
        assertEquals("长江一号", text(activity, R.id.txt_ship));
        // The four typed values are sent unchanged as strings under deviceHeight, shipHeight,
        // earlyWarning and warningValue.
        type(activity, R.id.text_deice_hight, "1.2");
        type(activity, R.id.text_ship_hight, "6.5");
        type(activity, R.id.text_early_warn, "2.5");
        type(activity, R.id.text_warn, "3.0");
        submit(activity);

        JSONObject body = new JSONObject(request().getBody().readUtf8());
        assertEquals("860000000000001", body.getString("deviceId"));
        assertEquals("S1", body.getString("shipCode"));
        assertEquals("1.2", body.getString("deviceHeight"));
        assertEquals("6.5", body.getString("shipHeight"));
        assertEquals("2.5", body.getString("earlyWarning"));
        assertEquals("3.0", body.getString("warningValue"));
        closesAfterTheToast(activity);
    }

    @Test
    public void bindAsksForTheShipAndEachValueInTurn() throws Exception {
        WaterDeviceBindActivity activity = openBind();
        type(activity, R.id.text_deice_hight, "1.2");
        type(activity, R.id.text_ship_hight, "6.5");
        type(activity, R.id.text_early_warn, "2.5");
        type(activity, R.id.text_warn, "3.0");
        // With every value filled but no ship picked, the ship check is the one that fails.
        click(activity, R.id.bt_select);
        assertEquals("请选择船舶", ShadowToast.getTextOfLatestToast());

        pickShip(activity);
        // Each pass empties one field, expects that field's prompt, then refills it with "1".
        // Because the earlier fields are filled again, each click stops exactly at field i.
        int[] fields = {R.id.text_deice_hight, R.id.text_ship_hight, R.id.text_early_warn, R.id.text_warn};
        String[] asks = {"请输入安装高度", "请输入船舶高度", "请输入预警值", "请输入告警值"};
        for (int i = 0; i < fields.length; i++) {
            type(activity, fields[i], "");
            click(activity, R.id.bt_select);
            assertEquals(asks[i], ShadowToast.getTextOfLatestToast());
            type(activity, fields[i], "1");
        }
        // No check passed, so no dialog opened and nothing reached the server.
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(0, TestSupport.server.getRequestCount());
    }
}
