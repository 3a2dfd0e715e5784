/*
 * Shows a detail screen whose pages come from a string-array resource through BasePageAdapter,
 * under a styled tab indicator. The launching Intent supplies "code" and "name" extras. These are
 * read once in initView and returned by getShipCode and getShipName. Only the back icon reacts to
 * clicks and closes the screen.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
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

public class ShipDetailsActivity extends SuperActivity {

    @BindView(R.id.icon_left)
    ImageView icon_left; //返回按钮
    @BindView(R.id.text_context)
    TextView text_context;//文本内容
    @BindView(R.id.icon_right)
    ImageView icon_right; //选择按钮
    @BindView(R.id.daily_watch_indicator)
    TabPageIndicator daily_watch_indicator;
    @BindView(R.id.daily_watch_viewPager)
    ViewPager daily_watch_viewPager;
    /**
     * Passed to BasePageAdapter together with the page-title array; it is not used as a log tag in
     * this class.
     */
    private String TAG = "Activity_details_vessel_viewpager";
    private String mCode,mShipName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView stores the intent extras before initViewPage sets up the pages. The getters
        // therefore already return them by the time the pages exist.
        initView();
        initViewPage();

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_vessel_details;
    }

    private void initView() {
        text_context.setText("船舶详情");
        icon_left.setImageResource(R.drawable.back);
        // INVISIBLE rather than GONE keeps the icon's space, so the title bar layout does not
        // shift.
        icon_right.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and the getters then return null
        // too.
        mCode = intent.getStringExtra("code");
        mShipName = intent.getStringExtra("name");
    }

    private void initViewPage() {
        BasePageAdapter adapter = new BasePageAdapter(getSupportFragmentManager(), R.array.Activity_vessel_details_viewpager,TAG);
        // A limit of 3 on each side keeps every loaded page in memory instead of recreating it on
        // swipe.
        daily_watch_viewPager.setOffscreenPageLimit(3);//预加载
        daily_watch_viewPager.setAdapter(adapter);
        daily_watch_indicator.setViewPager(daily_watch_viewPager);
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

    private void setTabPagerIndicator(){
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

    public String getShipCode(){
        return mCode;
    }

    public String getShipName(){
        return  mShipName;
    }

    @OnClick(R.id.icon_left)
    public void onClick(View v) {
        // Only icon_left is routed here, because the @OnClick on this method lists that id alone.
        switch (v.getId()){
            case R.id.icon_left:
                finish();
                break;
        }
    }
}
