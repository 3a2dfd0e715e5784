/*
 * Screen under the heading 隐患数据分析 that shows tabbed pages. After super.onCreate it sets up the
 * title bar, then builds a pager whose adapter takes its page titles from a string array resource
 * plus a tag string. It then attaches the tab indicator to that pager and styles it. The back icon
 * closes the screen. initView and initViewPage use the bound views, so they must run after
 * super.onCreate.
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
 * 隐患数据分析
 */

public class RoutineInspectionActivity extends SuperActivity{
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;

    @BindView(R.id.worker_indicator)
    TabPageIndicator worker_indicator;
    @BindView(R.id.worker_viewPager)
    ViewPager worker_viewPager;
    /**
     * Handed to BasePageAdapter together with the title array resource.
     */
    private String TAG="Activity_Routine_Inspection_viewpager";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initViewPage();
    }

    @Override
    public int getContentViewId() {
        // This layout must contain every id bound above, including worker_indicator and
        // worker_viewPager.
        return R.layout.activity_worker_info;
    }

    private void initView(){
        text_context.setText("隐患数据分析");
        icon_left.setImageResource(R.drawable.back);
        // INVISIBLE instead of GONE keeps the right icon's space in the title bar while hiding it.
        icon_right.setVisibility(View.INVISIBLE);
    }

    private void initViewPage(){
        // The pager gets its adapter before the indicator is attached to it, and styling is
        // applied after the attachment.
        BasePageAdapter adapter = new BasePageAdapter(getSupportFragmentManager(),R.array.Activity_Routine_Inspection_titles,TAG);
        worker_viewPager.setAdapter(adapter);
        worker_indicator.setViewPager(worker_viewPager);
        setTabPagerIndicator();

        worker_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Selected and unselected tab text are both black, so only the colorPrimary indicator
        // marks the current tab.
        worker_indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);
        worker_indicator.setDividerColor(getResources().getColor(R.color.transparent));
        worker_indicator.setDividerPadding(10);
        worker_indicator.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
        worker_indicator.setTextColorSelected(getResources().getColor(R.color.black));
        worker_indicator.setTextColor(getResources().getColor(R.color.black));
        worker_indicator.setTextSizedp(16);
        worker_indicator.setUnderlineColor(R.color.text_hint);
        // 下划线高度
        worker_indicator.setIndicatorHeight(10);
        worker_indicator.setIndicatorPaddingLeft(10);
        worker_indicator.setIndicatorPaddingRight(10);
    }


    @OnClick({R.id.icon_left,R.id.icon_right})
    public void onClick(View view) {
        if(view.getId() == R.id.icon_left){
            finish();
        }
    }
}
