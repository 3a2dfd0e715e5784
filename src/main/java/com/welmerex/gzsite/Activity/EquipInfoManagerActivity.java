/*
 * Shows an equipment detail screen: a title bar with a back icon, and a tab strip linked to a
 * ViewPager whose pages come from BasePageAdapter. onCreate first runs initView, which sets up the
 * header and reads the vehicleCode extra. It then runs initViewPage, which attaches the adapter
 * and links and styles the indicator. Views reach the fields through the paired binding class, and
 * taps on the back icon come back through onClick to close the screen.
 */
package com.welmerex.gzsite.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.BaseAdapter.BaseViewPage.BasePageAdapter;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.TabPageIndicator;

public class EquipInfoManagerActivity extends SuperActivity {
    /**
     * Passed to BasePageAdapter together with the titles array, so the adapter receives this exact
     * string.
     */
    private String TAG = "Activity_EquipInfoManager_viewpager";

    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.warn_red_dot)
    ImageView warn_red_dot;

    @BindView(R.id.site_introduction_indicator)
    TabPageIndicator site_introduction_indicator;
    @BindView(R.id.site_introduction_viewPager)
    ViewPager site_introduction_viewPager;

    private MyApplication mApp;
    /**
     * Stays null when the starting intent has no "vehicleCode" extra; it is public, so other code
     * can read it once initView has run.
     */
    public String vehicleCode=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both steps use the bound view fields, which stay null until the binding has filled them.
        initView();
        initViewPage();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_equip_info_manager;
    }

    private void initView() {
        text_context.setText("设备详情");

        icon_left.setImageResource(R.drawable.back);
        icon_left.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the right icon still takes up its space in the title bar.
        icon_right.setVisibility(View.INVISIBLE);

        warn_red_dot.setVisibility(View.INVISIBLE);
        mApp = (MyApplication) getApplication();
        vehicleCode=getIntent().getStringExtra("vehicleCode");
    }

    private void initViewPage() {
        //设置布局。
        BasePageAdapter adapter = new BasePageAdapter(getSupportFragmentManager(), R.array.Activity_EquipInfoManager_viewpager_titles, TAG);
        // The adapter is set before the indicator is linked, so the pager already has its pages
        // when the indicator is attached to it.
        site_introduction_viewPager.setAdapter(adapter);
        site_introduction_indicator.setViewPager(site_introduction_viewPager);
        setTabPagerIndicator();
        site_introduction_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTabPagerIndicator() {
        site_introduction_indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);
        // Colors are resolved from resources to color ints before being passed; the divider is
        // made transparent.
        site_introduction_indicator.setDividerColor(getResources().getColor(R.color.transparent));
        site_introduction_indicator.setDividerPadding(10);
        site_introduction_indicator.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
        site_introduction_indicator.setTextColorSelected(getResources().getColor(R.color.black));
        site_introduction_indicator.setTextColor(getResources().getColor(R.color.black));
        site_introduction_indicator.setTextSizedp(16);
        site_introduction_indicator.setUnderlineColor(R.color.text_hint);
        site_introduction_indicator.setIndicatorHeight(10);
        site_introduction_indicator.setIndicatorPaddingLeft(10);
        site_introduction_indicator.setIndicatorPaddingRight(10);
    }

    @OnClick({R.id.icon_left})
    public void onClick(View v) {
        // Only the back icon is wired to this method, and it finishes the activity; any other id
        // falls through and does nothing.
        switch (v.getId()) {
            case R.id.icon_left:
                finish();
                break;
        }
    }
}
