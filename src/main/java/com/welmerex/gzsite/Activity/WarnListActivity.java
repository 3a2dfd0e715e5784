/*
 * Message screen with a tab strip over a ViewPager whose pages and titles come from
 * BasePageAdapter, built from a title string array and a tag. The starting tab comes from the
 * "index" intent extra. initView reads that index before initViewPage builds the pager, selects
 * the tab, binds the indicator and styles it.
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
 * @description: 消息Activity
 */
public class WarnListActivity extends SuperActivity {

    @BindView(R.id.icon_left)
    ImageView icon_left;

    @BindView(R.id.text_context)
    TextView text_context;

    @BindView(R.id.icon_right)
    ImageView icon_right;

    @BindView(R.id.warn_list_indicator)
    TabPageIndicator warn_list_indicator;

    @BindView(R.id.warn_list_viewPager)
    ViewPager warn_list_viewPager;

    /**
     * Tab to open first. It is read from the launching intent and is 0 when the extra is absent.
     */
    private int index=0;

    /**
     * Tag handed to BasePageAdapter together with the titles array.
     */
    private String TAG_TODAY="Activity_warn_list_today_viewpager";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initViewPage();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_warn_list;
    }

    private void initView(){
        text_context.setText("消息");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);

        // Must be read before initViewPage, which selects this page.
        index=getIntent().getIntExtra("index",0);
    }

    private void initViewPage(){
        // Fragments are managed through the support fragment manager, with page titles from the
        // string array resource.
        BasePageAdapter adapter = new BasePageAdapter(getSupportFragmentManager(), R.array.Activity_warn_list_viewpager_titles, TAG_TODAY);
        warn_list_viewPager.setAdapter(adapter);
        // The adapter is set first so the requested page exists when it is selected.
        warn_list_viewPager.setCurrentItem(index);
        warn_list_indicator.setViewPager(warn_list_viewPager);
        // Styling is applied after the indicator has been bound to the pager.
        setTabPagerIndicator();
        // All three callbacks are empty, so page changes trigger no extra work here.
        warn_list_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Same black text color for selected and unselected tabs, so only the indicator bar marks
        // the current tab.
        warn_list_indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);

        warn_list_indicator.setDividerColor(getResources().getColor(R.color.transparent));
        warn_list_indicator.setDividerPadding(10);
        //设置滑动条的颜色
        warn_list_indicator.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
        warn_list_indicator.setTextColorSelected(getResources().getColor(R.color.black));
        warn_list_indicator.setTextColor(getResources().getColor(R.color.black));
        warn_list_indicator.setTextSizedp(16);
        warn_list_indicator.setUnderlineColor(R.color.text_hint);
        //设置滑动条的高度
        warn_list_indicator.setIndicatorHeight(10);
        //设置滑动条的左右空出来的距离
        warn_list_indicator.setIndicatorPaddingLeft(10);
        warn_list_indicator.setIndicatorPaddingRight(10);
    }


    @OnClick({R.id.icon_left}
    )
    public void onClick(View view) {
        // The back icon closes the screen.
        if(view.getId()==R.id.icon_left){
            finish();
        }
    }
}
