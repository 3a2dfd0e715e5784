/*
 * Shows a paged history of ship arrivals for one company, filtered by company code, dock, ship
 * type, a date range and the host activity's search text. On view creation the fragment binds
 * views, builds the company spinner from the user profile, then fetches the dock and ship-type
 * lists that fill two more spinners. Every filter change, pull-to-refresh and resume goes through
 * queryStartData, which clears the rows, resets mCurrentPage to 1 and calls queryArravalHistory.
 * queryArravalHistory reads the filter fields and date TextViews each time it builds a request,
 * and load-more calls it again for the next page. The host activity must be a
 * ShipArrivalManageActivity, because mActivity is cast to it for the search text.
 */
package com.welmerex.gzsite.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.taldeno.core.util.JsonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerex.gzsite.Activity.ShipArrivalManageActivity;
import com.welmerex.gzsite.Activity.ShipEnterDetailsActivity;
import com.welmerex.gzsite.Adapter.ShipArrivalHistoryAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.ShipArrivalHistoryBean;
import com.welmerex.gzsite.Model.ShipTypeBean;
import com.welmerex.gzsite.Model.ShipWharfListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.DateUtils;
import com.welmerex.gzsite.Util.ToastUtil;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentShipArravlHistory extends BaseFragment {
    @BindView(R.id.ship_list_view)
    RecyclerView mRvList;
    @BindView(R.id.nice_spinner_wharf)
    NiceSpinner mSpineWharf;
    @BindView(R.id.nice_spinner_type)
    NiceSpinner mSpinnerType;
    @BindView(R.id.nice_spinner_code)
    NiceSpinner mSpinnerCode;
    @BindView(R.id.text_start_time)
    TextView mStartDate;
    @BindView(R.id.text_end_time)
    TextView mEndDate;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    private MyApplication mApp;
    private ShipArrivalHistoryAdapter mAdapter;
    private View notDataView;

    /**
     * Kept in step with the ship-type spinner items: index 0 is "" for the placeholder, so a
     * spinner position maps straight to the type name sent as the filter.
     */
    private List<String> mListType = new ArrayList<>();
    /**
     * Ship-type filter value sent to the server; stays "" while the placeholder is selected.
     */
    private String mType = "";
    /**
     * Remembered spinner position, used to restore the selection after the type list is fetched
     * again.
     */
    private int mTypeIndex = 0;
    /**
     * Dock codes in spinner order, with "" at index 0 for the placeholder; the spinner shows dock
     * names, but these codes are what get sent.
     */
    private List<String> mListWharf = new ArrayList<>();
    private String mWharf = "";
    private int mWharfIndex = 0;
    /**
     * Rows requested per page; a page with fewer rows than this ends load-more.
     */
    private final int PAGE_SIZE = 20;
    /**
     * One-based number of the next page to request; it only goes up after a page that returned
     * rows.
     */
    private int mCurrentPage = 1;
    /**
     * Stays null until initCodeAdapter finds a code; while it is empty, queryShipWharf sends
     * nothing.
     */
    private String mCompanyCode;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ship_arrival_history;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initCodeAdapter, since it sets mApp, which initCodeAdapter
        // reads; queryShipWharf comes after initCodeAdapter because it needs mCompanyCode. The
        // list itself is first loaded from onResume.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            ButterKnife.bind(this, rootView);
        }
        initView();
        initCodeAdapter();
        queryShipWharf();
        queryShipType();
        return rootView;
    }

    private void initView() {
        mApp = (MyApplication) mActivity.getApplication();
        mAdapter = new ShipArrivalHistoryAdapter();
        mRvList.setAdapter(mAdapter);
        // Load-more calls queryArravalHistory directly with the current mCurrentPage and no reset,
        // so the new rows are appended.
        mAdapter.setOnLoadMoreListener(this::queryArravalHistory, mRvList);
        // Inflated against the RecyclerView's parent without being attached; it is handed to the
        // adapter whenever the first page yields no rows.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRvList.getParent(), false);
        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The details screen gets the row's id and a fixed status of 0.
                ShipArrivalHistoryBean.DataBean.ListBean bean = (ShipArrivalHistoryBean.DataBean.ListBean) adapter.getItem(position);
                Intent intent = new Intent(mActivity, ShipEnterDetailsActivity.class);
                intent.putExtra("id",bean.getId());
                intent.putExtra("status",0);
                startActivity(intent);
            }
        });

        mSwipe.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        // A pull reloads both spinner lists, whose stored indices keep the current selections, and
        // then restarts the list from page 1.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryShipWharf();
                queryShipType();
                queryStartData();
            }
        });
    }

    /**
     * Builds the company choices from the user profile. Only entries at level 1 become options,
     * showing userName and using loginId as the code. Example: entries A(level 1, id a1), B(level
     * 2), C(level 1, id c1) give options A and C, with mCompanyCode = a1. If there are none, the
     * single option is the profile's own company name and id. If the profile has no user info or
     * an empty list, nothing is set and mCompanyCode stays null.
     */
    private void initCodeAdapter() {
        if (mApp.userProfile.getUserInfo() != null &&
                mApp.userProfile.getUserInfo().getCompanyCodeList() != null &&
                mApp.userProfile.getUserInfo().getCompanyCodeList().size()>0) {

            List<String> datasetcount = new ArrayList<>();
            List<String> mCompanyCodeList = new ArrayList<>();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {//直属分公司
                if (mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getLevel() == 1) {
                    datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
                    mCompanyCodeList.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getLoginId());
                }
            }
            if (datasetcount.size() == 0) {//集团
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyBelongName());
                mCompanyCode = mApp.userProfile.getUserInfo().getCompanyBelongId();
                mCompanyCodeList.add(mCompanyCode);
            } else {//非集团
                // The first option starts out selected, so its code becomes the active one.
                mCompanyCode = mCompanyCodeList.get(0);
            }
            // This is always true here, because either the loop or the fallback added at least one
            // entry.
            if (datasetcount.size() > 0) {
                mSpinnerCode.attachDataSource(datasetcount);
                mSpinnerCode.setSelectedIndex(0);
                mSpinnerCode.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        // Dock codes belong to a company, so switching company clears the dock
                        // filter and its index before the docks are reloaded. The ship-type filter
                        // is kept, and the list restarts from page 1.
                        mCompanyCode = mCompanyCodeList.get(position);
                        mWharf = "";
                        mWharfIndex = 0;
                        queryShipWharf();
                        queryStartData();
                    }
                });
            }
        }
    }

    //常用船舶类型
    private void queryShipType() {
        // The ship-type list takes no parameters, so the JSON body is empty.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), "");
        mApp.getOkHttpApi()
                .getCommonService()
                .getShipTypeList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShipTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(ShipTypeBean result) {
                        // The placeholder label and "" are added together, so the displayed items
                        // and mListType stay index-aligned; itmes therefore always has at least
                        // one entry, and the check below always passes.
                        List<String> itmes = new ArrayList<>();
                        itmes.add("船舶类型");
                        mListType.clear();
                        mListType.add("");
                        // A null result, an error code or an empty list all leave just the
                        // placeholder, and the spinner is still reattached with it.
                        try {
                            if (result != null) {
                                if (result.getCode() == 0 && result.getData() != null
                                        && result.getData().size() > 0) {
                                    for (int i = 0; i < result.getData().size(); i++) {
                                        itmes.add(result.getData().get(i).getType_name());
                                        mListType.add(result.getData().get(i).getType_name());
                                    }
                                } else if (result.getCode() != 0) {
                                    ToastUtil.showToastShort(result.getMessage());
                                }
                            } else {
                                ToastUtil.showToastShort("网络数据有异常");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                        if (itmes.size() > 0) {
                            // Example: the saved index is 5 but the new list has 3 items
                            // (placeholder plus 2), so the selection falls back to the placeholder
                            // and the filter is cleared.
                            if (mTypeIndex >= itmes.size()) {
                                mTypeIndex = 0;
                                mType = "";
                            }
                            mSpinnerType.attachDataSource(itmes);
                            mSpinnerType.setSelectedIndex(mTypeIndex);
                            // The listener is set again on every reload, so it always reads the
                            // current mListType.
                            mSpinnerType.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                                @Override
                                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                                    // A position beyond mListType clears the filter instead of
                                    // throwing.
                                    if (position < mListType.size()) {
                                        mType = mListType.get(position);
                                    } else {
                                        mType = "";
                                    }
                                    mTypeIndex = position;
                                    queryStartData();
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, the list is reloaded from page 1, which also picks up
        // any search text changed in the host activity.
        queryStartData();
    }

    //查询常靠泊位
    private void queryShipWharf() {
        // Without a company code, no request is made and the dock spinner keeps its current
        // contents.
        if (StringUtils.isEmpty(mCompanyCode)) return;
        Map<String, String> maps = new HashMap<>();
        maps.put("companyCode", mCompanyCode);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(maps));
        mApp.getOkHttpApi()
                .getCommonService()
                .getShipWharfList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShipWharfListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort( "网络异常");
                    }

                    @Override
                    public void onNext(ShipWharfListBean result) {
                        // Same placeholder pairing as the ship-type list: itmes holds names for
                        // display, and mListWharf holds the codes as strings, both starting with a
                        // placeholder entry.
                        List<String> itmes = new ArrayList<>();
                        itmes.add("到货方式");
                        mListWharf.clear();
                        mListWharf.add("");
                        try {
                            if (result != null) {
                                if (result.getCode() == 0 && result.getData() != null
                                        && result.getData().size() > 0) {
                                    for (int i = 0; i < result.getData().size(); i++) {
                                        itmes.add(result.getData().get(i).getDockName());
                                        mListWharf.add(result.getData().get(i).getDockCode() + "");
                                    }
                                } else if (result.getCode() != 0) {
                                    ToastUtil.showToastShort(result.getMessage());
                                }
                            } else {
                                ToastUtil.showToastShort("网络数据有异常");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                        if (itmes.size() > 0) {
                            // This keeps mWharfIndex in range if the new list is shorter. The
                            // spinner keeps the previous dock selection across a reload.
                            if (mWharfIndex >= itmes.size()) {
                                mWharfIndex = 0;
                                mWharf = "";
                            }
                            mSpineWharf.attachDataSource(itmes);
                            mSpineWharf.setSelectedIndex(mWharfIndex);
                            mSpineWharf.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                                @Override
                                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                                    // Out-of-range positions clear the dock filter rather than
                                    // indexing past mListWharf.
                                    if (position < mListWharf.size()) {
                                        mWharf = mListWharf.get(position);
                                    } else {
                                        mWharf = "";
                                    }
                                    mWharfIndex = position;
                                    queryStartData();
                                }
                            });
                        }
                    }
                });
    }

    //加载列表数据
    public void queryStartData() {
        //置空已有数据
        mAdapter.setEnableLoadMore(false);
        // Load-more is switched off while the rows are cleared and turned back on before the
        // request. Setting the page back to 1 makes the result replace the rows instead of
        // appending to them.
        mAdapter.setNewData(null);
        mCurrentPage = 1;
        mAdapter.setEnableLoadMore(true);
        queryArravalHistory();
    }

    private void queryArravalHistory() {
        // The body is built fresh from the current filters on each call; an empty date TextView
        // sends "" for that bound. Example: the third load-more call sends page 3 with pageSize
        // 20.
        Map<String, Object> maps = new HashMap<>();
        maps.put("companyCode", mCompanyCode);
        maps.put("dockCode", mWharf);
        maps.put("shipName", ((ShipArrivalManageActivity) mActivity).getSearchText());
        maps.put("shipType", mType);
        maps.put("startTime", mStartDate.getText().toString());
        maps.put("endTime", mEndDate.getText().toString());
        maps.put("page", mCurrentPage);
        maps.put("pageSize", PAGE_SIZE);
        maps.put("tag", 1);
        // Only a first-page load shows the swipe indicator; load-more pages do not.
        if (mCurrentPage == 1) {
            mSwipe.setRefreshing(true);
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(maps));
        mApp.getOkHttpApi()
                .getCommonService()
                .getShipArriveHistory(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShipArrivalHistoryBean>() {
                    @Override
                    public void onCompleted() {
                        // The indicator is cleared in onCompleted as well as in onNext and
                        // onError, so it stops however the request ends.
                        mSwipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showToastShort("网络异常");
                        mSwipe.setRefreshing(false);
                        // A failed first page shows the empty view. A failed later page marks
                        // load-more failed (a tap retries), so earlier rows stay.
                        if (mCurrentPage == 1) {
                            mAdapter.setEmptyView(notDataView);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(ShipArrivalHistoryBean result) {
                        mSwipe.setRefreshing(false);
                        try {
                            if (result != null) {
                                if (result.getCode() == 0 && result.getData() != null
                                        && result.getData().getList() != null
                                        && result.getData().getList().size() > 0) {
                                    // Page 1 replaces the adapter data and later pages append to
                                    // it, matching the reset done in queryStartData.
                                    if (mCurrentPage == 1) {
                                        mAdapter.setNewData(result.getData().getList());
                                    } else {
                                        mAdapter.addData(result.getData().getList());
                                    }
                                    // The page advances only after rows arrive, so an empty or
                                    // failed page leaves the number as it was.
                                    mCurrentPage++;
                                    // Example: 20 rows mark the load as complete and the next
                                    // scroll asks for the next page; 13 rows end load-more for
                                    // good.
                                    if (result.getData().getList().size()<PAGE_SIZE) {
                                        mAdapter.loadMoreEnd();
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // A server error code shows its message. Whether it is an
                                    // error or just an empty list, the first page shows the empty
                                    // view, and a later page ends load-more.
                                    if (result.getCode() != 0) {
                                        ToastUtil.showToastShort(result.getMessage());
                                    }
                                    if (mCurrentPage == 1) {
                                        mAdapter.setEmptyView(notDataView);
                                    } else {
                                        mAdapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                // A null response is handled like an empty page.
                                ToastUtil.showToastShort("返回失败");
                                if (mCurrentPage == 1) {
                                    mAdapter.setEmptyView(notDataView);
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        } catch (Exception e) {
                            // A parsing exception only shows a toast; the rows and paging state
                            // stay as they were.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    //选择时间
    private void chooseStartDate(final TextView textView) {
        // Shared by both date fields: the TextView passed in receives the picked date.
        DateTimePicker picker = new DateTimePicker(mActivity, -1);
        // Years selectable run from 50 before to 50 after the current year.
        picker.setDateRangeStart(DateUtils.getTodayYear() - 50, 1, 1);
        picker.setDateRangeEnd(DateUtils.getTodayYear() + 50, 1, 1);
        picker.setTopLineColor(0x995372FC);
        picker.setLabelTextColor(0xFF5372FC);
        picker.setDividerColor(0xFF5372FC);
        // The picker opens on today if the field is empty. Otherwise it opens on the field's date,
        // parsed with the library's yyyyMMdd pattern, and falls back to today when parsing returns
        // null.
        if (StringUtils.isEmpty(textView.getText().toString())) {
            picker.setSelectedItem(DateUtils.getTodayYear(),
                    DateUtils.getTodayMonth(), DateUtils.getTodayDay(), 0, 0);
        } else {
            String sDate = textView.getText().toString();
            Date date = com.xuexiang.xutil.data.DateUtils.string2Date(sDate,
                    com.xuexiang.xutil.data.DateUtils.yyyyMMdd.get());
            if (date != null) {
                picker.setSelectedItem(com.xuexiang.xutil.data.DateUtils.getYear(date),
                        com.xuexiang.xutil.data.DateUtils.getMonth(date),
                        com.xuexiang.xutil.data.DateUtils.getDay(date), 0, 0);
            } else {
                picker.setSelectedItem(DateUtils.getTodayYear(),
                        DateUtils.getTodayMonth(), DateUtils.getTodayDay(), 0, 0);
            }
        }
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day,
                                         String hour, String minute) {
                // The stored text is year, month and day joined by hyphens, as the picker provides
                // them; the hour and minute are ignored.
                String time = year + "-" + month + "-" + day;
                textView.setText(time);
                // The list reloads only once both dates are filled, so picking one bound alone
                // waits for the other.
                if (!StringUtils.isEmpty(mStartDate.getText().toString()) &&
                        !StringUtils.isEmpty(mEndDate.getText().toString())) {
                    queryStartData();
                }
            }
        });
        picker.show();
    }

    @OnClick({R.id.text_start_time,
            R.id.text_end_time, R.id.select_date_btn, R.id.img_cal_start, R.id.img_cal_end})
    public void onClick(View view) {
        // Tapping a date field opens the picker for it, and tapping its calendar icon clears that
        // field.
        switch (view.getId()) {
            case R.id.text_start_time:
                chooseStartDate(mStartDate);
                break;
            case R.id.text_end_time:
                chooseStartDate(mEndDate);
                break;
            case R.id.img_cal_start:
                // Clearing a single date does not reload the list; the change takes effect at the
                // next reload.
                mStartDate.setText("");
                break;
            case R.id.img_cal_end:
                mEndDate.setText("");
                break;
            // Resets every filter except the company code: both dates, the type and dock values
            // and indices, the spinner selections and the host activity's search text. It then
            // reloads from page 1.
            case R.id.select_date_btn:
                mStartDate.setText("");
                mEndDate.setText("");
                mType = "";
                mWharf = "";
                mTypeIndex = 0;
                mSpinnerType.setSelectedIndex(mTypeIndex);
                mWharfIndex = 0;
                mSpineWharf.setSelectedIndex(mWharfIndex);
                ((ShipArrivalManageActivity) mActivity).clearSearchText();
                queryStartData();
                break;
        }
    }
}
