/*
 * Checks each ViewPager-with-tabs host screen by building it with the intent its caller would use
 * and walking its tabs through checkTabs. setUp signs in a one-company user and sets the last
 * mobile and project code that the hosts' pages read, and tearDown clears all three again. Hosts
 * that take an extra also call asked, which shows that the value reached the mock server in some
 * page's request; since checkTabs finds no fragment arguments, the pages must have read it from
 * their host.
 */
package com.welmerex.gzsite.Activity;

import static com.welmerex.gzsite.TestSupport.request;
import static com.welmerex.gzsite.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.Fragment.FragmentEquipIntoComm;
import com.welmerex.gzsite.Fragment.FragmentEquipSpeical;
import com.welmerex.gzsite.Fragment.FragmentInspection;
import com.welmerex.gzsite.Fragment.FragmentMonitorChange;
import com.welmerex.gzsite.Fragment.FragmentMonitorInfo;
import com.welmerex.gzsite.Fragment.FragmentMyReceiver;
import com.welmerex.gzsite.Fragment.FragmentMyStart;
import com.welmerex.gzsite.Fragment.FragmentRoutine;
import com.welmerex.gzsite.Fragment.FragmentShipHistoryGoods;
import com.welmerex.gzsite.Fragment.FragmentShipInformation;
import com.welmerex.gzsite.Fragment.FragmentSspTypeStatistics;
import com.welmerex.gzsite.Fragment.FragmentWarnListEnvironment;
import com.welmerex.gzsite.Fragment.FragmentWarnListOther;
import com.welmerex.gzsite.Fragment.FragmentWarnListPersonnel;
import com.welmerex.gzsite.Fragment.FragmentWarnListTodayEnvironment;
import com.welmerex.gzsite.Fragment.FragmentWarnListTodayPersonnel;
import com.welmerex.gzsite.Fragment.FragmentWarnListTodayTower;
import com.welmerex.gzsite.Fragment.FragmentWarnListTower;
import com.welmerex.gzsite.Fragment.FragmentWarnMeeting;
import com.welmerex.gzsite.Fragment.FragmentWaterDetails;
import com.welmerex.gzsite.Fragment.FragmentWaterLevelMeter;
import com.welmerex.gzsite.Fragment.FragmentWaterStatistics;
import com.welmerex.gzsite.Fragment.FragmentWorkerDetailsAbnormal;
import com.welmerex.gzsite.Fragment.FragmentWorkerDetailsCheck;
import com.welmerex.gzsite.Fragment.FragmentWorkerDetailsTrail;
import com.welmerex.gzsite.Fragment.FragmentWorkerPresent;
import com.welmerex.gzsite.Fragment.FragmentWorkerStatistics;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tabbed hosts (BasePageAdapter + FragmentFactory + TabPageIndicator), each started as its caller starts it:
 * it opens on its first tab, and a tap on each tab shows the fragment FragmentFactory makes for that position.
 */
@RunWith(RobolectricTestRunner.class)
public class TabbedHostsTest {

    /**
     * One company entry with loginId C1 and an empty auth list; setUp makes C1 the last project
     * code as well.
     */
    private static final String USER = "{\"level\":1,\"companyCodeList\":[{\"loginId\":\"C1\",\"userName\":\"一公司\",\"level\":1}],"
            + "\"loginAuthList\":[]}";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.enableClicks();
        // The user is signed in before the profile fields are set, so the mobile and project code
        // below are the values the hosts see.
        signIn(USER);
        MyApplication.getInstance().userProfile.setMobileLast("13900000000");
        MyApplication.getInstance().userProfile.setProjectCodeLast("C1");
    }

    @After
    public void tearDown() throws Exception {
        // Running leftover main-looper work before stopping the server lets page requests still
        // posted go out while it is up.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.stopServer();
        signIn(null);
        MyApplication.getInstance().userProfile.setMobileLast(null);
        MyApplication.getInstance().userProfile.setProjectCodeLast(null);
    }

    private static <T extends Activity> T open(Class<T> host, Intent intent) {
        // setup takes the activity through create, start, resume and visible with the given
        // intent, as the caller's startActivity would deliver it.
        return Robolectric.buildActivity(host, intent).setup().get();
    }

    /**
     * Checks the host's pager: it shows the first tab, the tab titles come from the title array, and a tap on each
     * tab selects it and shows that position's fragment (FragmentFactory gives its fragments no arguments; they
     * read what they need from the host).
     */
    private static void checkTabs(FragmentActivity host, int indicatorId, int pagerId, int titlesId, Class<?>... pages) {
        // tabs is the indicator's first child, the row that holds one TextView per title, so
        // tabs.getChildAt(i) is the i-th tab.
        ViewPager pager = host.findViewById(pagerId);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) host.findViewById(indicatorId)).getChildAt(0);
        String[] titles = host.getResources().getStringArray(titlesId);
        // The adapter's page count, the number of tab views and the number of expected page
        // classes must all agree before any tab is tapped.
        assertEquals(pages.length, pager.getAdapter().getCount());
        assertEquals(pages.length, tabs.getChildCount());
        // A host opens on position 0, before any tap.
        assertEquals(0, pager.getCurrentItem());
        for (int i = 0; i < pages.length; i++) {
            // Tab i's label must equal entry i of the title array, so the array order and the page
            // order match.
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            // The tap only posts the page change and the fragment's creation, so the looper is
            // idled before the pager position is read.
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(tabs.getChildAt(i).isSelected());
            // Pages are looked up by the tag FragmentPagerAdapter gives them, "android:switcher:"
            // plus the pager id and position; for pager id 7 and position 1 that is
            // "android:switcher:7:1".
            Fragment page = host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + i);
            assertTrue("tab " + i + ": " + page, pages[i].isInstance(page));
            // Added with a view means the page was really created and shown, not just
            // instantiated.
            assertTrue(page.isAdded() && page.getView() != null);
            assertNull(page.getArguments());
        }
    }

    /** Some request of the host's pages reached the server carrying this value (the host's extra). */
    private static void asked(String value) throws InterruptedException {
        // Each request() call takes the next recorded request, so earlier page loads that lack the
        // value are read and dropped; if none matches, the loop ends with request()'s failure.
        while (!request().getBody().readUtf8().contains(value)) {
            // request() fails once no request comes within 5 s
        }
    }

    private static void title(Activity host, String text) {
        // R.id.text_context is the title text in the host's header bar.
        assertEquals(text, ((TextView) host.findViewById(R.id.text_context)).getText().toString());
    }

    @Test
    public void workerInfoTabsAndSearchOnTheFirstOnly() {
        // This host takes no extras.
        WorkerInfoActivity host = open(WorkerInfoActivity.class, new Intent());
        title(host, "人员");
        checkTabs(host, R.id.worker_indicator, R.id.worker_viewPager, R.array.Activity_worker_viewpager_titles,
                FragmentWorkerPresent.class, FragmentWorkerStatistics.class);
        // After the tab walk the last, statistics, tab is selected, and there the search icon is
        // hidden.
        assertEquals(View.GONE, host.findViewById(R.id.icon_right).getVisibility());
        ((ViewGroup) ((ViewGroup) host.findViewById(R.id.worker_indicator)).getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.icon_right).performClick();
        assertEquals(SearchWorkerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void workerDetailsTabs() throws Exception {
        // Extras as the caller passes them; the name fills the header and the guid must show up,
        // JSON-quoted, in a page request.
        WorkerDetailsActivity host = open(WorkerDetailsActivity.class, new Intent().putExtra("workerGuid", "G1")
                .putExtra("workerName", "张三").putExtra("workerPhone", "13800000001"));
        assertEquals("张三", ((TextView) host.findViewById(R.id.worker_info_name)).getText().toString());
        checkTabs(host, R.id.worker_details_indicator, R.id.worker_details_viewPager,
                R.array.Activity_worker_details_viewpager_titles,
                FragmentWorkerDetailsTrail.class, FragmentWorkerDetailsCheck.class, FragmentWorkerDetailsAbnormal.class);
        asked("\"G1\"");
    }

    @Test
    public void equipInfoTabs() throws Exception {
        // The vehicle code extra must appear quoted in some request of the two equipment pages.
        EquipInfoManagerActivity host = open(EquipInfoManagerActivity.class, new Intent().putExtra("vehicleCode", "V1"));
        checkTabs(host, R.id.site_introduction_indicator, R.id.site_introduction_viewPager,
                R.array.Activity_EquipInfoManager_viewpager_titles, FragmentEquipSpeical.class, FragmentEquipIntoComm.class);
        asked("\"V1\"");
    }

    @Test
    public void shipDetailsTabs() throws Exception {
        // The ship code is checked in the requests; the name extra is passed as the caller passes
        // it.
        ShipDetailsActivity host = open(ShipDetailsActivity.class, new Intent().putExtra("code", "S1").putExtra("name", "长江一号"));
        checkTabs(host, R.id.daily_watch_indicator, R.id.daily_watch_viewPager, R.array.Activity_vessel_details_viewpager,
                FragmentShipHistoryGoods.class, FragmentShipInformation.class, FragmentWaterLevelMeter.class);
        asked("\"S1\"");
    }

    @Test
    public void waterDeviceDetailsTabs() throws Exception {
        // The device id extra must reach a request of the water pages; the header title is fixed.
        WaterDeviceDetailsActivity host = open(WaterDeviceDetailsActivity.class, new Intent().putExtra("deviceid", "W1"));
        title(host, "水位仪详情");
        checkTabs(host, R.id.indicator, R.id.viewPager, R.array.Activity_water_viewpager_titles,
                FragmentWaterDetails.class, FragmentWaterStatistics.class);
        asked("\"W1\"");
    }

    @Test
    public void monitorTabs() throws Exception {
        // MonitorActivity takes its device code from the static
        // EnvEquipmentListActivity.deviceCode, not from the intent, so that field is set before
        // the host is built.
        EnvEquipmentListActivity.deviceCode = "D1";
        MonitorActivity host = open(MonitorActivity.class, new Intent());
        checkTabs(host, R.id.monitor_indicator, R.id.monitor_viewPager, R.array.Activity_monitor_viewpage_titles,
                FragmentMonitorInfo.class, FragmentMonitorChange.class);
        asked("\"D1\"");
    }

    @Test
    public void personnelAlarmTabs() {
        // This host and the three after it take no extras, so they get no asked check.
        Dirty_Warn_Activity host = open(Dirty_Warn_Activity.class, new Intent());
        checkTabs(host, R.id.daily_watch_indicator, R.id.daily_watch_viewPager, R.array.Activity_Personnel_alarm_viewpager,
                FragmentWarnListTower.class, FragmentWarnListPersonnel.class, FragmentWarnListEnvironment.class,
                FragmentWarnListOther.class);
    }

    @Test
    public void routineInspectionTabs() {
        RoutineInspectionActivity host = open(RoutineInspectionActivity.class, new Intent());
        // Checks the header title before walking the three tabs.
        title(host, "隐患数据分析");
        checkTabs(host, R.id.worker_indicator, R.id.worker_viewPager, R.array.Activity_Routine_Inspection_titles,
                FragmentSspTypeStatistics.class, FragmentRoutine.class, FragmentInspection.class);
    }

    @Test
    public void messageCentreTabs() {
        WarnListActivity host = open(WarnListActivity.class, new Intent());
        title(host, "消息");
        checkTabs(host, R.id.warn_list_indicator, R.id.warn_list_viewPager, R.array.Activity_warn_list_viewpager_titles,
                FragmentWarnListTodayTower.class, FragmentWarnListTodayPersonnel.class,
                FragmentWarnListTodayEnvironment.class, FragmentWarnMeeting.class);
    }

    @Test
    public void dailyWatchTabs() {
        DailyWatchActivity host = open(DailyWatchActivity.class, new Intent());
        title(host, "日常巡检");
        checkTabs(host, R.id.daily_watch_indicator, R.id.daily_watch_viewPager, R.array.Activity_daily_watch_viewpager,
                FragmentMyStart.class, FragmentMyReceiver.class);
    }
}
