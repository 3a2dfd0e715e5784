/*
 * Personnel alarm screen: a tab indicator over a ViewPager, with a back button in the title bar.
 * After the title bar is set up, BasePageAdapter builds the pages from
 * R.array.Activity_Personnel_alarm_viewpager and TAG, and the indicator is bound to the pager and
 * styled. It is laid out from activity_dirty_warn but reuses the daily_watch view ids. Page-change
 * callbacks are empty, so page switches run no code here.
 */
package com.welmerex.gzsite.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.BaseAdapter.BaseViewPage.BasePageAdapter;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.TabPageIndicator;

/**
 * 人员告警
 */
public class Dirty_Warn_Activity extends SuperActivity {
    /**
     * Passed to BasePageAdapter together with the string-array resource of the same name.
     */
    private String TAG = "Activity_Personnel_alarm_viewpager";
    @BindView(R.id.icon_left)
    ImageView icon_left;

    @BindView(R.id.text_context)
    TextView text_context;

    @BindView(R.id.icon_right)
    ImageView icon_right;

    /**
     * The view ids keep the daily_watch names, so activity_dirty_warn must declare
     * daily_watch_indicator and daily_watch_viewPager.
     */
    @BindView(R.id.daily_watch_indicator)
    TabPageIndicator daily_watch_indicator;

    @BindView(R.id.daily_watch_viewPager)
    ViewPager daily_watch_viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initViewPage();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dirty_warn;
    }

    private void initView() {
        text_context.setText("人员告警");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化页面ViewPager,设置适配器
     */
    private void initViewPage() {
        // The adapter is attached to the pager before the indicator is bound, so the indicator
        // sees a populated pager.
        BasePageAdapter adapter =
                new BasePageAdapter(getSupportFragmentManager(),R.array.Activity_Personnel_alarm_viewpager,TAG);
        daily_watch_viewPager.setAdapter(adapter);
        //绑定ViewPager
        daily_watch_indicator.setViewPager(daily_watch_viewPager);
        // Styling comes after setViewPager. The same mode, colours, 16dp text and 10-unit spacing
        // values are used for this indicator.
        setTabPagerIndicator();
        daily_watch_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    /**
     * 设置ViewPager样式
     */
    private void setTabPagerIndicator() {
        daily_watch_indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);
        daily_watch_indicator.setDividerColor(getResources().getColor(R.color.transparent));
        daily_watch_indicator.setDividerPadding(10);
        daily_watch_indicator.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
        daily_watch_indicator.setTextColorSelected(getResources().getColor(R.color.black));
        daily_watch_indicator.setTextColor(getResources().getColor(R.color.black));
        daily_watch_indicator.setTextSizedp(16);
        daily_watch_indicator.setUnderlineColor(R.color.text_hint);
        daily_watch_indicator.setIndicatorHeight(10);
        daily_watch_indicator.setIndicatorPaddingLeft(10);
        daily_watch_indicator.setIndicatorPaddingRight(10);
    }

    /**
     * Tapping the back icon ends this activity through finish().
     */
    @OnClick(R.id.icon_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
        }
    }
}
