/*
 * Lists a company's ships page by page and returns the ship the user taps to the calling screen.
 * The company code and bind flag come from the launching Intent. queryShipList sends them with the
 * current page, plus the typed name while the search bar is shown, to the ship list service. It
 * then replaces the adapter data for the first page or appends it for later pages. Resume,
 * pull-to-refresh and each non-empty edit reset mCurrentPage to 1 before querying, while load-more
 * asks for the page already stored.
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
import com.welmerex.gzsite.Adapter.ShipSearchAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.ShipListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.resource.ResUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShipSearchListActivity extends SuperActivity {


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
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.ship_list_view)
    RecyclerView mShipListView;
    private ShipSearchAdapter mAdapter;
    /**
     * Requested page size; a reply with fewer items than this is treated as the last page.
     */
    private final int PAGE_SIZE = 10;
    /**
     * The 1-based page to request next. It rises only after a non-empty successful reply, so a
     * failed or empty request keeps the same number and a retry asks for that page again.
     */
    private int mCurrentPage = 1;
    /**
     * Without a company code, every query path only stops the refresh spinner and sends nothing.
     */
    private String mCompanyCode;
    /**
     * Defaults to 0 when the Intent has no bind extra; it is sent as isBind.
     */
    private Integer mBind;
    /**
     * Inflated against the list's parent without attaching it, then reused as the adapter's empty
     * view after failures or empty first pages.
     */
    private View notDataView;
    /**
     * The current request. It is cancelled when a new first-page query starts, so a late reply
     * from an older query cannot overwrite fresh results.
     */
    private Subscription mShipSubscription;

    public MyApplication mApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ship_search_list;
    }

    private void initView() {
        text_context.setText("搜索船舶");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setImageResource(R.drawable.select_date);
        mApp = (MyApplication) getApplicationContext();
        Intent intent = getIntent();
        mCompanyCode = intent.getStringExtra("code");
        mBind = intent.getIntExtra("bind", 0);
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mShipListView.getParent(), false);
        mAdapter = new ShipSearchAdapter();
        mAdapter.setEmptyView(notDataView);
        mShipListView.setLayoutManager(new LinearLayoutManager(this));
        mShipListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShipListBean.DataBean.ListBean item = (ShipListBean.DataBean.ListBean) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent();
                    intent.putExtra("code", item.getShipCode());
                    intent.putExtra("name", item.getShipName());
                    // The chosen ship's code and name go back with result code 112, so the caller
                    // must check for 112 rather than RESULT_OK.
                    setResult(112, intent);
                    finish();

                }
            }
        });

        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests mCurrentPage, which the last successful reply already advanced. Without
                // a company code the footer is released so it does not stay in the loading state.
                if (!StringUtils.isEmpty(mCompanyCode)) {
                    queryShipList();
                } else {
                    mAdapter.loadMoreComplete();
                }

            }
        }, mShipListView);
        mSwipe.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!StringUtils.isEmpty(mCompanyCode)) {
                    // Load-more is switched off while the list is cleared and the page reset, then
                    // switched back on, so paging starts again from page 1.
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.setNewData(null);
                    mCurrentPage = 1;
                    mAdapter.setEnableLoadMore(true);
                    queryShipList();
                } else {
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
                // Empty text triggers no query. This includes the clear that onClick does when the
                // search bar opens or closes, so clearing the field leaves the last results on
                // screen.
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
        // Reloads from page 1 on every resume, including the first resume after onCreate, so the
        // first list load happens here.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setNewData(null);
        mCurrentPage = 1;
        mAdapter.setEnableLoadMore(true);
        queryShipList();
    }

    private void queryShipList() {
        if (StringUtils.isEmpty(mCompanyCode)) {
            mSwipe.setRefreshing(false);
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", mCompanyCode);
            jsonObject.put("pageNum", mCurrentPage);
            jsonObject.put("pageSize", PAGE_SIZE);
            jsonObject.put("isBind", mBind);
            // The name filter is sent only while the search bar is visible, so in title-bar mode
            // all of the company's ships are listed.
            if (mLayoutSearch.getVisibility() == View.VISIBLE){
                jsonObject.put("shipName", mEditSearch.getText().toString());
            }

        } catch (Exception e) {
        }
        // Only first-page requests show the swipe spinner and cancel the previous subscription;
        // later pages rely on the adapter's load-more footer.
        if (mCurrentPage == 1) {
            mSwipe.setRefreshing(true);
            if (mShipSubscription != null) {
                mShipSubscription.unsubscribe();
            }
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The request runs on the io scheduler and delivers results on the main thread, where the
        // adapter and views may be changed.
        mShipSubscription = mApp.getOkHttpApi().getCommonService()
                .getShipInfoList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShipListBean>() {
                    @Override
                    public void onCompleted() {
                        mSwipe.setRefreshing(false);
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showToastShort("网络异常");
                        mSwipe.setRefreshing(false);
                        // If page 1 fails, the empty view is shown. For later pages the footer is
                        // marked failed, so a tap on it retries the same page.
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
                            if (result != null) {
                                // Success needs code 0 and a non-empty list; every other reply
                                // falls through to the branches below.
                                if (result.getCode() == 0 && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                                    if (mCurrentPage == 1) {
                                        mAdapter.setNewData(result.getData().getList());

                                    } else {
                                        mAdapter.addData(result.getData().getList());
                                    }
                                    // Example: a first reply with 10 items moves the page to 2 and
                                    // leaves load-more open. A reply with 7 items on page 2 moves
                                    // the page to 3 and ends load-more.
                                    mCurrentPage++;
                                    if (result.getData().getList().size() < PAGE_SIZE) {
                                        mAdapter.loadMoreEnd();
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // A non-zero code shows the server's message, while a
                                    // successful but empty reply ends paging without a toast.
                                    if (result.getCode() != 0) {
                                        ToastUtil.showToastShort(result.getMessage());
                                    }
                                    if (mCurrentPage == 1) {
                                        mAdapter.setEmptyView(notDataView);
                                    }else {
                                        mAdapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                ToastUtil.showToastShort("返回失败");
                                if (mCurrentPage == 1) {
                                    mAdapter.setEmptyView(notDataView);
                                }else {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    /**
     * Binding wires all three views to this method. Opening or closing the search bar clears the
     * text first, so a new search always starts from an empty field.
     */
    @OnClick({R.id.icon_left, R.id.icon_right,R.id.search_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.icon_right:
                mEditSearch.setText("");
                mLayoutTitle.setVisibility(View.GONE);
                mLayoutSearch.setVisibility(View.VISIBLE);
                // makeInAnimation with false slides the bar in from the right; makeOutAnimation
                // with true slides it out to the right.
                mLayoutSearch.setAnimation(AnimationUtils.makeInAnimation(this, false));
                break;
            case R.id.search_back:
                mEditSearch.setText("");
                mLayoutTitle.setVisibility(View.VISIBLE);
                mLayoutSearch.setVisibility(View.GONE);
                mLayoutSearch.setAnimation(AnimationUtils.makeOutAnimation(this, true));
                break;
            default:
                break;
        }
    }
}
