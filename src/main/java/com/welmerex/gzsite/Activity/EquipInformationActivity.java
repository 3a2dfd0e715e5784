/*
 * Shows a paged, searchable list of equipment for one company code and one device type, fetched as
 * JSON over HTTP through RxJava. Changing the company or category spinner, or pulling to refresh,
 * calls initAdapter. initAdapter rewinds paging, fetches the device types for the current
 * category, fills the type spinner and, when both a company code and a type are set, calls getData
 * for page 1. getData posts the company, type, page, page size and search text, then either
 * replaces or appends rows and advances mCurrentPage; load-more, the type spinner and the search
 * button all reuse it. linear_one is shown once rows arrive and linear_two whenever initAdapter
 * runs or page 1 comes back empty.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.EquipInformationAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.DevTypeBean;
import com.welmerex.gzsite.Model.EquipmentInfoListBean;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;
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

/**
 * The type spinner's state lives in two lists kept in step by index, and the paging fields are
 * shared by every request path.
 */
public class EquipInformationActivity extends SuperActivity {

    public MyApplication mApp;

    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;

    @BindView(R.id.nice_spinner_code)
    NiceSpinner mSpinner;
    @BindView(R.id.nice_spinner_index)
    NiceSpinner mSpinnerIndex;

    /**
     * Labels shown in the type spinner. A position here matches the same position in list_spinner.
     */
    private List<String> Itemsone = new ArrayList<>();
    /**
     * Device ids from the last successful type response; the type spinner listener turns a
     * selected position into an id through this list.
     */
    private List<String> list_spinner = new ArrayList<>();

    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.edit_one)
    EditText editOne;
    @BindView(R.id.img_one)
    ImageView imgOne;

    @BindView(R.id.nice_spinner_type)
    NiceSpinner spinnerOne;

    private EquipInformationAdapter mAdapter;

    @BindView(R.id.receiver_one)
    RecyclerView receiverOne;

    @BindView(R.id.linear_one)
    LinearLayout linear_one;
    @BindView(R.id.linear_two)
    LinearLayout linear_two;

    private String mCompanyCode;//当前查询的公司代号
    /**
     * Null until the first type response arrives. Each response first sets it to "", then to the
     * first device id if any types came back.
     */
    private String type = null;//当前查询设备的类型

    //分页逻辑===================================================
    private int mDeviceIndex = 0;//0:车辆 1:特种设备 2:常规设备
    private final int PAGE_SIZE = 10; //每页请求返回条数
    private int mCurrentPage = 1; //当前第几页
    private String mVehicleCode = "";//当前查询的车牌code
    /**
     * Holds only the most recent getData subscription, so onDestroy can unsubscribe it.
     */
    private Subscription mEquipSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it creates mAdapter and sets mCompanyCode, both of which
        // initAdapter uses.
        initView();

        initAdapter();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_equip_information;
    }

    private void initView() {
        text_context.setText("设备信息");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);

        // Read before initCodeAdapter below, which takes the company list from this application
        // object.
        mApp = ((MyApplication) getApplicationContext());
        //列表
        receiverOne.setLayoutManager(new LinearLayoutManager(this));

        // The empty-state block starts hidden; initAdapter and the empty-result paths show it.
        linear_two.setVisibility(View.GONE);

        mAdapter = new EquipInformationAdapter(this);
        receiverOne.setAdapter(mAdapter);
        /**
         * 注册RecyclerView的设备Item点击事件
         */
        receiverOne.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                //跳到详情
                Intent intent = new Intent(EquipInformationActivity.this, EquipInfoManagerActivity.class);
                // Opens the detail screen keyed by the tapped row's vehicleCode. The cast assumes
                // every adapter item is an EquipmentInfoListBean.DataBean.ListBean.
                intent.putExtra("vehicleCode", ((EquipmentInfoListBean.DataBean.ListBean) adapter.getItem(position)).getVehicleCode());
                startActivity(intent);

            }
        });

        mAdapter.setEnableLoadMore(true);
        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A page is fetched only when both a company and a type are known. Otherwise
                // loadMoreComplete stops the footer spinner without a request.
                if (!StringUtils.isEmpty(mCompanyCode) && !StringUtils.isEmpty(type)) {

                    getData(mCompanyCode, type);
                } else {
                    mAdapter.loadMoreComplete();
                }

            }
        }, receiverOne);


        // Runs before the first initAdapter call in onCreate, so the first type request already
        // has a company code to use.
        initCodeAdapter();
        initDeviceIndexAdapter();

        prl_view.setColorSchemeColors(Color.rgb(83, 114, 252));
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh restarts from the type request, so the type spinner is rebuilt and
                // falls back to its first entry.
                initAdapter();
            }
        });

    }

    private void initCodeAdapter() {
        // With no user info or an empty company list this returns early and mCompanyCode stays
        // null. Then initAdapter never calls getData, load-more does nothing, and the search
        // button only shows a toast.
        if (mApp.userProfile.getUserInfo() == null || mApp.userProfile.getUserInfo().getCompanyCodeList() == null || mApp.userProfile.getUserInfo().getCompanyCodeList().size() <= 0) {
            return;
        }

        List<String> datasetcount = new ArrayList<>();

        for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
            // Labels come from getUserName, while the value sent to the server is getLoginId of
            // the same entry.
            datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
        }

        if (datasetcount.size() > 0) {
            mSpinner.attachDataSource(datasetcount);
            mSpinner.setSelectedIndex(0);
            mSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                @Override
                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                    // The position indexes companyCodeList directly because the labels were built
                    // from it in the same order. A new company reloads the types and the list.
                    mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(position).getLoginId();
                    initAdapter();
                }
            });
        }

        // The first company is the default until the user picks another.
        mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
    }

    /**
     * 初始化设备类型
     */
    private void initDeviceIndexAdapter() {
        // The position in this list is sent as "special". For example, picking the third entry
        // sets mDeviceIndex to 2 and sends "2".
        List<String> itmes = new ArrayList<>();
        itmes.add("车辆");
        itmes.add("特种设备");
        itmes.add("常规设备");

        mSpinnerIndex.attachDataSource(itmes);
        mSpinnerIndex.setSelectedIndex(0);
        mSpinnerIndex.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                mDeviceIndex = position;
                initAdapter();
            }
        });
    }

    /**
     * 重置分页并按设备大类获取设备类型列表
     * {"special":"0"}
     */
    private void initAdapter() {
        prl_view.setRefreshing(true);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // Sent as a string, so the server sees "0", "1" or "2" rather than a number.
            jsonObject.put("special", "" + mDeviceIndex);
        } catch (Exception ex) {
        }
        // Load-more is switched off while the rows are cleared and the page rewinds to 1, then
        // switched back on for the new list.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setNewData(null);
        mCurrentPage = 1;
        mAdapter.setEnableLoadMore(true);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mApp.getOkHttpApi().getCommonService().getDevManageTypeList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DevTypeBean>() {
            @Override
            public void onCompleted() {
                prl_view.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                prl_view.setRefreshing(false);
                ToastUtil.showToastShort("网络异常");
            }

            @Override
            public void onNext(DevTypeBean result) {
                WaitDialog.dismiss();
                // Before the response is read, type is blanked and the spinner holds one
                // placeholder label. If no types come back, type stays "", getData is not called
                // and linear_two stays visible.
                type = "";
                linear_one.setVisibility(View.GONE);
                linear_two.setVisibility(View.VISIBLE);
                Itemsone.clear();
                Itemsone.add("暂无类型");
                spinnerOne.attachDataSource(Itemsone);
                spinnerOne.setSelectedIndex(0);
                try {
                    if (result != null) {
                        if (result.getCode() == 0) {   //0:请求成功
                            if (result.getData() != null && result.getData().size() > 0) {
                                Itemsone.clear();
                                list_spinner.clear();
                                // For example, data [{deviceId "7", typeName "Crane"}, {deviceId
                                // "9", typeName "Pump"}] gives labels [Crane, Pump], ids ["7",
                                // "9"] and a default type of "7".
                                for (int i = 0; i < result.getData().size(); i++) {
                                    list_spinner.add(result.getData().get(i).getDeviceId());
                                    Itemsone.add(result.getData().get(i).getTypeName());
                                    if (i == 0) {
                                        type = result.getData().get(i).getDeviceId();
                                    }
                                }
                                if (Itemsone.size() > 0) {
                                    spinnerOne.attachDataSource(Itemsone);
                                    spinnerOne.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                                            // Picking a type starts again at page 1 with the
                                            // matching id.
                                            type = list_spinner.get(position);
                                            //做搜索查询
                                            mCurrentPage = 1;
                                            getData(mCompanyCode, type);
                                        }
                                    });
                                    spinnerOne.setSelectedIndex(0);
                                }
                                // Page 1 of the first type is fetched only when a company code is
                                // also known.
                                if (!StringUtils.isEmpty(mCompanyCode) && !StringUtils.isEmpty(type)) {
                                    getData(mCompanyCode, type);
                                }

                            }
                        } else {
                            ToastUtil.showToastShort(result.getMessage());
                        }
                    } else {
                        ToastUtil.showToastShort("网络异常");
                    }
                } catch (Exception ex) {
                    ToastUtil.showToastShort("数据解析错误");
                }
                // Runs on every outcome, including a parse error, because the catch does not
                // rethrow.
                prl_view.setRefreshing(false);

            }
        });
    }

    /**
     * Posts one page request for the given company and type using the shared mCurrentPage. On
     * success mCurrentPage moves on by one, so the next load-more call asks for the following
     * page.
     */
    private void getData(String code, String type) {
        //        type 需要查询第一个类型 初始化的时候去重新获取接口的设备类型 并赋值为参数type
        //        第几页  10分页数  companyCode 唯一code vehicleCode车牌code
        //        "special":""
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", code);
            jsonObject.put("typeId", type);
            jsonObject.put("page", mCurrentPage);
            jsonObject.put("pageSize", PAGE_SIZE);
            jsonObject.put("special", "");
            // Free-text filter taken from the search box on page 1 and reused for later pages.
            // An empty box sends "".
            if (mCurrentPage == 1) {
                mVehicleCode = editOne.getText().toString();
            }
            jsonObject.put("vehicleCode", mVehicleCode);
        } catch (Exception ex) {
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // A new call replaces the stored subscription, so onDestroy can only cancel the latest
        // one.
        mEquipSubscription = mApp.getOkHttpApi().getCommonService().getEquipmentInfoList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<EquipmentInfoListBean>() {
            @Override
            public void onCompleted() {
                WaitDialog.dismiss();
                prl_view.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                WaitDialog.dismiss();
                prl_view.setRefreshing(false);
                mAdapter.loadMoreFail();
                ToastUtil.showToastShort("网络异常");
            }

            @Override
            public void onNext(EquipmentInfoListBean result) {
                try {
                    if (result != null) {
                        // Counted as success only when the code is 0 and the list has at least one
                        // row. An empty page with code 0 falls into the else branch.
                        if (result.getCode() == 0 && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {   //0:请求成功

                            // The box is emptied once results arrive; later pages reuse the
                            // vehicleCode of page 1.
                            editOne.setText("");
                            linear_one.setVisibility(View.VISIBLE);
                            linear_two.setVisibility(View.GONE);
                            // Page 1 replaces whatever the adapter held; later pages are appended
                            // below it.
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(result.getData().getList());
                            } else {
                                mAdapter.addData(result.getData().getList());
                            }

                            //更新当前获取的页数
                            mCurrentPage++;

                            // With PAGE_SIZE 10, a page of 7 rows ends loading for good, while a
                            // full page of 10 leaves load-more active for the next page.
                            if (result.getData().getList().size() < PAGE_SIZE) {//没有更多数据
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();

                            }
                        } else {
                            //请求失败
                            if (result.getCode() != 0) {
                                ToastUtil.showToastShort(result.getMessage());
                            }
                            if (mCurrentPage == 1) {
                                linear_one.setVisibility(View.GONE);
                                linear_two.setVisibility(View.VISIBLE);

                            } else {
                                mAdapter.loadMoreEnd();
                            }

                        }
                    } else {
                        ToastUtil.showToastShort("返回失败");
                        // A null body is handled like an empty result, after a toast.
                        if (mCurrentPage == 1) {
                            linear_one.setVisibility(View.GONE);
                            linear_two.setVisibility(View.VISIBLE);

                        } else {
                            mAdapter.loadMoreEnd();
                        }

                    }
                } catch (Exception ex) {
                    ToastUtil.showToastShort("数据解析错误");
                }
                // Both indicators are cleared here as well as in onCompleted, so they stop even
                // when onNext hits a parse error.
                WaitDialog.dismiss();
                prl_view.setRefreshing(false);

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops a pending page response from reaching views
        // of a finished activity.
        if (mEquipSubscription != null && !mEquipSubscription.isUnsubscribed()) {
            mEquipSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.icon_left, R.id.img_one})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left://返回
                finish();
                break;
            case R.id.img_one://搜索
                // Without a company code no search is sent. This happens when initCodeAdapter
                // found no companies.
                if (StringUtils.isEmpty(mCompanyCode)) {
                    ToastUtil.showToastShort("请选择工区网格");
                    return;
                }
                // The dialog is closed by getData's callbacks on success, error or completion.
                WaitDialog.show(this, "正在搜索");
                // A search always restarts at page 1, so getData reads the search box again and
                // the adapter's rows are replaced, not appended to.
                mCurrentPage = 1;

                getData(mCompanyCode, type);
                break;

        }
    }
}
