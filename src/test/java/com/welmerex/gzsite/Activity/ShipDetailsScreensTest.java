/*
 * Robolectric tests that drive the ship menu, the ship list and the three-tab ship details screen
 * against the mock web server that TestSupport starts before each test and stops after it. Each
 * test signs in a profile built from USER with a chosen control level, queues canned JSON replies
 * by path, builds the activity, then checks the recorded request bodies and the views the replies
 * fill in. The helpers let a test tap a view and flush the main looper, read a TextView, force a
 * RecyclerView layout so its rows exist, and count adapter data.
 */
package com.welmerex.gzsite.Activity;

import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.request;
import static com.welmerex.gzsite.TestSupport.signIn;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerex.gzsite.Fragment.FragmentShipHistoryGoods;
import com.welmerex.gzsite.Fragment.FragmentShipInformation;
import com.welmerex.gzsite.Fragment.FragmentWaterLevelMeter;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Ships behind FragmentFactory: the menu, the ship list and the three tabs of the ship details
 * (cargo history, ship info, water gauge).
 */
@RunWith(RobolectricTestRunner.class)
public class ShipDetailsScreensTest {

    /**
     * USER is a format string whose %d becomes the controlLevel for module "11", so
     * String.format(USER, 1) gives a level-1 user and String.format(USER, 2) a level-2 one; its
     * single company C1 is what the ship list is expected to send as companyCode.
     */
    private static final String USER = "{\"level\":1,\"companyCodeList\":[{\"loginId\":\"C1\",\"userName\":\"一公司\",\"level\":1}],"
            + "\"loginAuthList\":[{\"module\":\"11\",\"controlLevel\":\"%d\"}]}";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Pending main-looper tasks run here, before the server stops and the sign-in is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.stopServer();
        // Clearing the sign-in means each test starts only from the profile its own signIn call
        // sets.
        signIn(null);
    }

    private static void click(View view) {
        view.performClick();
        // Click handlers can post their work, so the looper is idled before the test looks for
        // started activities, dialogs or toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView rv, int i) {
        // The RecyclerView is never laid out without this measure and layout, so
        // findViewByPosition would find no child; the exact 1080 by 4000 size leaves room for
        // every row of these short lists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    private static int rows(RecyclerView rv) {
        // Counts the adapter's data, not the laid-out children, so it works inside waitFor before
        // any layout has happened.
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    @Test
    public void menuTilesOpenTheirScreens() {
        signIn(String.format(USER, 1));
        ShipManagementActivity menu = Robolectric.buildActivity(ShipManagementActivity.class).setup().get();
        assertEquals("船舶管理", text(menu.getWindow().getDecorView(), R.id.text_context));
        int[] tiles = {R.id.linear_one, R.id.linear_two, R.id.linear_three, R.id.linear_four};
        Class<?>[] screens = {ShipListActivity.class, ShipArrivalManageActivity.class, WaterDeviceListActivity.class,
                ShipOperationManagerActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(menu.findViewById(tiles[i]));
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // start caused by its own tile, matched by index i to screens[i].
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * S1 carries a many-digit draft and status 2; S2 has neither draftVal nor status, which
     * exercises the missing-draft case.
     */
    private static final String SHIPS = "{\"code\":0,\"data\":{\"list\":["
            + "{\"shipCode\":\"S1\",\"shipName\":\"长江一号\",\"shipType\":\"货船\",\"draftVal\":\"3.14159265\",\"status\":2},"
            + "{\"shipCode\":\"S2\",\"shipName\":\"长江二号\",\"shipType\":\"客船\"}]}}";

    @Test
    public void shipListShowsTheDraftAndFiltersByBinding() throws Exception {
        signIn(String.format(USER, 1));
        reply("/api/app/ship/shipList", SHIPS);
        ShipListActivity activity = Robolectric.buildActivity(ShipListActivity.class).setup().get();
        String body = request().getBody().readUtf8();
        // The first load asks for company C1 from USER, page 1 of 20, with isBind 0.
        assertTrue(body, body.contains("\"companyCode\":\"C1\"") && body.contains("\"pageNum\":1")
                && body.contains("\"pageSize\":20") && body.contains("\"isBind\":0"));
        RecyclerView rv = activity.findViewById(R.id.ship_list_view);
        // The reply is handled off the test thread, so the test polls until both ships are in the
        // adapter.
        waitFor(() -> rows(rv) == 2);
        View first = row(rv, 0);
        assertEquals("长江一号", text(first, R.id.txt_name));
        // "3.14159265" is expected as "3.1415": four decimals, cut off rather than rounded, since
        // rounding would give 3.1416.
        assertEquals("3.1415", text(first, R.id.txt_num));
        assertEquals(activity.getResources().getColor(R.color.color_ship_high_txt),
                ((TextView) first.findViewById(R.id.txt_num)).getCurrentTextColor());
        // With no draftVal the water-number block is INVISIBLE, so it still takes up its space in
        // the row.
        assertEquals(View.INVISIBLE, row(rv, 1).findViewById(R.id.layout_water_num).getVisibility());

        click(first);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShipDetailsActivity.class.getName(), next.getComponent().getClassName());
        // These extras are the same ones the details test passes when it builds
        // ShipDetailsActivity.
        assertEquals("S1", next.getStringExtra("code"));
        assertEquals("长江一号", next.getStringExtra("name"));

        // "已绑定" asks again for the bound ships only
        click(activity.findViewById(R.id.nice_spinner_binding));
        // The binding spinner shows its choices in an AlertDialog; item 1 is the bound-only
        // choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        String bound = request().getBody().readUtf8();
        // Other requests from the screen may be recorded first, so the loop reads on until one
        // carries isBind 1.
        while (!bound.contains("\"isBind\":1")) {
            bound = request().getBody().readUtf8();
        }
        // Changing the filter starts again from page 1.
        assertTrue(bound, bound.contains("\"pageNum\":1"));
    }

    @Test
    public void addingAShipNeedsLevelTwoOfModule11() throws Exception {
        signIn(String.format(USER, 1));
        reply("/api/app/ship/shipList", SHIPS);
        ShipListActivity viewer = Robolectric.buildActivity(ShipListActivity.class).setup().get();
        // At level 1 the add button only shows the no-permission toast and starts nothing.
        click(viewer.findViewById(R.id.btn_add));
        assertEquals("您没有该权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(viewer).getNextStartedActivity());

        signIn(String.format(USER, 2));
        // A second activity is built under the level-2 sign-in, and its add button opens
        // ShipAddActivity.
        ShipListActivity manager = Robolectric.buildActivity(ShipListActivity.class).setup().get();
        click(manager.findViewById(R.id.btn_add));
        assertEquals(ShipAddActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }

    /** The view of the pager's page of this class (the factory makes a new fragment per call). */
    private static View page(ShipDetailsActivity activity, Class<?> type) {
        // Only fragments attached to the activity's fragment manager are searched, and the first
        // one of the given class is returned.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // No page of that class fails the test with the class name.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void shipDetailsTabsShowCargoHistoryInfoAndWaterGauge() throws Exception {
        signIn(String.format(USER, 1));
        reply("/api/app/ship/shipHistoryInfo", "{\"code\":0,\"data\":{\"list\":["
                + "{\"shipCode\":\"S1\",\"stockSheetId\":\"K1\",\"time\":\"2024-05-01 08:00\",\"status\":\"合格\",\"cargoName\":\"黄沙\",\"cargoCount\":\"30\",\"unit\":\"吨\"},"
                + "{\"shipCode\":\"S1\",\"stockSheetId\":\"K2\",\"time\":\"2024-04-01 08:00\",\"status\":\"不合格\",\"cargoName\":\"水泥\"}]}}");
        reply("/api/app/ship/getShipBaseInfo", "{\"code\":0,\"data\":{\"shipName\":\"长江一号\",\"shipType\":\"货船\",\"team\":\"一队\","
                + "\"phone\":\"13800000001\",\"effectiveTime\":\"2025-12-31\",\"urlList\":[\"http://127.0.0.1:8686/a.jpg\",\"http://127.0.0.1:8686/b.jpg\"]}}");
        reply("/api/app/ship/getShipWaterBean", "{\"code\":0,\"data\":{\"deviceId\":\"W1\",\"time\":\"2024-05-01 09:00\","
                + "\"warningVal\":\"4.000\",\"earlyWarning\":\"3.50\",\"draftVal\":\"2.8\"}}");
        ShipDetailsActivity activity = Robolectric.buildActivity(ShipDetailsActivity.class,
                new Intent().putExtra("code", "S1").putExtra("name", "长江一号")).setup().get();
        Map<String, String> asked = new HashMap<>();
        // Each of the three tabs sends one request, in no order the test fixes, so the bodies are
        // keyed by path.
        for (int i = 0; i < 3; i++) {
            RecordedRequest r = request();
            asked.put(r.getPath(), r.getBody().readUtf8());
        }
        String history = asked.get("/api/app/ship/shipHistoryInfo");
        // The cargo history pages by 10, unlike the ship list's 20.
        assertTrue(history, history.contains("\"shipCode\":\"S1\"") && history.contains("\"pageNum\":1") && history.contains("\"pageSize\":10"));
        assertEquals("{\"shipCode\":\"S1\"}", asked.get("/api/app/ship/getShipBaseInfo"));
        assertEquals("{\"shipCode\":\"S1\"}", asked.get("/api/app/ship/getShipWaterBean"));

        assertEquals(3, ((ViewPager) activity.findViewById(R.id.daily_watch_viewPager)).getAdapter().getCount());
        View cargo = page(activity, FragmentShipHistoryGoods.class);
        assertEquals("长江一号", text(cargo, R.id.text_name));
        RecyclerView rv = cargo.findViewById(R.id.ship_list_view);
        waitFor(() -> rows(rv) == 2);
        // The first record's cargoCount 30 and unit 吨 are joined as "30吨".
        assertEquals("30吨", text(row(rv, 0), R.id.txt_weight));
        assertEquals("--", text(row(rv, 1), R.id.txt_goods));
        // Tapping a history row opens the cargo sheet with that record's stockSheetId, time and
        // ship code as the extras sheet, time and code.
        click(row(rv, 0));
        Intent sheet = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShipGoodsDetailsActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("K1", sheet.getStringExtra("sheet"));
        assertEquals("2024-05-01 08:00", sheet.getStringExtra("time"));
        assertEquals("S1", sheet.getStringExtra("code"));

        View info = page(activity, FragmentShipInformation.class);
        // The info tab fills in only after its reply arrives, so the test waits for the team text.
        waitFor(() -> "一队".equals(text(info, R.id.text_team)));
        assertEquals("2025-12-31", text(info, R.id.text_time));
        // One photo item is expected per URL in urlList, two here.
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.rv_photo)).getAdapter().getItemCount());

        View water = page(activity, FragmentWaterLevelMeter.class);
        // Once the gauge reply arrives, the content block shows and the no-data block is hidden.
        waitFor(() -> water.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, water.findViewById(R.id.layout_no_data).getVisibility());
        assertEquals("W1", text(water, R.id.text_code));
        // Trailing zeros are dropped and 米 is added: "4.000" shows as "4米" and "3.50" as "3.5米".
        assertEquals("4米", text(water, R.id.text_high));
        assertEquals("3.5米", text(water, R.id.text_warn));
        assertEquals("2.8米", text(water, R.id.text_water));
    }
}
