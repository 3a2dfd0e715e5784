/*
 * Shows a paged list of vehicle speeding alarms for one company picked from a spinner, with
 * pull-to-refresh, load-more, an empty view that reloads, and a detail screen on row tap. onCreate
 * builds the header, then the adapter and its listeners, then fills the spinner from the user's
 * company code list and loads the first page. Every reload path calls initData, which posts the
 * current page number and page size and then either replaces or appends the list based on whether
 * that page was page 1. The selected company code and current page number are shared by the
 * spinner, refresh, empty view and load-more callbacks.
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
import com.welmerex.gzsite.Adapter.VehicleAlarmAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.Model.VehicleAlarmBean;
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

public class WarnInfoActivity extends SuperActivity  {


    @BindView(R.id.icon_left)
    ImageView icon_left;

    @BindView(R.id.text_context)
    TextView text_context;

    @BindView(R.id.icon_right)
    ImageView icon_right;

    public MyApplication mApp;

    /**
     * Login id of the selected company entry, sent as companyCode. It stays null when the user has
     * no company codes, and then refresh and empty-view taps send no request.
     */
    private String mCompanyCode;

    /**
     * Sent as pageSize on every request and compared with the returned row count to decide whether
     * more pages remain.
     */
    private final int PAGE_SIZE = 10;
    /**
     * The 1-based page number the next request asks for. It is reset to 1 on refresh or company
     * change and only advanced after a non-empty page arrives. The check mCurrentPage==1 also
     * decides between replacing the list and showing the empty view, or appending and updating
     * load-more state.
     */
    private int mCurrentPage=1;
    /**
     * Holds the in-flight request so that initData can unsubscribe it before starting another, and
     * a stale page from an earlier request is not delivered.
     */
    private Subscription mSubscription;

    @BindView(R.id.rv_warn_info)
    RecyclerView rvWarnInfo;

    @BindView(R.id.nice_spinner_code)
    NiceSpinner spinnerCode;

    /**
     * Adapter empty view. Tapping it re-requests mCurrentPage for the selected company.
     */
    private View notDataView;

    private VehicleAlarmAdapter mAdapter;

    @BindView(R.id.warn_info_swipeLayout)
    SwipeRefreshLayout prl_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it sets mApp, which initCodeAdapter reads. initAdapter
        // must run before initCodeAdapter, because that call starts initData, which uses mAdapter.
        initView();
        initAdapter();
        initCodeAdapter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_warn_info;
    }

    private void initView(){
        text_context.setText("车辆告警");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);

        mApp=(MyApplication)getApplicationContext();
    }


    private void initCodeAdapter() {
        // Loads only when user info exists and its company list is non-empty. Otherwise nothing is
        // requested and the list stays empty.
        if (mApp.userProfile.getUserInfo() != null
                && mApp.userProfile.getUserInfo().getCompanyCodeList() != null
                && mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
            // Spinner labels are built in the same order as the company list, so a spinner
            // position indexes that list directly.
            List<String> datasetcount = new ArrayList<>();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
            }

            if (datasetcount.size() > 0) {
                spinnerCode.attachDataSource(datasetcount);
                // Shows the first entry as selected, matching the first-entry load a few lines
                // below.
                spinnerCode.setSelectedIndex(0);
                spinnerCode.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        // Position maps to the same index in the company list.
                        mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(position).getLoginId();
                        // Load-more is switched off while the list is cleared and the page is
                        // reset to 1, then switched back on, so the new company's first response
                        // replaces the data instead of being appended.
                        mAdapter.setEnableLoadMore(false);
                        mAdapter.setNewData(null);
                        mCurrentPage=1;
                        mAdapter.setEnableLoadMore(true);
                        initData(mCompanyCode);
                    }
                });
            }
            // The initial load always uses the first company entry.
            mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
            initData(mCompanyCode);
        }
    }


    private void initAdapter(){
        // Inflated against the RecyclerView's parent for layout params but not attached, so the
        // adapter can host it as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rvWarnInfo.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!StringUtils.isEmpty(mCompanyCode)){
                    initData(mCompanyCode);
                }
            }
        });

        //设置下拉刷新的颜色  可多个
        prl_view.setColorSchemeColors(Color.rgb(47, 223, 189));
        //下拉刷新监听
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset sequence as a company change. Without a company code no request will
                // end the refresh, so the indicator is stopped here.
                if(!StringUtils.isEmpty(mCompanyCode)){
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.setNewData(null);
                    mCurrentPage=1;
                    mAdapter.setEnableLoadMore(true);
                    initData(mCompanyCode);
                }else{
                    prl_view.setRefreshing(false);
                }
            }
        });

        //设置适配器
        mAdapter = new VehicleAlarmAdapter(WarnInfoActivity.this,"21");
        mAdapter.setEmptyView(notDataView);
        //设置布局管理器
        rvWarnInfo.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        //设置分割线
        rvWarnInfo.addItemDecoration(new MyDecoration());
        rvWarnInfo.setAdapter(mAdapter);

        //item点击监听
        rvWarnInfo.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(WarnInfoActivity.this, AlarmDetailsActivity.class);
                // The row item is cast to ListBean, and its worker id goes to the detail screen as
                // "id".
                intent.putExtra("id",((VehicleAlarmBean.DataBean.ListBean)adapter.getItem(position)).getWorkerId());
                intent.putExtra("type","21");
                startActivity(intent);
            }
        });

        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for mCurrentPage, which already points past the last loaded page. For
                // example, after a 10-row page 1 it requests page 2.
                initData(mCompanyCode);
            }
        }, rvWarnInfo);

    }

    /**
     * Builds a JSON body from the code, a fixed alarm type, an empty id and the paging fields,
     * cancels any earlier request, then fetches and applies the page.
     */
    private void initData(String code){
        JSONObject jsonObject=null;
        try {
            jsonObject=new JSONObject();
            jsonObject.put("companyCode", code);
            jsonObject.put("type", "车辆超速");
            jsonObject.put("id", "");
            jsonObject.put("pageNum", mCurrentPage);
            jsonObject.put("pageSize", PAGE_SIZE);
        } catch (Exception e) {

        }

        // Sent as a JSON body with a UTF-8 content type.
        RequestBody body =RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        if(mSubscription!=null){
            mSubscription.unsubscribe();
        }
        // The request runs on the IO scheduler, and results come back on the main thread because
        // every callback touches views.
        mSubscription=mApp.getOkHttpApi().getCommonService().getVehicleAlarm(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VehicleAlarmBean>() {
                    @Override
                    public void onCompleted() {
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                        prl_view.setRefreshing(false);
                        // On failure, page 1 falls back to the empty view. A later page marks
                        // load-more as failed, and mCurrentPage is unchanged, so a retry asks for
                        // the same page.
                        if(mCurrentPage==1){
                            mAdapter.setEmptyView(notDataView);
                        } else{
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(VehicleAlarmBean result) {
                        prl_view.setRefreshing(false);
                        try {
                            if(result!=null){
                                // A page counts as data only with code 0 and a non-empty list.
                                // Every other case falls through to the branch below.
                                if(result.getCode()==0
                                        && result.getData()!=null && result.getData().getList()!=null &&
                                        result.getData().getList().size()>0){
                                    if(mCurrentPage==1){
                                        mAdapter.setNewData(result.getData().getList());
                                    }else{
                                        mAdapter.addData(result.getData().getList());
                                    }
                                    // For example, page 1 with 10 rows moves mCurrentPage to 2 and
                                    // keeps load-more open. Page 2 with 4 rows is appended, moves
                                    // it to 3 and ends load-more.
                                    mCurrentPage++;
                                    // A short page, fewer than 10 rows, ends load-more. A full
                                    // page keeps it open, and if the next page comes back empty,
                                    // the empty-page branch below ends it.
                                    if(result.getData().getList().size()<PAGE_SIZE){
                                        mAdapter.loadMoreEnd();
                                    }else{
                                        mAdapter.loadMoreComplete();
                                    }

                                }else{
                                    // A server error shows its message. An empty list with code 0
                                    // shows no toast.
                                    if(result.getCode()!=0){
                                        ToastUtil.showToastShort(result.getMessage());
                                    }

                                    // An empty or failed first page shows the empty view, and an
                                    // empty later page ends load-more.
                                    if(mCurrentPage==1){
                                        mAdapter.setEmptyView(notDataView);
                                    }else{
                                        mAdapter.loadMoreEnd();
                                    }
                                }
                            }else{
                                ToastUtil.showToastShort("网络异常");

                                if(mCurrentPage==1){
                                    mAdapter.setEmptyView(notDataView);
                                }else{
                                    mAdapter.loadMoreEnd();
                                }

                            }
                        } catch (Exception e) {
                            // Any exception while applying the result only shows a toast. The
                            // refresh indicator was already stopped above.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }


    @OnClick({R.id.icon_left}
    )
    public void onClick(View view) {
        if(view.getId()==R.id.icon_left){
            finish();
        }
    }
}
