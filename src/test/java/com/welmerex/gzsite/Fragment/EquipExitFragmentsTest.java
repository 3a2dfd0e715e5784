/*
 * Robolectric tests of the two equipment exit forms, each added to a SecurityCatActivity and run
 * against the mock web server that TestSupport starts and that reply() stubs by path. setUp stubs
 * the device-list and exit endpoints before each test, and a test may re-stub a path before it
 * builds its form. show() attaches the form and then waits for the list's success toast, so the
 * device list is loaded before any tap. The first test checks the order of the form's checks
 * (device, then date) and then the exact body it posts; the second makes the list query fail.
 */
package com.welmerex.gzsite.Fragment;

import static com.welmerex.gzsite.Activity.EquipHelmetCraneScreensTest.click;
import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.welmerex.gzsite.Activity.SecurityCatActivity;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The two equipment exit forms (device from a popup list, exit date). Nothing in the code creates them,
 * so each is shown in a SuperActivity screen, the host kind its wait dialog asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class EquipExitFragmentsTest {

    /**
     * Two devices; index 1 is "2号升降机" with id "e2", which the exit test picks and then expects as
     * equipmentId in the posted body.
     */
    private static final String DEVICES = "{\"msg\":\"查询成功\",\"data\":{\"list\":["
            + "{\"deviceName\":\"1号塔吊\",\"deviceId\":\"e1\"},{\"deviceName\":\"2号升降机\",\"deviceId\":\"e2\"}]}}";

    @Before
    public void setUp() throws Exception {
        TestSupport.enableClicks();
        TestSupport.startServer();
        // Stubs are set before any form exists because each form sends its list query while it is
        // being attached.
        reply("/api/app/equipment/getEquipmentList", DEVICES);
        reply("/api/app/equipment/equipmentExit", "{\"code\":0,\"message\":\"成功\"}");
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer();
    }

    private View show(Fragment fragment) throws Exception {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit.
        SecurityCatActivity host = Robolectric.buildActivity(SecurityCatActivity.class).setup().get();
        // commitNow attaches the form at once, so getView() is not null on return and the form's
        // list query has already gone out.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // "查询成功" is the msg of the DEVICES reply, so this toast shows that the list reply has been
        // handled.
        waitFor(() -> "查询成功".equals(ShadowToast.getTextOfLatestToast()));
        return fragment.getView();
    }

    @Test
    public void exitFormPostsTheChosenDeviceAndDate() throws Exception {
        FragmentEquipCommon form = new FragmentEquipCommon();
        View view = show(form);
        // The first recorded request is the list query made while the form attached.
        RecordedRequest list = TestSupport.request();
        assertEquals("/api/app/equipment/getEquipmentList", list.getPath());
        String query = list.getBody().readUtf8();
        // The query body is passed as the failure message so a mismatch shows what was sent.
        assertTrue(query, query.contains("\"special\":1") && query.contains("\"pageSize\":10"));

        // With nothing chosen, the first check to fail is the device check, not the date check.
        click(view.findViewById(R.id.btn_enter));
        assertEquals("未选择设备", ShadowToast.getTextOfLatestToast());

        click(view.findViewById(R.id.text_equip_type));
        // Runs the main-looper work posted by the click so the popup exists before the latest one
        // is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 is the second device, which should then name the field and give id e2.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
        assertEquals("2号升降机", ((TextView) view.findViewById(R.id.text_equip_type)).getText().toString());
        click(view.findViewById(R.id.btn_enter));
        assertEquals("未选择时间", ShadowToast.getTextOfLatestToast());

        click(view.findViewById(R.id.text_time_choose));
        // Accepts the date dialog with the date it opened on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String date = ((TextView) view.findViewById(R.id.text_time_choose)).getText().toString();
        assertEquals("2018-07-19", date);

        click(view.findViewById(R.id.btn_enter));
        RecordedRequest exit = TestSupport.request();
        assertEquals("/api/app/equipment/equipmentExit", exit.getPath());
        // The whole body is compared as a string, so key order (exitTime before equipmentId)
        // matters too.
        assertEquals("{\"exitTime\":\"2018-07-19\",\"equipmentId\":\"e2\"}", exit.getBody().readUtf8());
        waitFor(() -> "设备出场成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutTheDeviceListThereIsNothingToChooseFrom() throws Exception {
        // Overrides the setUp stub so this form's first list query gets a reply with code 500.
        reply("/api/app/equipment/getEquipmentList", "{\"code\":500}");
        FragmentEquipOutCommon form = new FragmentEquipOutCommon();
        SecurityCatActivity host = Robolectric.buildActivity(SecurityCatActivity.class).setup().get();
        // No waitFor here: a failed list gives no "查询成功" toast to wait for.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        // this form asks for the other kind of device
        assertTrue(TestSupport.request().getBody().readUtf8().contains("\"special\":0"));
        // Drains queued main-looper work before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        click(form.getView().findViewById(R.id.text_equip_type));
        // With no list loaded, the tap gives this toast instead of opening a popup.
        assertEquals("未获得设备列表数据", ShadowToast.getTextOfLatestToast());
    }
}
