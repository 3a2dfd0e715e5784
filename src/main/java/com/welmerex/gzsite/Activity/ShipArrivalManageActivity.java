/*
 * Shows a title bar and a three-page tabbed ViewPager, and lets the user swap the title bar for a
 * search bar. The text watcher on the search field asks whichever page is on screen to run its own
 * query. Switching pages, or tapping the search bar's back button, clears the text and closes the
 * bar. getSearchText is public so other code can read the current filter. It returns an empty
 * string whenever the bar is closed, so only an open bar ever filters.
 */
package com.welmerex.gzsite.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.BaseAdapter.BaseViewPage.BaseViewPageAdapter;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Fragment.FragmentShipArravlHistory;
import com.welmerex.gzsite.Fragment.FragmentShipArravlPre;
import com.welmerex.gzsite.Fragment.FragmentShipArrivalList;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.SoftKeyboardUtil;
import com.welmerex.gzsite.View.TabPageIndicator;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 到港信息列表
 */
public class ShipArrivalManageActivity extends SuperActivity {

    @BindView(R.id.icon_left)
    ImageView icon_left; //返回按钮
    @BindView(R.id.text_context)
    TextView text_context;//文本内容
    @BindView(R.id.icon_right)
    ImageView icon_right; //选择按钮
    @BindView(R.id.layout_title)
    LinearLayout mLayoutTitle;
    /**
     * The visibility of this layout is the one piece of search state. The text watcher and
     * getSearchText read it, and every open or close toggles it against mLayoutTitle.
     */
    @BindView(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @BindView(R.id.edt_search)
    EditText mEditSearch;
    @BindView(R.id.indicator)
    TabPageIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the bound view fields, so it runs after super.onCreate.
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_arrival_maintenance;
    }

    private void initView() {
        text_context.setText("到港信息");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setImageResource(R.drawable.select_date);

        // Page order matters: it must match the titles of Activity_ship_arrival_viewpager.
        List<BaseFragment> mList = new ArrayList<>();
        mList.add(new FragmentShipArrivalList());
        mList.add(new FragmentShipArravlHistory());
        mList.add(new FragmentShipArravlPre());


        // The text watcher below keeps this adapter and asks it for the current fragment on every
        // text change.
        BaseViewPageAdapter adapter = new BaseViewPageAdapter(getSupportFragmentManager(), mList,R.array.Activity_ship_arrival_viewpager);
        // With three pages, a limit of 3 on each side keeps every page alive, so swiping never
        // recreates a fragment.
        mViewPager.setOffscreenPageLimit(3);//预加载
        mViewPager.setAdapter(adapter);
        mIndicator.setViewPager(mViewPager);
        setTabPagerIndicator();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page switch closes an open search. When the bar is already closed,
                // clearSearchText does nothing.
                clearSearchText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text queries only while the bar is open: emptying it or closing the bar
                // shows every entry again, and the setText("") that opens the bar runs nothing.
                if(!StringUtils.isEmpty(editable.toString()) || mLayoutSearch.getVisibility()==View.VISIBLE){
                    // The page shown, which on a swipe is still the page being left.
                    BaseFragment baseFragment = adapter.getCurrentFragment();

                    // Each page type has its own query method. A fragment of any other type gets
                    // no query.
                    if(baseFragment instanceof FragmentShipArrivalList){
                        ((FragmentShipArrivalList) baseFragment).queryShipList();
                    }else if(baseFragment instanceof FragmentShipArravlHistory){
                        ((FragmentShipArravlHistory)baseFragment).queryStartData();
                    }else if(baseFragment instanceof FragmentShipArravlPre){
                        ((FragmentShipArravlPre)baseFragment).queryStartData();
                    }
                }
            }
        });
    }

    private void setTabPagerIndicator(){
        mIndicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);
        mIndicator.setDividerColor(getResources().getColor(R.color.transparent));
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

    /**
     * 获取搜索内容
     * @return
     */
    public String getSearchText(){
        // The value depends on the bar being visible, not only on the text. For example, text
        // "abc" with the bar GONE still returns "".
        if(mLayoutSearch.getVisibility()==View.VISIBLE){
            return mEditSearch.getText().toString();
        }else {
            return "";
        }

    }

    /**
     * 清空搜索内容
     */
    public void clearSearchText(){
        // A GONE title bar means the search bar is open. That is the only state in which there is
        // anything to clear.
        if(mLayoutTitle.getVisibility()==View.GONE){
            // Clearing the text here fires afterTextChanged with empty text while the bar is still
            // open, which reloads the page shown without a filter.
            mEditSearch.setText("");
            mLayoutTitle.setVisibility(View.VISIBLE);
            mLayoutSearch.setVisibility(View.GONE);
            mLayoutSearch.setAnimation(AnimationUtils.makeOutAnimation(this,true));
            SoftKeyboardUtil.hideSoftKeyboard(mEditSearch);
        }
    }

    @OnClick({R.id.icon_left,R.id.icon_right,R.id.search_back})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.icon_left:
                finish();
                break;
            case R.id.icon_right:
                // The text is cleared while the search bar is still GONE. If the two visibility
                // lines came first, this clear would run an unfiltered query.
                mEditSearch.setText("");
                mLayoutTitle.setVisibility(View.GONE);
                mLayoutSearch.setVisibility(View.VISIBLE);
                mLayoutSearch.setAnimation(AnimationUtils.makeInAnimation(this,false));
                break;

            case R.id.search_back:
                // The text is cleared before the bar is hidden, as in clearSearchText. The page
                // shown therefore reloads unfiltered before the search closes.
                mEditSearch.setText("");
                SoftKeyboardUtil.hideSoftKeyboard(mEditSearch);
                mLayoutTitle.setVisibility(View.VISIBLE);
                mLayoutSearch.setVisibility(View.GONE);
                mLayoutSearch.setAnimation(AnimationUtils.makeOutAnimation(this,true));
                break;
        }
    }
}
