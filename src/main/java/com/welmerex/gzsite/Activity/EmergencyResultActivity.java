/*
 * Shows a paged, pull-to-refresh list of emergency events for a company code picked from a
 * spinner, and opens a detail screen for a tapped event. onCreate must call initView first because
 * it assigns mApp, which initAdapter, initCompanyCode and every request read. Spinner selection,
 * swipe refresh, a tap on the empty view and load-more all end in initData, which posts one page
 * request and cancels the previous one. mCurrentPage is shared between these paths: it is reset to
 * 1 on refresh or selection and advanced only after a successful, non-empty page.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.EmergencyListAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.EmergencyResultBean;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.Model.WarnMeetingBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.MyDecoration;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmergencyResultActivity extends SuperActivity {

    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    @BindView(R.id.rv_frag_my_receiver)
    RecyclerView rv_frag_my_receiver;
    private EmergencyListAdapter mAdapter;
    public MyApplication mApp;
    @BindView(R.id.nice_spinner_code)
    NiceSpinner mSpinner;
    private String mCompanyCode;
    /**
     * Sent as pageSize; a page that comes back with fewer items than this is taken as the last
     * page.
     */
    private final int PAGE_SIZE = 10;//分页数
    /**
     * Holds the next page to request, not the last one loaded, so load-more can pass it straight
     * to initData.
     */
    private int mCurrentPage = 1;// 当前页码，从1开始
    /**
     * Kept so the next initData can unsubscribe it, leaving only the latest request able to change
     * the list.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initAdapter();
        initCompanyCode();
    }


    /**
     * Fills the spinner only from entries whose level is below 2, with names shown and login ids
     * kept in a parallel list at the same index. When user info or its list is null or empty
     * nothing happens, mCompanyCode stays null, and refresh and empty-view taps then do nothing.
     */
    private void initCompanyCode() {
        if (mApp.userProfile.getUserInfo() != null && mApp.userProfile.getUserInfo().getCompanyCodeList() != null && mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
            List<String> userNames = new ArrayList<>();
            final List<String> mCompanyCodeList = new ArrayList<>();
            for (int i = 0; i < mApp.userProfile
                    .getUserInfo().getCompanyCodeList().size(); i++) {
                if (mApp.userProfile
                        .getUserInfo().getCompanyCodeList().get(i).getLevel()<2) {

                    userNames.add(mApp.userProfile
                            .getUserInfo().getCompanyCodeList().get(i)
                            .getUserName());
                    mCompanyCodeList.add(mApp.userProfile
                            .getUserInfo().getCompanyCodeList().get(i)
                            .getLoginId());

                }

            }
            if (userNames.size() > 0) {
                mSpinner.attachDataSource(userNames);
                mSpinner.setSelectedIndex(0);
                mSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {

                        // Both lists were filled in the same loop, so a spinner position indexes
                        // the matching login id.
                        mCompanyCode = mCompanyCodeList.get(position);
                        // Load-more is switched off while the list is cleared and the page reset,
                        // then on again, so the following request starts from page 1.
                        mAdapter.setEnableLoadMore(false);
                        mAdapter.setNewData(null);
                        mCurrentPage = 1;
                        mAdapter.setEnableLoadMore(true);
                        initData(mCompanyCode);
                    }
                });
            }
            // 与下拉框默认选中的第一项保持一致
            mCompanyCode = mCompanyCodeList.size() > 0 ? mCompanyCodeList.get(0)
                    : mApp.userProfile
                    .getUserInfo().getCompanyCodeList().get(0)
                    .getLoginId();
            // When no entry passed the level filter, the spinner stays empty and the first entry's
            // login id is loaded anyway; for example, a list holding one level-3 entry still loads
            // that entry's code.
            initData(mCompanyCode);

        }

    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_emergency_result;
    }


    private void initView() {
        text_context.setText("事件列表");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        // The application object is stored here and is read later by the adapter setup, the
        // spinner setup and every request.
        mApp = (MyApplication) getApplicationContext();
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

    private View notDataView;

    private void initAdapter() {
        // Inflated with the RecyclerView's parent only for layout parameters and not attached; the
        // adapter shows it while the list is empty, and a tap retries the current code.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rv_frag_my_receiver.getParent(), false);
        //重新加载
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(mCompanyCode))
                    initData(mCompanyCode);
            }
        });
        prl_view.setColorSchemeColors(Color.rgb(47,
                223, 189));
        // 刷新时，指示器旋转后变化的颜色

        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no company code there is nothing to reload, so only the refresh indicator
                // is stopped.
                if (!StringUtils.isEmpty(mCompanyCode)) {
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.setNewData(null);
                    mCurrentPage = 1;
                    mAdapter.setEnableLoadMore(true);
                    initData(mCompanyCode);
                } else {
                    prl_view.setRefreshing(false);
                }
            }
        });

        mAdapter = new EmergencyListAdapter(this);
        mAdapter.setEmptyView(notDataView);
        rv_frag_my_receiver.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rv_frag_my_receiver.addItemDecoration(new MyDecoration());
        rv_frag_my_receiver.setAdapter(mAdapter);
        rv_frag_my_receiver.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap copies the event's fields into a WarnMeetingBean, using the user's worker
                // name as meeting name, and sends it with the message id and room number; if the
                // item is null, the detail screen starts without extras.
                Intent intent = new Intent(EmergencyResultActivity.this, EmergencyDetailsActivity.class);
                EmergencyResultBean.DataBean.ListBean resultBean = (EmergencyResultBean.DataBean.ListBean) adapter.getItem(position);
                if (resultBean != null) {
                    WarnMeetingBean bean = new WarnMeetingBean();
                    bean.setId(resultBean.getMsgId());
                    bean.setLevel(resultBean.getLevel());
                    bean.setCrashCreater(resultBean.getCrashTypeId());
                    bean.setCrashEventDesc(resultBean.getStatus());
                    bean.setImg(resultBean.getCrashEventImage());
                    bean.setRoomNo(resultBean.getRoomNo());
                    bean.setMeetingName(mApp.userProfile.getUserInfo().getWorkerName());
                    intent.putExtra("msgid", resultBean.getMsgId());
                    intent.putExtra("room", resultBean.getRoomNo());
                    intent.putExtra("bean", bean);
                }
                startActivity(intent);
            }
        });
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mCurrentPage was already advanced by the last successful onNext, so this
                // requests the page after the ones shown.
                initData(mCompanyCode);

            }
        }, rv_frag_my_receiver);
    }


    /**
     * Captures the requested page number at call time so onNext decides between replace and append
     * from the page it asked for, even if mCurrentPage changes in between. Sends companyCode, an
     * empty id, isToday 0, pageNum and pageSize as a JSON body.
     */
    private void initData(final String code) {
        final int page = mCurrentPage;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", code);
            jsonObject.put("id", "");
            jsonObject.put("isToday", 0);
            jsonObject.put("pageNum", mCurrentPage);
            jsonObject.put("pageSize", PAGE_SIZE);
        } catch (Exception e) {
        }
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
        // Cancelling the previous subscription keeps a slower, older response from being applied
        // after a newer one.
        if (mSubscription != null)
            mSubscription.unsubscribe();
        // The request runs on the IO scheduler and the callbacks run on the main thread, because
        // they change views and the adapter.
        mSubscription = mApp.getOkHttpApi().getCommonService().getEmergencyResult(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmergencyResultBean>() {
                    @Override
                    public void onCompleted() {
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                        prl_view.setRefreshing(false);
                        // On page 1 the retry view is shown. Later pages mark load-more failed;
                        // the page number is unchanged, so a tap on the footer requests the same
                        // page again.
                        if (mCurrentPage == 1)
                            mAdapter.setEmptyView(notDataView);
                        else
                            mAdapter.loadMoreFail();

                    }

                    @Override
                    public void onNext(EmergencyResultBean result) {
                        prl_view.setRefreshing(false);
                        try {
                            if (result != null) {
                                // Only a response with code 0 and a non-empty list counts as data;
                                // anything else goes to the no-data branch.
                                if (result.getCode() == 0 &&
                                        result.getData() != null &&
                                        result.getData().getList() != null && result.getData().getList().size() > 0
                                ) {
                                    // Page 1 replaces the list and later pages append. For
                                    // example, page 2 returning 10 items sets mCurrentPage to 3
                                    // and allows more loading, while 4 items also sets it to 3 but
                                    // ends load-more.
                                    if (page == 1)
                                        mAdapter.setNewData(result.getData().getList());
                                    else
                                        mAdapter.addData(result.getData().getList());
                                    mCurrentPage = page + 1;
                                    if (result.getData().getList().size() < PAGE_SIZE)
                                        mAdapter.loadMoreEnd();
                                    else
                                        mAdapter.loadMoreComplete();
                                } else {//暂无数据

                                    // A non-zero code shows the server's message, and an empty but
                                    // successful page is silent. Either way, page 1 shows the
                                    // empty view and later pages end load-more.
                                    if (result.getCode() != 0)
                                        ToastUtil.showToastShort(result.getMessage());
                                    if (mCurrentPage == 1)
                                        mAdapter.setEmptyView(notDataView);
                                    else
                                        mAdapter.loadMoreEnd();
                                }
                            } else
                            {//异常
                                ToastUtil.showToastShort("网络异常");
                                if (mCurrentPage == 1)
                                    mAdapter.setEmptyView(notDataView);
                                else
                                    mAdapter.loadMoreEnd();
                            }
                        } catch (Exception e) {
                            // Any exception while applying the result only shows a toast; the
                            // refresh indicator was already stopped at the top of onNext.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }


}
