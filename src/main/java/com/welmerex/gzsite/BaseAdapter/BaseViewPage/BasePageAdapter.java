/*
 * Supplies the fragments and tab titles for a ViewPager, choosing the fragment set by a key string
 * and the page count and labels by a string-array resource. The constructor loads the array once;
 * getCount and getPageTitle read it, while getItem passes the position to the FragmentFactory
 * method matched to the key. The array's length must stay within the positions that factory method
 * handles, because any other position comes back as null.
 */
package com.welmerex.gzsite.BaseAdapter.BaseViewPage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welmerex.gzsite.BaseFragment.FragmentFactory;
import com.welmerex.gzsite.Util.ResourceUtil;

/**
 *
 * 名称：基础页面管理
 * */

public class BasePageAdapter extends FragmentPagerAdapter {

    private String title;
    private String []titles;
    public BasePageAdapter(FragmentManager fm,int array,String title) {
        super(fm);
        // The array resource id is resolved once here, and its length fixes the page count, so a
        // three-entry array yields positions 0, 1 and 2.
        titles = ResourceUtil.getStringArray(array);
        this.title = title;

    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, and
        // each case builds a new instance through the factory.
        switch (title){
            case "Activity_monitor_viewpager":
                return FragmentFactory.ShowMonitorFragment(position);

            case "Activity_worker_viewpager":
                return FragmentFactory.ShowWorkerInfoFragment(position);
            case "Activity_worker_details_viewpager":
                return FragmentFactory.ShowWorkerDetailsFragment(position);

            case "Activity_Personnel_alarm_viewpager":
                return FragmentFactory.ShowWarnListFragment(position);

            case "Activity_warn_list_today_viewpager":
                return FragmentFactory.ShowWarnListTodayFragment(position);

            case "Activity_daily_watch_viewpager":
                return FragmentFactory.ShowDailyWatchFragment(position);


            case "Activity_EquipInfoManager_viewpager":
                return FragmentFactory.EquipintoFragment(position);

            case "Activity_Routine_Inspection_viewpager":
                return FragmentFactory.RoutineInspectionFragment(position);

            case "Activity_details_vessel_viewpager":
                return FragmentFactory.VesselDetailsFragment(position);

            case "Activity_water_viewpager":
                return FragmentFactory.WaterDeviceFragment(position);

            case "Fragment_water_history":
                return FragmentFactory.WaterHistoryFragment(position);


            default:
                return FragmentFactory.ShowFragment(position);
        }

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


}
