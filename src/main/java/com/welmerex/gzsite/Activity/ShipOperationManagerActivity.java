/*
 * Shows ship operation figures as two swipeable pages, a line-chart fragment followed by a
 * pie-chart fragment. The pages are held in a ViewPager whose adapter also gets a string-array
 * resource for the tab titles. A TabPageIndicator is attached to the pager and then styled. The
 * back icon finishes the screen.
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
import com.welmerex.gzsite.BaseAdapter.BaseViewPage.BaseViewPageAdapter;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Fragment.FragmentShipOperationLine;
import com.welmerex.gzsite.Fragment.FragmentShipOperationPie;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The right title icon is hidden and the back icon is the only click handled.
 */
public class ShipOperationManagerActivity extends SuperActivity {

    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.daily_watch_indicator)
    TabPageIndicator mIndicator;
    @BindView(R.id.daily_watch_viewPager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ship_operation;
    }

    private void initView() {
        text_context.setText("船舶运营管理");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);

        // The order here sets the page order: line fragment at index 0, pie fragment at index 1.
        List<BaseFragment> mList = new ArrayList<>();
        FragmentShipOperationLine mLineFragment = new FragmentShipOperationLine();
        FragmentShipOperationPie mPieFragment = new FragmentShipOperationPie();
        mList.add(mLineFragment);
        mList.add(mPieFragment);
        BaseViewPageAdapter mAdapter = new BaseViewPageAdapter(getSupportFragmentManager(), mList,
                R.array.Activity_ship_operation_viewpage);
        // A limit of 3 is more than the two pages, so neither fragment is destroyed when the user
        // swipes between them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);
        // The indicator is attached only after the pager has its adapter, and styling runs after
        // that.
        mIndicator.setViewPager(mViewPager);
        setTabPagerIndicator();
    }

    /**
     * Both text colours are black, so the selected tab differs from the others only by the
     * primary-colour indicator bar under it.
     */
    private void setTabPagerIndicator() {
        mIndicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);
        mIndicator.setDividerColor(getResources().getColor(R.color.transparent));
        // Plain numbers like this 10 are passed as they are. setTextSizedp(16) is the only setter
        // whose name states a unit.
        mIndicator.setDividerPadding(10);
        mIndicator.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
        mIndicator.setTextColorSelected(getResources().getColor(R.color.black));
        mIndicator.setTextColor(getResources().getColor(R.color.black));
        mIndicator.setTextSizedp(16);
        mIndicator.setUnderlineColor(R.color.text_hint);
        mIndicator.setIndicatorHeight(10);
        mIndicator.setIndicatorPaddingLeft(10);
        mIndicator.setIndicatorPaddingRight(10);
    }

    @OnClick({R.id.icon_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            default:
                break;
        }
    }
}
