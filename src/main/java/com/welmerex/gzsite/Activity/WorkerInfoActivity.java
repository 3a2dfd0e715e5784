/*
 * Shows a people screen with a tabbed pager and a title bar. In the title bar, the left icon
 * closes the screen and the right icon opens SearchWorkerActivity. onCreate sets up the title bar
 * and then the pager. The pager listener shows the right icon only while the first page is
 * selected.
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

public class WorkerInfoActivity extends SuperActivity {

    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.worker_indicator)
    TabPageIndicator worker_indicator;
    @BindView(R.id.worker_viewPager)
    ViewPager worker_viewPager;

    //ViewPager适配器用到的
    private String TAG = "Activity_worker_viewpager";
    /**
     * initView sets the title bar images, and initViewPage then builds the adapter, links the
     * indicator and styles it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initViewPage();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_worker_info;
    }

    private void initView(){
        text_context.setText("人员");
        icon_left.setImageResource(R.drawable.back);
        // The right icon uses the select_date image and, through onClick, opens worker search.
        icon_right.setImageResource(R.drawable.select_date);
    }

    private void initViewPage(){
        // The pages come from this title array, and the TAG field is passed along with it.
        BasePageAdapter adapter = new BasePageAdapter(getSupportFragmentManager(), R.array.Activity_worker_viewpager_titles,TAG);
        worker_viewPager.setAdapter(adapter);
        worker_indicator.setViewPager(worker_viewPager);
        setTabPagerIndicator();
        worker_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The search icon is visible only on page 0. On other pages GONE removes it from
                // the layout rather than just hiding it.
                if(position==0)
                    icon_right.setVisibility(View.VISIBLE);
                else
                    icon_right.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // TabPagerIndicator指示器风格设置
    private void setTabPagerIndicator(){
        worker_indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);
        worker_indicator.setDividerColor(getResources().getColor(R.color.transparent));
        worker_indicator.setDividerPadding(10);
        worker_indicator.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
        worker_indicator.setTextColorSelected(getResources().getColor(R.color.black));
        worker_indicator.setTextColor(getResources().getColor(R.color.black));
        worker_indicator.setTextSizedp(16);
        worker_indicator.setUnderlineColor(R.color.text_hint);
        worker_indicator.setIndicatorHeight(10);
        worker_indicator.setIndicatorPaddingLeft(10);
        worker_indicator.setIndicatorPaddingRight(10);
    }

    /**
     * One handler covers both icons and tells them apart by view id.
     */
    @OnClick({R.id.icon_left,R.id.icon_right})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.icon_left:
                finish();
                break;
            case R.id.icon_right:
                // SearchWorkerActivity is started with no extras, and this screen stays open
                // underneath it.
                Intent intent = new Intent(this,SearchWorkerActivity.class);
                startActivity(intent);
                break;
        }
    }
}
