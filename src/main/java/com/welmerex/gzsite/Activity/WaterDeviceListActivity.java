/*
 * Lists the water level devices of one chosen company, ten per page, filtered by binding state and
 * optionally by a device id search. initCodeAdapter fills the company spinner from the user
 * profile and sets mCompanyCode, and initDeviceIndexAdapter sets the binding filter mBind.
 * Pull-to-refresh, a spinner selection, non-empty search text and onResume all reset to page 1 and
 * call queryWaterList; scrolling to the list's end requests the next page. queryWaterList builds
 * the JSON request from the current filters and cancels any request still running. On the main
 * thread it then replaces or appends rows and advances mCurrentPage. Tapping a bound device opens
 * its details, and tapping an unbound one opens the binding screen if the user has full
 * permission.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerex.gzsite.Adapter.WaterDeviceListAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.WaterDeviceListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.common.AuthModuleManager;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WaterDeviceListActivity extends SuperActivity {

    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @BindView(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @BindView(R.id.nice_spinner_code)
    NiceSpinner spinnerCode;
    @BindView(R.id.nice_spinner_binding)
    NiceSpinner spinnerBinding;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.water_list_view)
    RecyclerView waterListView;

    /**
     * Shown through the adapter's empty view whenever the first page fails or comes back empty.
     */
    private View notDataView;
    private WaterDeviceListAdapter mAdapter;
    /**
     * Stays null when the user profile has no company list; refresh and load-more then skip the
     * request.
     */
    private String mCompanyCode;
    public MyApplication mApp;

    @BindView(R.id.edt_search)
    EditText mEditSearch;
    // 0 水位仪   1 已绑定   2 未绑定
    private int mBind = 0;
    //分页
    private final int PAGE_SIZE = 10;
    /**
     * The next page to request, counted from 1; onNext raises it only after a non-empty successful
     * page.
     */
    private int mCurrentPage = 1;
    /**
     * Holds the latest list request so a new query can cancel it, and a stale reply cannot append
     * to a freshly reset list.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_water_device_list;
    }

    private void initView() {
        text_context.setText("水位仪信息");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setImageResource(R.drawable.select_date);

        // Must be set before initCodeAdapter, which reads mApp.userProfile.
        mApp = ((MyApplication) getApplicationContext());

        initCodeAdapter();
        initDeviceIndexAdapter();

        // Inflated against the list's parent for layout parameters but not attached (attachToRoot
        // false); the adapter places it when the list is empty.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) waterListView.getParent(), false);
        mAdapter = new WaterDeviceListAdapter();
        mAdapter.setEmptyView(notDataView);

        waterListView.setLayoutManager(new LinearLayoutManager(this));
        waterListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's bind status text is compared with "已绑定", the same label as binding
                // filter option 1. A null item makes requireNonNull throw.
                String isBind = Objects.requireNonNull(((WaterDeviceListBean.DataBean.ListBean) adapter.getItem(position))).getBindStatus();
                if ("已绑定".equals(isBind)) {
                    Intent intent = new Intent(WaterDeviceListActivity.this, WaterDeviceDetailsActivity.class);
                    // The "deviceid" key matches the extra that WaterDeviceDetailsActivity reads.
                    intent.putExtra("deviceid", Objects.requireNonNull(((WaterDeviceListBean.DataBean.ListBean) adapter.getItem(position))).getDeviceId());
                    startActivity(intent);
                } else {
                    ///点击进入绑定时权限判断
                    if(AuthModuleManager.getModuleAuth(AuthModuleManager.SHIP_AUTH) >= AuthModuleManager.ALL_AUTH){
                        Intent intent = new Intent(WaterDeviceListActivity.this, WaterDeviceBindActivity.class);
                        // The binding screen gets the device id under "code", plus the company
                        // currently chosen in the spinner.
                        intent.putExtra("code", Objects.requireNonNull(((WaterDeviceListBean.DataBean.ListBean) adapter.getItem(position))).getDeviceId());
                        intent.putExtra("companyCode", mCompanyCode);
                        startActivity(intent);
                    }else{
                        ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                    }
                }
            }
        });

        // With no company chosen, load-more is marked complete at once so the footer stops loading
        // without a request.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!StringUtils.isEmpty(mCompanyCode)) {
                    queryWaterList();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }, waterListView);
        mSwipe.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        // Every reset here and elsewhere follows the same steps: clear the rows and set
        // mCurrentPage back to 1, so that onNext replaces the list instead of appending to it.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!StringUtils.isEmpty(mCompanyCode)) {
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.setNewData(null);
                    mCurrentPage = 1;
                    mAdapter.setEnableLoadMore(true);
                    queryWaterList();
                } else {
                    // With no company there is nothing to fetch, so only the refresh spinner is
                    // stopped.
                    mSwipe.setRefreshing(false);
                }
            }
        });


        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text triggers a query, so clearing the box, including the
                // setText("") calls in onClick, leaves the list as it is. Each keystroke starts a
                // new request and cancels the one before.
                if (!StringUtils.isEmpty(s.toString())) {
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.setNewData(null);
                    mCurrentPage = 1;
                    mAdapter.setEnableLoadMore(true);
                    queryWaterList();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and each return from the
        // details, bind or add screens, so the list always restarts at page 1.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setNewData(null);
        mCurrentPage = 1;
        mAdapter.setEnableLoadMore(true);
        queryWaterList();
    }
    private void initCodeAdapter() {
        // If there is no user info or company list, or the list is empty, the spinner gets no data
        // and mCompanyCode stays null.
        if ((mApp.userProfile.getUserInfo() != null) &&
                (mApp.userProfile.getUserInfo().getCompanyCodeList() != null) &&
                (mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0)) {
            final List<String> datasetcount = new ArrayList<>();
            final List<String> mCompanyCodeList = new ArrayList<>();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                // Only level-1 entries are kept. Each entry adds its display name and its login id
                // at the same index, so a spinner position maps straight to a company id.
                if (mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getLevel() == 1) {
                    datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
                    mCompanyCodeList.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getLoginId());
                }
            }
            // With no level-1 entry, the spinner shows the user's own company and mCompanyCode
            // takes its id. mCompanyCodeList holds that id too.
            if(datasetcount.size() == 0){
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyBelongName());
                mCompanyCode = mApp.userProfile.getUserInfo().getCompanyBelongId();
                mCompanyCodeList.add(mCompanyCode);

            }else{
                // Otherwise the first level-1 company is the default, which matches
                // setSelectedIndex(0) below.
                mCompanyCode = mCompanyCodeList.get(0);
            }
            // Both branches above leave at least one entry, so this test always passes here.
            if (datasetcount.size() > 0) {
                spinnerCode.attachDataSource(datasetcount);
                spinnerCode.setSelectedIndex(0);
                spinnerCode.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        // The position indexes mCompanyCodeList, which lines up with the displayed
                        // names in datasetcount.
                        mCompanyCode = mCompanyCodeList.get(position);
                        mAdapter.setEnableLoadMore(false);
                        mAdapter.setNewData(null);
                        mCurrentPage = 1;
                        mAdapter.setEnableLoadMore(true);
                        queryWaterList();
                    }
                });
            }
        }
    }

    private void initDeviceIndexAdapter() {
        // Keep this order: the selected position (0, 1 or 2) is sent as isBind exactly as the
        // comment on mBind describes.
        List<String> itmes = new ArrayList<>();
        itmes.add("水位仪");
        itmes.add("已绑定");
        itmes.add("未绑定");
        spinnerBinding.attachDataSource(itmes);
        spinnerBinding.setSelectedIndex(0);
        spinnerBinding.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                mBind = position;
                mAdapter.setEnableLoadMore(false);
                mAdapter.setNewData(null);
                mCurrentPage = 1;
                mAdapter.setEnableLoadMore(true);
                queryWaterList();
            }
        });
    }
    private void queryWaterList(){
        // Exceptions while building the object are ignored, so a failed put leaves that field out
        // of the request.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", mCompanyCode);
            jsonObject.put("pageNum", mCurrentPage);
            jsonObject.put("pageSize", PAGE_SIZE);
            jsonObject.put("isBind", mBind);
            // The device id filter is sent only while the search bar is visible; it can be an
            // empty string right after the bar opens.
            if (mLayoutSearch.getVisibility() == View.VISIBLE) {
                jsonObject.put("deviceId", mEditSearch.getText().toString());
            }
        }catch (Exception ignored){}

        //水位仪列表数据，分页每页10个
        if (mCurrentPage == 1) {
            // The pull-down spinner is shown only for the first page; later pages use the
            // adapter's load-more footer.
            mSwipe.setRefreshing(true);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // An unfinished earlier request is dropped so its reply never reaches the subscriber
        // below.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = mApp.getOkHttpApi().getCommonService().getWaterDeviceList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WaterDeviceListBean>() {
                    @Override
                    public void onCompleted() {
                        mSwipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                        mSwipe.setRefreshing(false);
                        if (mCurrentPage == 1) {
                            mAdapter.setEmptyView(notDataView);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(WaterDeviceListBean result) {
                        mSwipe.setRefreshing(false);
                        try {
                            if (result != null) {
                                // Rows are used only when the code is 0 and the list is non-null
                                // and non-empty; every other case falls to the else branch.
                                if (result.getCode() == 0 && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                                    if (mCurrentPage == 1) {
                                        mAdapter.setNewData(result.getData().getList());
                                    } else {
                                        mAdapter.addData(result.getData().getList());
                                    }
                                    // For example, if page 1 returns 10 rows, mCurrentPage becomes
                                    // 2 and load-more stays open. If page 2 then returns 4 rows
                                    // (fewer than PAGE_SIZE), mCurrentPage becomes 3 and
                                    // loadMoreEnd stops further page requests.
                                    mCurrentPage++;
                                    if (result.getData().getList().size() < PAGE_SIZE) {
                                        mAdapter.loadMoreEnd();
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // A non-zero code shows the server's message; code 0 with an
                                    // empty list is silent.
                                    if (result.getCode() != 0) {
                                        ToastUtil.showToastShort(result.getMessage());
                                    }
                                    // An empty first page shows the empty view, while an empty
                                    // later page just ends paging.
                                    if (mCurrentPage == 1) {
                                        mAdapter.setEmptyView(notDataView);
                                    } else {
                                        mAdapter.loadMoreEnd();
                                    }
                                }

                            } else {
                                ToastUtil.showToastShort("网络接收异常");
                                if (mCurrentPage == 1) {
                                    mAdapter.setEmptyView(notDataView);
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        } catch (Exception e) {
                            // An exception while applying the result only shows this toast; the
                            // load-more footer state is not updated.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    @OnClick({R.id.icon_right, R.id.icon_left,R.id.btn_add,R.id.search_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // Adding a device needs the same SHIP_AUTH at-least-ALL_AUTH level as binding an
                // unbound device.
                if(AuthModuleManager.getModuleAuth(AuthModuleManager.SHIP_AUTH) >= AuthModuleManager.ALL_AUTH){
                    Intent intent = new Intent(this, WaterDeviceAddActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                }
                break;

            case R.id.icon_right:
                // The text is cleared first, so the watcher sees empty text and no query runs when
                // the search bar opens.
                mEditSearch.setText("");
                mLayoutTitle.setVisibility(View.GONE);
                mLayoutSearch.setVisibility(View.VISIBLE);
                mLayoutSearch.setAnimation(AnimationUtils.makeInAnimation(this, false));
                break;
            case R.id.icon_left:
                finish();
                break;
            case R.id.search_back:
                // Closing the search clears the text without a query, so the list keeps its last
                // search results until the next reset. Later queries omit deviceId because the bar
                // is now gone.
                mEditSearch.setText("");
                mLayoutTitle.setVisibility(View.VISIBLE);
                mLayoutSearch.setVisibility(View.GONE);
                mLayoutSearch.setAnimation(AnimationUtils.makeOutAnimation(this, true));
                break;
        }
    }
}
