/*
 * Robolectric tests drive the water-gauge list and details screens against the mock HTTP server
 * kept by TestSupport. Each test signs in with a user JSON whose module "11" controlLevel is
 * filled in, registers canned replies by path, and builds the activity. It then reads the requests
 * the activity sent through request() and checks views, started intents, toasts and dialogs. Level
 * "1" is used where the tests expect view-only behaviour and level "2" where binding, adding and
 * unbinding must go through.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;
import com.xuexiang.xutil.resource.ResUtils;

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
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * WD1 (gauge list), WD4 (details tab) and WD6 (unbind): the screens that wait for FragmentFactory
 * (WaterDeviceDetailsActivity and the list that starts it).
 */
@RunWith(RobolectricTestRunner.class)
public class WaterDeviceHostTest {

    /**
     * Session template: the single %s becomes the module "11" controlLevel, and companyCode C1 is
     * the value the list request and the bind intent are expected to carry.
     */
    private static final String USER = "{\"companyCode\":\"C1\",\"companyCodeList\":["
            + "{\"loginId\":\"C1\",\"userName\":\"一公司\",\"level\":1},{\"loginId\":\"C9\",\"userName\":\"九公司\",\"level\":2}],"
            + "\"loginAuthList\":[{\"module\":\"11\",\"controlLevel\":\"%s\"}]}";
    /**
     * Two rows in a fixed order, the first bound and the second not; the tests tap row 0 to reach
     * details and row 1 to reach binding.
     */
    private static final String LIST = "{\"code\":0,\"data\":{\"list\":["
            + "{\"deviceId\":\"860000000000001\",\"bindStatus\":\"已绑定\"},"
            + "{\"deviceId\":\"860000000000002\",\"bindStatus\":\"未绑定\"}]}}";
    /**
     * The details test expects the three heights back with a "米" suffix and the draftValue shown
     * in the warning colour.
     */
    private static final String INFO = "{\"code\":0,\"data\":{\"deviceCode\":\"A1B2C3D4E5F6\",\"shipName\":\"长江一号\","
            + "\"time\":\"2024-05-01 08:00\",\"earlyWarning\":\"2.5\",\"warngingVal\":\"3.0\",\"draftValue\":\"2.8\",\"status\":1}}";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Registered before any activity is built so the statistics tab's chart and list requests
        // are answered; the list tests never read it.
        reply("/api/app/waterMachine/historyVal", "{\"code\":0,\"data\":{\"list\":[]}}");
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer();
        // Clearing the session keeps one test's controlLevel from carrying into the next.
        signIn(null);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper after the tap runs posted work such as starting an activity or
     * showing a toast before the caller asserts.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the list only once its adapter holds both LIST rows.
     */
    private static RecyclerView rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.water_list_view);
        waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        // An explicit measure and layout at 1080x1920 makes the RecyclerView create its row views,
        // so getChildAt(0) and getChildAt(1) return rows instead of null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * Signs in and registers the reply before building, because setup() runs the creation that
     * sends the first list request.
     */
    private static WaterDeviceListActivity openList(String level) {
        signIn(String.format(USER, level));
        reply("/api/app/waterMachine/deviceShipList", LIST);
        return Robolectric.buildActivity(WaterDeviceListActivity.class).setup().get();
    }

    @Test
    public void listShowsTheCompanysGaugesAndOpensDetailsOrBinding() throws Exception {
        WaterDeviceListActivity activity = openList("2");
        // The first recorded request is the initial page: page 1 of size 10 with isBind 0 and no
        // deviceId filter.
        JSONObject body = new JSONObject(request().getBody().readUtf8());
        assertEquals("C1", body.getString("companyCode"));
        assertEquals(1, body.getInt("pageNum"));
        assertEquals(10, body.getInt("pageSize"));
        assertEquals(0, body.getInt("isBind"));
        assertFalse(body.has("deviceId"));

        RecyclerView rv = rows(activity);
        View bound = rv.getChildAt(0);
        assertEquals("860000000000001", text(bound, R.id.text_one));
        assertEquals("详情", text(bound, R.id.text_three));
        // The unbound row shows a different label from the bound row, in the warning colour.
        TextView pending = rv.getChildAt(1).findViewById(R.id.text_three);
        assertEquals("待绑定", pending.getText().toString());
        assertEquals(ResUtils.getColor(R.color.color_ship_warn_txt), pending.getCurrentTextColor());

        // A bound row starts details with the id in "deviceid". An unbound row starts binding with
        // the id in "code" plus the company.
        click(bound);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaterDeviceDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("860000000000001", next.getStringExtra("deviceid"));
        click(rv.getChildAt(1));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WaterDeviceBindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("860000000000002", next.getStringExtra("code"));
        assertEquals("C1", next.getStringExtra("companyCode"));
        click(activity.findViewById(R.id.btn_add));
        assertEquals(WaterDeviceAddActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the search bar sends the typed id
        click(activity.findViewById(R.id.icon_right));
        ((EditText) activity.findViewById(R.id.edt_search)).setText("8600");
        // Only setting the search text is enough for a second list request to go out, and that
        // request carries the typed id as deviceId.
        assertEquals("8600", new JSONObject(request().getBody().readUtf8()).getString("deviceId"));
    }

    @Test
    public void listWithViewRightOnlyOpensDetails() throws Exception {
        // At level "1" the unbound row and the add button each only toast no_permission and start
        // nothing, while a bound row still opens details.
        WaterDeviceListActivity activity = openList("1");
        RecyclerView rv = rows(activity);
        click(rv.getChildAt(1));
        assertEquals(ResUtils.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Reset so the add-button check cannot pass on the toast left by the row tap.
        ShadowToast.reset();
        click(activity.findViewById(R.id.btn_add));
        assertEquals(ResUtils.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(rv.getChildAt(0));
        assertEquals(WaterDeviceDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Creating the details screen sends three requests: waterInfo and two historyVal calls.
     */
    private static WaterDeviceDetailsActivity openDetails(String level) {
        signIn(String.format(USER, level));
        reply("/api/app/waterMachine/waterInfo", INFO);
        Intent intent = new Intent().putExtra("deviceid", "860000000000001");
        return Robolectric.buildActivity(WaterDeviceDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void detailsShowTheGaugeAndItsStatisticsTab() throws Exception {
        WaterDeviceDetailsActivity activity = openDetails("1");
        // The three requests arrive in no fixed order, so they are keyed by path. A repeated path
        // gets "#2": waterInfo, historyVal, historyVal gives the keys waterInfo, historyVal and
        // historyVal#2.
        Map<String, RecordedRequest> byPath = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            RecordedRequest r = request();
            byPath.put(r.getPath() + (byPath.containsKey(r.getPath()) ? "#2" : ""), r);
        }
        // The info request body is exactly the device id taken from the intent extra.
        assertEquals("{\"deviceId\":\"860000000000001\"}", byPath.get("/api/app/waterMachine/waterInfo").getBody().readUtf8());
        // tab 1 (statistics) loads the chart and the list of the same gauge
        assertTrue(byPath.containsKey("/api/app/waterMachine/historyVal#2"));
        assertTrue(byPath.get("/api/app/waterMachine/historyVal").getBody().readUtf8().contains("\"deviceId\":\"860000000000001\""));

        // The info reply is applied asynchronously, so the other fields are read only after the
        // water value has appeared.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.text_water).equals("2.8米"));
        View root = activity.getWindow().getDecorView();
        assertEquals("860000000000001", text(root, R.id.text_id));
        assertEquals("A1B2C3D4E5F6", text(root, R.id.text_code));
        assertEquals("长江一号", text(root, R.id.text_ship_name));
        assertEquals("2.5米", text(root, R.id.text_early_warn));
        assertEquals("3.0米", text(root, R.id.text_warn_value));
        assertEquals(ResUtils.getColor(R.color.color_ship_warn_txt), ((TextView) root.findViewById(R.id.text_water)).getCurrentTextColor());
    }

    @Test
    public void unbindAsksFirstAndClosesOnSuccess() throws Exception {
        // Registered before opening so the reply is ready when the dialog is confirmed.
        reply("/api/app/waterMachine/unBindWaterMachine", "{\"code\":0,\"message\":\"成功\"}");
        WaterDeviceDetailsActivity activity = openDetails("2");
        // Drains the three load requests so that the next request() returns the unbind call.
        for (int i = 0; i < 3; i++) {
            request();
        }
        // With manage right the right icon opens a confirmation dialog, and only its positive
        // button sends the unbind.
        click(activity.findViewById(R.id.icon_right));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        RecordedRequest unbind = request();
        assertEquals("/api/app/waterMachine/unBindWaterMachine", unbind.getPath());
        assertEquals("{\"deviceId\":\"860000000000001\"}", unbind.getBody().readUtf8());
        // The success toast carries the server message.
        waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        // The activity is checked only after advancing looper time by one second, so the close may
        // come with a delay after the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unbindNeedsManageRightAndReportsARefusal() throws Exception {
        // At level "1" the icon only toasts no_permission and opens no dialog.
        WaterDeviceDetailsActivity viewer = openDetails("1");
        click(viewer.findViewById(R.id.icon_right));
        assertEquals(ResUtils.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestDialog());

        // A non-zero code is a refusal.
        reply("/api/app/waterMachine/unBindWaterMachine", "{\"code\":1,\"message\":\"x\"}");
        WaterDeviceDetailsActivity manager = openDetails("2");
        click(manager.findViewById(R.id.icon_right));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal toast is a fixed text, not the server's "x" message.
        waitFor(() -> "解绑失败！".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a refusal the screen stays open even after a second.
        assertFalse(manager.isFinishing());
    }
}
