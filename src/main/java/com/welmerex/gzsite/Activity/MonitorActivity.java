/*
 * Monitoring-point screen: a ViewPager filled by a BasePageAdapter, built from a title string
 * array and this class's TAG, with a TabPageIndicator tab strip attached to the pager and styled
 * after attaching. The header shows a fixed title and a back icon that closes the screen; the
 * right icon is hidden.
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

public class MonitorActivity extends SuperActivity{
    @BindView(R.id.monitor_indicator)
    TabPageIndicator monitor_indicator;

    @BindView(R.id.monitor_viewPager)
    ViewPager monitor_viewPager;

    @BindView(R.id.text_context)
    TextView text_context;

    @BindView(R.id.icon_left)
    ImageView icon_left;

    @BindView(R.id.icon_right)
    ImageView icon_right;

    /**
     * Passed to BasePageAdapter together with the title array; what the adapter does with it is
     * decided there.
     */
    private String TAG = "Activity_monitor_viewpager";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initViewPage();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_monitor;
    }

    private void initViewPage()
    {
        // The adapter gets the activity's support fragment manager, the array resource of page
        // titles and TAG, and is set on the pager before the indicator is linked to it.
        BasePageAdapter adapter = new BasePageAdapter(getSupportFragmentManager(), R.array.Activity_monitor_viewpage_titles,TAG);
        monitor_viewPager.setAdapter(adapter);
        // 将ViewPager关联TabPageIndicator
        monitor_indicator.setViewPager(monitor_viewPager);

        // Indicator styling is applied after the indicator has been linked to the pager.
        setTabPagerIndicator();
        monitor_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    private void setTabPagerIndicator()
    {
        // Sets the tab layout mode, hides the dividers with a transparent colour, uses the primary
        // colour for the indicator and black text for both selected and normal tabs.
        monitor_indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);
        monitor_indicator.setDividerColor(getResources().getColor(R.color.transparent));
        monitor_indicator.setDividerPadding(10);
        monitor_indicator.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
        monitor_indicator.setTextColorSelected(getResources().getColor(R.color.black));
        monitor_indicator.setTextColor(getResources().getColor(R.color.black));
        monitor_indicator.setTextSizedp(16);
        monitor_indicator.setUnderlineColor(R.color.text_hint);
        monitor_indicator.setIndicatorHeight(10);
    }


    private void initView()
    {
        // Header setup: a fixed title, the back icon on the left and the right icon hidden, since
        // this screen has no right-hand action.
        text_context.setText("监测点");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);

    }

    @OnClick({R.id.icon_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                // The left icon is the back button and simply finishes this activity.
                finish();
                break;

            default:
                break;
        }
    }
}
