/*
 * Maps a ViewPager position to a newly built fragment, with one static method per paged screen.
 * BasePageAdapter picks the method from its key string and passes the page position straight
 * through, so each method's cases must cover every index of the matching title array. Every call
 * creates a fresh instance, and a position without a case returns null. The methods share no state
 * and may be called in any order.
 */
package com.welmerex.gzsite.BaseFragment;

import android.support.v4.app.Fragment;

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
import com.welmerex.gzsite.Fragment.FragmentWaterHistoryChart;
import com.welmerex.gzsite.Fragment.FragmentWaterHistoryList;
import com.welmerex.gzsite.Fragment.FragmentWaterLevelMeter;
import com.welmerex.gzsite.Fragment.FragmentWaterStatistics;
import com.welmerex.gzsite.Fragment.FragmentWorkerDetailsAbnormal;
import com.welmerex.gzsite.Fragment.FragmentWorkerDetailsCheck;
import com.welmerex.gzsite.Fragment.FragmentWorkerDetailsTrail;
import com.welmerex.gzsite.Fragment.FragmentWorkerPresent;
import com.welmerex.gzsite.Fragment.FragmentWorkerStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 *  名称：工厂模式
 *  用于创建Fragment
 * */
public class FragmentFactory {
    private List<Fragment> fragments = new ArrayList<Fragment>();


    /**
     * Backs the adapter key Activity_monitor_viewpager; that screen's title array can hold at most
     * two entries, since positions above 1 yield null.
     */
    public static Fragment ShowMonitorFragment(int position) {
        Fragment currentFragment = null;
        switch (position) {
            case 0:
                currentFragment = new FragmentMonitorInfo();
                break;
            case 1:
                currentFragment = new FragmentMonitorChange();
                break;
        }

        return currentFragment;
    }


    //切换人员信息Fragment
    public static Fragment ShowWorkerInfoFragment(int position) {

        // Backs Activity_worker_viewpager; two pages, so a title array longer than two would reach
        // a null page at index 2.
        Fragment currentFragment = null;
        switch (position) {
            case 0:
                currentFragment = new FragmentWorkerPresent();
                break;
            case 1:
                currentFragment = new FragmentWorkerStatistics();
                break;

        }

        return currentFragment;
    }


    //切换人员详情Fragment
    public static Fragment ShowWorkerDetailsFragment(int position) {

        // Backs Activity_worker_details_viewpager with three pages; the title array needs three
        // entries for the page at index 2 to appear, and more than three would reach null.
        Fragment currentFragment = null;
        switch (position) {
            case 0:
                currentFragment = new FragmentWorkerDetailsTrail();
                break;
            case 1:
                currentFragment = new FragmentWorkerDetailsCheck();
                break;
            case 2:
                currentFragment = new FragmentWorkerDetailsAbnormal();
                break;
        }

        return currentFragment;
    }

    //切换预警列表
    public static Fragment ShowWarnListFragment(int position) {

        // Backs Activity_Personnel_alarm_viewpager with four pages in a fixed order, which the
        // title array must follow so each label sits over the matching list.
        Fragment currentFragment = null;
        switch (position) {
            case 0:
                currentFragment = new FragmentWarnListTower();
                break;
            case 1:
                currentFragment = new FragmentWarnListPersonnel();
                break;
            case 2:
                currentFragment = new FragmentWarnListEnvironment();
                break;
            case 3:
                currentFragment = new FragmentWarnListOther();
                break;
        }

        return currentFragment;
    }

    //切换今日预警
    public static Fragment ShowWarnListTodayFragment(int position) {

        // Backs Activity_warn_list_today_viewpager; indexes 0 to 2 follow the same order as the
        // full warning list, but index 3 is FragmentWarnMeeting rather than the other-warnings
        // list.
        Fragment currentFragment = null;
        switch (position) {
            case 0:
                currentFragment = new FragmentWarnListTodayTower();
                break;
            case 1:
                currentFragment = new FragmentWarnListTodayPersonnel();
                break;
            case 2:
                currentFragment = new FragmentWarnListTodayEnvironment();
                break;
            case 3:
                currentFragment = new FragmentWarnMeeting();
                break;
        }

        return currentFragment;
    }

    /**
     * Backs Activity_daily_watch_viewpager with two pages; positions beyond 1 give null.
     */
    public static Fragment ShowDailyWatchFragment(int position) {

        Fragment currentFragment = null;
        switch (position) {
            case 0:
                currentFragment = new FragmentMyStart();
                break;
            case 1:
                currentFragment = new FragmentMyReceiver();
                break;

        }

        return currentFragment;
    }



    public static Fragment ShowFragment(int position) {

        Fragment currentFragment = null;
        switch (position) {

        }

        return currentFragment;
    }


    //安全巡检只有三项
    public static Fragment RoutineInspectionFragment(int position) {

        // Backs Activity_Routine_Inspection_viewpager; the statistics page comes first at 0, ahead
        // of the routine and inspection pages at 1 and 2.
        Fragment currentFragment = null;
        switch (position) {
            case 0:
                currentFragment = new FragmentSspTypeStatistics();
                break;

            case 1:
                currentFragment = new FragmentRoutine();
                break;
            case 2:
                currentFragment = new FragmentInspection();
                break;

        }

        return currentFragment;
    }



    //设备的进离场，只有两个界面
    public static Fragment EquipintoFragment(int position) {

        // Backs Activity_EquipInfoManager_viewpager with two pages, so the title array's first
        // label goes over FragmentEquipSpeical and the second over FragmentEquipIntoComm.
        Fragment currentFragment = null;
        switch (position) {
            case 0:
                currentFragment = new FragmentEquipSpeical();
                break;

            case 1:
                currentFragment = new FragmentEquipIntoComm();
                break;


        }

        return currentFragment;
    }


    /**
     * Backs Activity_details_vessel_viewpager with three pages; the title array order must match
     * goods history, ship information, then water-level meter.
     */
    public static Fragment VesselDetailsFragment(int position) {

        Fragment currentFragment = null;
        switch (position) {
            case 0:
                currentFragment = new FragmentShipHistoryGoods();
                break;

            case 1:
                currentFragment = new FragmentShipInformation();
                break;
            case 2:
                currentFragment = new FragmentWaterLevelMeter();
                break;

        }

        return currentFragment;
    }


    /**
     * Backs Activity_water_viewpager; two pages, details first and statistics second.
     */
    public static Fragment WaterDeviceFragment(int position) {

        Fragment currentFragment = null;
        switch (position) {
            case 0:
                currentFragment = new FragmentWaterDetails();
                break;

            case 1:
                currentFragment = new FragmentWaterStatistics();
                break;
        }

        return currentFragment;
    }


    /**
     * Backs the adapter key Fragment_water_history; list at 0 and chart at 1, so its title array
     * labels must come in that order.
     */
    public static Fragment WaterHistoryFragment(int position) {

        Fragment currentFragment = null;
        switch (position) {
            case 0:
                currentFragment = new FragmentWaterHistoryList();
                break;

            case 1:
                currentFragment = new FragmentWaterHistoryChart();
                break;
        }

        return currentFragment;
    }

}
