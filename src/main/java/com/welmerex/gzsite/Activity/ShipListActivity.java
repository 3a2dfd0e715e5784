/*
 * Lists ships for one company in pages of 20. Each page is fetched by posting a JSON body built
 * from the chosen company code, the binding spinner position and, while the search bar is open,
 * the typed ship name. Resume, pull-to-refresh, either spinner and non-empty search text all run
 * the same reset (clear the adapter, set the page to 1, query). The adapter's load-more callback
 * then asks for the next page. Only one request is live at a time, held in mSubscription. Tapping
 * a row opens the detail screen with that ship's code and name.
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
import com.welmerex.gzsite.Adapter.ShipListAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.ShipListBean;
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

public class ShipListActivity extends SuperActivity {

    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @BindView(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @BindView(R.id.edt_search)
    EditText mEditSearch;
    @BindView(R.id.nice_spinner_code)
    NiceSpinner spinnerCode;
    @BindView(R.id.nice_spinner_binding)
    NiceSpinner spinnerBinding;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.ship_list_view)
    RecyclerView shipListView;

    private View notDataView;
    private ShipListAdapter mAdapter;
    private String mCompanyCode;
    /**
     * Position chosen in the binding spinner (0, 1 or 2), sent unchanged as isBind.
     */
    private int mBind = 0;
    private final int PAGE_SIZE = 20;
    /**
     * Page to request next. It starts at 1 and is advanced only after a non-empty successful page.
     * Value 1 means the response replaces the list instead of appending to it.
     */
    private int mCurrentPage = 1;
    public MyApplication mApp;
    /**
     * The live list request. A new query unsubscribes the old one, so a late reply for an old
     * filter can't land in the list.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ship_list;
    }

    /**
     * Drops the pending request so its callbacks don't touch views after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * mApp must be assigned before initCodeAdapter, which reads the user profile from it. The
     * spinner listeners use mAdapter only when fired, after this method has created it.
     */
    private void initView() {
        text_context.setText("船舶信息");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setImageResource(R.drawable.select_date);
        mApp = (MyApplication)getApplicationContext();
        initCodeAdapter();
        initDeviceIndexAdapter();

        // Inflated against the list's parent without attaching it. It is shown only through
        // setEmptyView, when page 1 is empty or fails.
        notDataView = getLayoutInflater().inflate(
                R.layout.empty_view, (ViewGroup) shipListView.getParent(), false);
        mAdapter = new ShipListAdapter(this);
        shipListView.setLayoutManager(new LinearLayoutManager(this));
        shipListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShipListActivity.this, ShipDetailsActivity.class);
                // requireNonNull makes a missing item fail here rather than sending null extras to
                // the detail screen.
                intent.putExtra("code", ((ShipListBean.DataBean.ListBean) Objects.requireNonNull(adapter.getItem(position))).getShipCode());
                intent.putExtra("name", ((ShipListBean.DataBean.ListBean) Objects.requireNonNull(adapter.getItem(position))).getShipName());
                startActivity(intent);
            }
        });
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With no company code there is nothing to ask for, so the footer is just marked
                // complete to stop its loading state.
                if (!StringUtils.isEmpty(mCompanyCode)) {
                    queryShipList();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }, shipListView);

        mSwipe.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!StringUtils.isEmpty(mCompanyCode)) {
                    mAdapter.setEnableLoadMore(false);
                    // Clearing the data and resetting to page 1 makes the next response go through
                    // setNewData, not addData.
                    mAdapter.setNewData(null);
                    mCurrentPage = 1;
                    mAdapter.setEnableLoadMore(true);
                    queryShipList();
                } else {
                    // No request is made without a company code, so the spinner must be stopped
                    // here or it keeps turning.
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
                // Empty text never queries. So the setText("") calls in onClick clear the box
                // without reloading the list.
                if (!StringUtils.isEmpty(s.toString())) {
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.setNewData(null);
                    mCurrentPage = 1;
                    mAdapter.setEnableLoadMore(true);
                    queryShipList();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on return from the detail or add screens, so the list is reloaded from page 1
        // each time.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setNewData(null);
        mCurrentPage = 1;
        mAdapter.setEnableLoadMore(true);
        queryShipList();
    }

    /**
     * Builds two parallel lists: display names and login ids at the same index, taken only from
     * entries of level 1. Example: entries A(level 1), B(level 2), C(level 1) give names [A, C]
     * and codes [A's id, C's id], and picking position 1 selects C's id. With no user info or an
     * empty list, the spinner gets no data and mCompanyCode stays null.
     */
    private void initCodeAdapter() {
        List<String> mCompanyCodeList;
        if (null != mApp.userProfile.getUserInfo() && null != mApp.userProfile.getUserInfo().getCompanyCodeList() &&
                mApp.userProfile.getUserInfo().getCompanyCodeList().size()>0 ){
            List<String> datasetcount = new ArrayList<>();
            mCompanyCodeList = new ArrayList<>();
            for (int i=0;i<mApp.userProfile.getUserInfo().getCompanyCodeList().size();i++){
                if (mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getLevel()==1){
                    datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
                    mCompanyCodeList.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getLoginId());
                }
            }
            // No level-1 entry: the user's own company name and id become the single choice.
            if (datasetcount.size()==0){
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyBelongName());
                mCompanyCode = mApp.userProfile.getUserInfo().getCompanyBelongId();
                mCompanyCodeList.add(mCompanyCode);
            }else {
                mCompanyCode = mCompanyCodeList.get(0);
            }
            if (datasetcount.size()>0) {
                spinnerCode.attachDataSource(datasetcount);
                spinnerCode.setSelectedIndex(0);
                spinnerCode.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        // Position maps straight into mCompanyCodeList, which works because both
                        // lists were filled in the same order.
                        mCompanyCode = mCompanyCodeList.get(position);
                        mAdapter.setEnableLoadMore(false);
                        mAdapter.setNewData(null);
                        mCurrentPage = 1;
                        mAdapter.setEnableLoadMore(true);
                        queryShipList();
                    }
                });
            }
        }
    }

    /**
     * Fixed three-item filter. The chosen position itself, not the label, becomes mBind.
     */
    private void initDeviceIndexAdapter() {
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
                queryShipList();
            }
        });
    }

    private void queryShipList() {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", mCompanyCode);
            jsonObject.put("pageNum", mCurrentPage);
            jsonObject.put("pageSize", PAGE_SIZE);
            jsonObject.put("isBind", mBind);
            // shipName is sent only while the search bar is open. After search_back hides it,
            // later queries drop the name filter even though no reload happens at that moment.
            if (mLayoutSearch.getVisibility() == View.VISIBLE){
                jsonObject.put("shipName", mEditSearch.getText().toString());
            }
        } catch (Exception e) {
        }
        // Only a fresh first page shows the pull-to-refresh spinner. Later pages use the adapter's
        // footer instead.
        if (mCurrentPage == 1) {
            mSwipe.setRefreshing(true);
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // The call runs on the IO scheduler and its results are observed on the main thread, so
        // the adapter and views are touched only from the UI thread.
        mSubscription = mApp.getOkHttpApi().getCommonService().getShipInfoList(body).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ShipListBean>() {
                    @Override
                    public void onCompleted() {
                        mSwipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showToastShort("网络异常");
                        mSwipe.setRefreshing(false);
                        // A failed first page shows the empty view. A failed later page marks
                        // load-more failed, so a tap on the footer tries again.
                        if (mCurrentPage == 1) {
                            mAdapter.setEmptyView(notDataView);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(ShipListBean result) {
                        mSwipe.setRefreshing(false);
                        try {
                            if (null != result) {
                                // A page counts only when code is 0 and the list is non-empty.
                                // Anything else falls to the empty or end handling below.
                                if (result.getCode()==0 && result.getData() != null && result.getData().getList() != null &&
                                        result.getData().getList().size() > 0) {
                                    if (mCurrentPage == 1) {
                                        mAdapter.setNewData(result.getData().getList());
                                    } else {
                                        mAdapter.addData(result.getData().getList());
                                    }
                                    mCurrentPage++;
                                    // A short page ends paging: 13 items calls loadMoreEnd.
                                    // Exactly 20 calls loadMoreComplete, so one more request may
                                    // follow. If the total is an exact multiple of 20, that
                                    // request comes back empty and ends paging in the else branch.
                                    if (result.getData().getList().size() < PAGE_SIZE) {
                                        mAdapter.loadMoreEnd();
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // A server error shows the server's message. An empty
                                    // successful page shows no toast.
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
                                ToastUtil.showToastShort("返回失败");
                                if (mCurrentPage == 1) {
                                    mAdapter.setEmptyView(notDataView);
                                } else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        } catch (Exception e) {
                            // A failure while handling the result only shows a toast. The page
                            // number and load-more state are left as they were.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    @OnClick({R.id.icon_left, R.id.icon_right, R.id.search_back, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            // Opens the search bar in place of the title. Clearing the text first does not trigger
            // a query, because empty text is ignored.
            case R.id.icon_right:
                mEditSearch.setText("");
                mLayoutTitle.setVisibility(View.GONE);
                mLayoutSearch.setVisibility(View.VISIBLE);
                mLayoutSearch.setAnimation(AnimationUtils.makeInAnimation(this, false));
                break;
            case R.id.search_back:
                mEditSearch.setText("");
                mLayoutTitle.setVisibility(View.VISIBLE);
                mLayoutSearch.setVisibility(View.GONE);
                mLayoutSearch.setAnimation(AnimationUtils.makeOutAnimation(this, true));
                break;
            case R.id.btn_add:
                // Opening the add screen needs full ship rights. Any lower level from
                // AuthModuleManager only shows the no-permission toast.
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.SHIP_AUTH) < AuthModuleManager.ALL_AUTH){//判断权限
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                }else {
                    Intent intent = new Intent(this, ShipAddActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
