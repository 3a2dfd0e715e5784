/*
 * Shows a paged, filterable list of ship arrival records for one company, filtered by company,
 * ship type and dock spinners, a start and end date pair, and a search text read from the hosting
 * ShipArrivalManageActivity. The filter state lives in fields (mCompanyCode, mType, mWharf, the
 * two index fields and the date TextViews). Any filter change calls queryStartData, which resets
 * to page 1 and fetches through queryArravalHistory, and the adapter's load-more callback reads
 * the same fields for later pages. The type and dock lists come from the server, and each keeps a
 * placeholder at index 0 that maps to an empty filter value. Deleting a row is allowed only for
 * level-1 users and removes the row locally once the server reports success.
 */
package com.welmerex.gzsite.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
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
import com.welmerex.gzsite.Adapter.ShipArrivalHistoryPreAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.BaseIntResponse;
import com.welmerex.gzsite.Model.ShipArrivalHistoryBean;
import com.welmerex.gzsite.Model.ShipTypeBean;
import com.welmerex.gzsite.Model.ShipWharfListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.DateUtils;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;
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

/**
 * The host activity must be a ShipArrivalManageActivity, because queryArravalHistory and onClick
 * cast mActivity to it to read and clear the search text.
 */
public class FragmentShipArravlPre extends BaseFragment {

    @BindView(R.id.nice_spinner_code)
    NiceSpinner mSpinnerCode;
    @BindView(R.id.nice_spinner_type)
    NiceSpinner mSpinnerType;
    @BindView(R.id.text_start_time)
    TextView mStartDate;
    @BindView(R.id.text_end_time)
    TextView mEndDate;
    @BindView(R.id.nice_spinner_wharf)
    NiceSpinner mSpineWharf;
    @BindView(R.id.ship_list_view)
    RecyclerView mRvList;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    /*船运记录*/
    private ShipArrivalHistoryPreAdapter mAdapter;
    /**
     * Placeholder inflated once with mRvList's parent for layout params. It is set as the
     * adapter's empty view whenever page 1 returns nothing, an error code or a network failure.
     */
    private View notDataView;
    /**
     * Parallel to the type spinner's labels, so spinner position i maps to mListType.get(i). Index
     * 0 holds "" to match the placeholder label.
     */
    private List<String> mListType = new ArrayList<>();//船舶类型
    private String mType = "";
    /**
     * Kept across reloads so a refresh reselects the same position. It is reset to 0 only when the
     * new list is too short to hold it.
     */
    private int mTypeIndex = 0;
    /**
     * Dock codes as strings, parallel to the dock spinner's labels in the same way as mListType.
     */
    private List<String> mListWharf = new ArrayList<>();//码头code
    private String mWharf = "";
    private int mWharfIndex = 0;
    /**
     * Stays null until initCodeAdapter finds a company, and is sent as companyCode in the dock and
     * history requests.
     */
    private String mCompanyCode;//对应的公司id
    private MyApplication mApp;
    private final int PAGE_SIZE = 20;
    /**
     * One-based number of the next page to request. It goes back to 1 in queryStartData and is
     * incremented only after a non-empty page arrives.
     */
    private int mCurrentPage = 1;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ship_arrival_history;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            // Views must be bound before initView, which uses mRvList and mSwipe.
            ButterKnife.bind(this, rootView);
        }
        initView();
        // Order matters: initView sets mApp, which initCodeAdapter reads, and initCodeAdapter sets
        // mCompanyCode, without which queryShipWharf returns at once. The record list itself is
        // first loaded by onResume rather than here.
        initCodeAdapter();
        queryShipWharf();//获取到港方式
        queryShipType();//获取船舶类型
        return rootView;
    }

    private void initView() {
        mApp = (MyApplication) mActivity.getApplication();
        mAdapter = new ShipArrivalHistoryPreAdapter();
        mRvList.setAdapter(mAdapter);
        // When the list is scrolled to its end, the adapter calls queryArravalHistory, which asks
        // for mCurrentPage as already advanced by the previous successful page.
        mAdapter.setOnLoadMoreListener(this::queryArravalHistory, mRvList);
        notDataView = getLayoutInflater().inflate(
                R.layout.empty_view, (ViewGroup) mRvList.getParent(), false);
        // The clicked position is captured and passed to queryDeleteShip, so the row at that index
        // is removed once the server confirms the delete.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final ShipArrivalHistoryBean.DataBean.ListBean bean = (ShipArrivalHistoryBean.DataBean.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_delete:
                        // Only users whose level is 1 may delete. Everyone else gets a
                        // no-permission toast and no dialog.
                        if(mApp.userProfile.getUserInfo().getLevel() != 1) {
                            ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                        } else {
                            // 删除船运信息
                            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                            builder.setMessage("您确定要删除此船舶信息吗？");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs queryDeleteShip on the UI thread, where it shows a
                                    // WaitDialog before sending the request.
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            queryDeleteShip(bean.getId(), position);
                                        }
                                    });
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.show();
                        }
                    default:
                        break;
                }
            }
        });
        mSwipe.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        // Pull-to-refresh reloads both spinner sources and restarts the list at page 1. The
        // spinners keep their selected indexes unless a new list is too short to hold them.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryShipWharf();//获取到港方式
                queryShipType();//获取船舶类型
                queryStartData();
            }
        });
    }

    /**
     * 设置公司
     */
    private void initCodeAdapter() {
        // The company spinner lists only level-1 entries. Labels go in datasetcount and login ids
        // in mCompanyCodeList at the same indexes. For example, entries A (level 1), B (level 2)
        // and C (level 1) give labels [A, C], and picking position 1 selects C's login id. If user
        // info or its company list is null or empty, nothing is set and mCompanyCode stays null.
        if (mApp.userProfile.getUserInfo() != null) {
            if (mApp.userProfile.getUserInfo().getCompanyCodeList() != null
                    && mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
                final List<String> datasetcount = new ArrayList<>();
                final List<String> mCompanyCodeList = new ArrayList<>();
                for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                    if (mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getLevel() == 1) {
                        datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
                        mCompanyCodeList.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getLoginId());
                    }
                }
                // With no level-1 entry, the spinner falls back to the single company the user
                // belongs to, so both lists then hold exactly one item.
                if (datasetcount.size() == 0) {
                    datasetcount.add(mApp.userProfile.getUserInfo().getCompanyBelongName());
                    mCompanyCode = mApp.userProfile.getUserInfo().getCompanyBelongId();
                    mCompanyCodeList.add(mCompanyCode);
                } else {
                    mCompanyCode = mCompanyCodeList.get(0);
                }
                if (datasetcount.size() > 0) {
                    mSpinnerCode.attachDataSource(datasetcount);
                    mSpinnerCode.setSelectedIndex(0);
                    mSpinnerCode.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                        @Override
                        public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                            // Changing the company clears the dock selection, because docks are
                            // fetched per company, and then reloads the docks and the list. The
                            // ship type is kept, since the type list is fetched without a company.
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
    }

    @Override
    public void onResume() {
        super.onResume();
        queryStartData();
    }

    private void queryShipType() {
        // The ship-type list is requested with an empty body and no company, so it is the same
        // whichever company is selected.
        String json = "";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        mApp.getOkHttpApi().getCommonService().getShipTypeList(body)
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
                        // Labels and values are rebuilt side by side. For example, if the server
                        // returns types X and Y, itmes becomes [placeholder, X, Y] and mListType
                        // becomes ["", X, Y], so selecting position 2 sets mType to Y.
                        List<String> itmes = new ArrayList<>();
                        itmes.add("船舶类型");
                        mListType.clear();
                        mListType.add("");
                        try {
                            if (result != null) {
                                if (result.getCode() == 0 && result.getData() != null && result.getData().size() > 0) {
                                    for (int i = 0; i < result.getData().size(); i++) {
                                        itmes.add(result.getData().get(i).getType_name());
                                        mListType.add(result.getData().get(i).getType_name());
                                    }
                                } else {
                                    if (result.getCode() != 0) {
                                        ToastUtil.showToastShort(result.getMessage());
                                    }
                                }
                            } else {
                                ToastUtil.showToastShort("网络数据有异常");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                        // itmes always holds at least the placeholder, so the spinner is rebound
                        // even after an error code or a parse failure, leaving only the
                        // placeholder to pick.
                        if (itmes.size() > 0) {
                            // If the previous index no longer fits the new list, the selection
                            // falls back to the placeholder and the type filter is cleared.
                            if (mTypeIndex >= itmes.size()) {
                                mTypeIndex = 0;
                                mType = "";
                            }
                            mSpinnerType.attachDataSource(itmes);
                            mSpinnerType.setSelectedIndex(mTypeIndex);
                            mSpinnerType.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                                @Override
                                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                                    // A position outside mListType falls back to an empty type
                                    // instead of throwing.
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

    /**
     * 获取到港方式
     */
    private void queryShipWharf() {
        // Without a company the dock list is not requested. This happens when initCodeAdapter
        // found no company codes.
        if (StringUtils.isEmpty(mCompanyCode)) {
            return;
        }
        final Map<String, String> maps = new HashMap<>();
        maps.put("companyCode", mCompanyCode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(maps));
        mApp.getOkHttpApi().getCommonService().getShipWharfList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShipWharfListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(ShipWharfListBean result) {
                        List<String> itmes = new ArrayList<>();
                        itmes.add("到货方式");
                        mListWharf.clear();
                        mListWharf.add("");
                        try {
                            if (result != null) {
                                if (result.getCode() == 0 && result.getData() != null && result.getData().size() > 0) {
                                    for (int i = 0; i < result.getData().size(); i++) {
                                        itmes.add(result.getData().get(i).getDockName());
                                        // Concatenating with "" turns the dock code into a String,
                                        // whatever its type in the bean.
                                        mListWharf.add(result.getData().get(i).getDockCode() + "");
                                    }
                                } else {
                                    if (result.getCode() != 0) {
                                        ToastUtil.showToastShort(result.getMessage());
                                    }
                                }
                            } else {
                                ToastUtil.showToastShort("网络数据有异常");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                        if (itmes.size() > 0) {
                            // Same reset as for the type spinner: an index beyond the new dock
                            // list falls back to the placeholder with an empty dock code.
                            if (mWharfIndex >= itmes.size()) {
                                mWharfIndex = 0;
                                mWharf = "";
                            }
                            mSpineWharf.attachDataSource(itmes);
                            mSpineWharf.setSelectedIndex(mWharfIndex);
                            mSpineWharf.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                                @Override
                                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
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

    /**
     * 从头进行查询
     */
    public void queryStartData() {
        // The list is emptied and the page set back to 1, so the request that follows replaces the
        // data instead of appending to it.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setNewData(null);
        mCurrentPage = 1;
        mAdapter.setEnableLoadMore(true);
        queryArravalHistory();
    }

    private void queryArravalHistory() {
        // Every filter goes into each page request. Unselected filters are sent as empty strings,
        // and the dates are sent exactly as shown in the text views. tag is always 2 here.
        Map<String, Object> maps = new HashMap<>();
        maps.put("companyCode", mCompanyCode);
        maps.put("dockCode", mWharf);//码头code
        // The search text is read from the host activity at request time, so a later page uses
        // whatever text is current then.
        maps.put("shipName", ((ShipArrivalManageActivity) mActivity).getSearchText());
        maps.put("shipType", mType);
        maps.put("startTime", mStartDate.getText().toString());
        maps.put("endTime", mEndDate.getText().toString());
        maps.put("page", mCurrentPage);
        maps.put("pageSize", PAGE_SIZE);
        maps.put("tag", 2);
        // The swipe spinner shows only for the first page; later pages rely on the adapter's
        // load-more footer.
        if (mCurrentPage == 1) {
            mSwipe.setRefreshing(true);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(maps));
        mApp.getOkHttpApi().getCommonService().getShipArriveHistory(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShipArrivalHistoryBean>() {
                    @Override
                    public void onCompleted() {
                        mSwipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showToastShort("网络异常");
                        mSwipe.setRefreshing(false);
                        // A failed first page shows the empty view; a failed later page keeps
                        // loaded rows and marks load-more failed, so a tap tries again.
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
                                        && result.getData().getList() != null && result.getData().getList().size() > 0) {
                                    // Page 1 replaces the data and later pages append. For
                                    // example, a full page of 20 rows calls loadMoreComplete and
                                    // advances to page 2, while a page of 7 rows calls loadMoreEnd
                                    // so no further page is requested.
                                    if (mCurrentPage == 1) {
                                        mAdapter.setNewData(result.getData().getList());
                                    } else {
                                        mAdapter.addData(result.getData().getList());
                                    }
                                    mCurrentPage++;
                                    if (result.getData().getList().size() < PAGE_SIZE) {
                                        mAdapter.loadMoreEnd();
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }
                                } else {
                                    if (result.getCode() != 0) {
                                        ToastUtil.showToastShort(result.getMessage());
                                    }
                                    // An empty page or an error code shows the empty view on page
                                    // 1 and ends paging on later pages. If the last page held
                                    // exactly 20 rows, one more request comes back empty and
                                    // paging ends here.
                                    if (mCurrentPage == 1) {
                                        mAdapter.setEmptyView(notDataView);
                                    } else {
                                        mAdapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                ToastUtil.showToastShort("返回失败");
                                if (mCurrentPage == 1) {
                                    mAdapter.setEmptyView(notDataView);
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure only shows a toast. The swipe spinner has already
                            // been stopped above, but the load-more state is left as it was.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    /**
     * 选择日期
     *
     * @param textView 显示所选日期的控件
     */
    private void chooseStartDate(final TextView textView) {
        // The picker spans 50 years on either side of the current year. Its colors are ARGB values
        // sharing one hue, the top line being translucent.
        DateTimePicker picker = new DateTimePicker(mActivity, -1);
        picker.setDateRangeStart(DateUtils.getTodayYear() - 50, 1, 1);
        picker.setDateRangeEnd(DateUtils.getTodayYear() + 50, 1, 1);
        picker.setTopLineColor(0x995372FC);
        picker.setLabelTextColor(0xFF5372FC);
        picker.setDividerColor(0xFF5372FC);
        // The initial wheel position is parsed from the current text using xutil's yyyyMMdd
        // pattern. An empty or unparseable text falls back to today. Hour and minute always start
        // at 0.
        if (StringUtils.isEmpty(textView.getText().toString())) {
            picker.setSelectedItem(DateUtils.getTodayYear(), DateUtils.getTodayMonth(), DateUtils.getTodayDay(), 0, 0);
        } else {
            String sDate = textView.getText().toString();
            Date date = com.xuexiang.xutil.data.DateUtils.string2Date(sDate, com.xuexiang.xutil.data.DateUtils.yyyyMMdd.get());
            if (date != null) {
                picker.setSelectedItem(com.xuexiang.xutil.data.DateUtils.getYear(date),
                        com.xuexiang.xutil.data.DateUtils.getMonth(date),
                        com.xuexiang.xutil.data.DateUtils.getDay(date), 0, 0);
            } else {
                picker.setSelectedItem(DateUtils.getTodayYear(), DateUtils.getTodayMonth(), DateUtils.getTodayDay(), 0, 0);
            }
        }
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Only the date parts are kept, joined with dashes. The picked hour and minute are
                // dropped.
                String time = year + "-" + month + "-" + day;
                textView.setText(time);
                // The list reloads only when both dates are set, so picking the first date alone
                // waits for the second.
                if (!StringUtils.isEmpty(mStartDate.getText().toString())
                        && !StringUtils.isEmpty(mEndDate.getText().toString())) {
                    queryStartData();
                }
            }
        });
        picker.show();
    }

    private void queryDeleteShip(String shipId, final int position) {
        // An empty id sends nothing and shows no dialog.
        if (StringUtils.isEmpty(shipId)) {
            return;
        }
        // The wait dialog stays up until a response arrives; both onError and onNext dismiss it.
        WaitDialog.show((AppCompatActivity) mActivity, "正在删除");
        final Map<String, String> maps = new HashMap<>();
        maps.put("shipId", shipId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(maps));
        mApp.getOkHttpApi().getCommonService().getDeleteShipArrive(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseIntResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(BaseIntResponse result) {
                        WaitDialog.dismiss();
                        try {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    ToastUtil.showToastShort("删除成功");
                                    // The row is removed locally at the clicked position instead
                                    // of reloading the list.
                                    mAdapter.remove(position);
                                } else {
                                    if (result.getCode() != 0) {
                                        ToastUtil.showToastShort(result.getMessage());
                                    }
                                }
                            } else {
                                ToastUtil.showToastShort("网络数据有异常");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    /**
     * The clear icons blank one date without reloading. The reset button clears both dates, both
     * spinners, their values and the activity's search text, then reloads. The company selection
     * is kept.
     */
    @OnClick({R.id.img_cal_start, R.id.img_cal_end, R.id.select_date_btn,
            R.id.text_start_time, R.id.text_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cal_start:
                mStartDate.setText("");
                break;
            case R.id.img_cal_end:
                mEndDate.setText("");
                break;
            case R.id.select_date_btn:
                mStartDate.setText("");
                mEndDate.setText("");
                mType = "";
                mWharf = "";
                mTypeIndex = 0;
                mSpinnerType.setSelectedIndex(0);
                mWharfIndex = 0;
                mSpineWharf.setSelectedIndex(0);
                ((ShipArrivalManageActivity) mActivity).clearSearchText();
                queryStartData();
                break;
            case R.id.text_start_time:
                // Both date fields share one picker routine, which writes into whichever TextView
                // is passed.
                chooseStartDate(mStartDate);
                break;
            case R.id.text_end_time:
                chooseStartDate(mEndDate);
                break;
            default:
                break;
        }
    }
}
