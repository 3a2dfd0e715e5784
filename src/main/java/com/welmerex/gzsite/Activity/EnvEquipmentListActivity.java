/*
 * Lists the environment devices of a company picked from a spinner. Every company entry is
 * offered, with no level filter. Each load posts {"companyCode": id} to the environment device
 * service. A non-empty reply fills the list; an empty reply swaps in an empty-state layout.
 * Tapping a row stores that device's code in the static deviceCode field and starts
 * MonitorActivity with no extras, so the code reaches it only through that field. Pull-to-refresh
 * reloads the current company. No subscription is kept, so overlapping replies are applied in the
 * order they arrive.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.EnvEquipmentListAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.EnvirDeviceHomeBean;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnvEquipmentListActivity extends SuperActivity{
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.receiver_one)
    RecyclerView receiverOne;
    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    @BindView(R.id.linear_one)
    LinearLayout linear_one;
    @BindView(R.id.linear_two)
    LinearLayout linear_two;
    @BindView(R.id.nice_spinner_code)
    NiceSpinner mSpinner;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;


    public MyApplication mApp;
    /**
     * Static, so it is shared by all instances and keeps its value after this activity finishes.
     * Set just before MonitorActivity starts.
     */
    public static String deviceCode;

    /**
     * Rows of the last non-empty reply. An empty reply leaves both this list and the adapter
     * unchanged, so tapped positions still match.
     */
    List<EnvirDeviceHomeBean.DataBean> list_data;

    private EnvEquipmentListAdapter mAdapter;
    /**
     * Login id of the selected company, sent on pull-to-refresh.
     */
    private String mCompanyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_env_equipment_list;
    }

    private void initView() {
        text_context.setText("环境设备列表");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        mApp = (MyApplication) getApplicationContext();//获取Application的实例
        receiverOne.setLayoutManager(new LinearLayoutManager(this));
        // The empty-state layout stays hidden until a reply with no devices arrives.
        linear_two.setVisibility(View.GONE);

        //spinner获取群组数据
        if (mApp.userProfile.getUserInfo() != null &&
                mApp.userProfile.getUserInfo().getCompanyCodeList() != null &&
                mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0){
            // Every entry is added, so a spinner position is also an index into the full company
            // list; the listener relies on this.
            List<String> datasetcount = new ArrayList();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
            }
            if (datasetcount.size()>0){
                mSpinner.attachDataSource(datasetcount);
                mSpinner.setSelectedIndex(0);
                mSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(position).getLoginId();
                        getData(mCompanyCode);
                    }
                });
            }
            // The first load can start before mAdapter is created below. The reply is delivered
            // later on the main thread, after initView has returned, so the adapter exists by
            // then.
            mCompanyCode =  mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
            getData(mCompanyCode);
        }


        mAdapter = new EnvEquipmentListAdapter(this);
        receiverOne.setAdapter(mAdapter);
        receiverOne.addOnItemTouchListener(new OnItemClickListener() {//设备详情
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes list_data, which holds the same rows the adapter was given.
                deviceCode = list_data.get(position).getDeviceCode();
                Intent intent = new Intent(EnvEquipmentListActivity.this,MonitorActivity.class);
                startActivity(intent);
            }
        });
        prl_view.setColorSchemeColors(Color.rgb(83, 114, 252));//设置刷新的圆圈颜色
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(mCompanyCode);
            }
        });
    }

    private void getData(String code) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", code);
        } catch (Exception E) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Runs on the io scheduler and reports on the main thread. Every callback dismisses the
        // wait dialog and stops the refresh indicator.
        mApp.getOkHttpApi().getCommonService().getEnvirDeviceHome(body).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<EnvirDeviceHomeBean>() {
                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        prl_view.setRefreshing(false);
                        System.out.println(e.getMessage());
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(EnvirDeviceHomeBean result) {
                        WaitDialog.dismiss();
                        prl_view.setRefreshing(false);
                        try{
                            if (result != null){
                                if (result.getCode() == 0){
                                    // A non-empty list shows the list layout and loads the rows.
                                    // An empty list shows only the empty-state layout.
                                    if (result.getData().size() > 0){
                                        linear_one.setVisibility(View.VISIBLE);
                                        linear_two.setVisibility(View.GONE);
                                        list_data = result.getData();
                                        setRvData(result.getData());
                                    }else{
                                        linear_one.setVisibility(View.GONE);
                                        linear_two.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    // A non-zero code leaves the current list and layouts as they
                                    // are.
                                    ToastUtil.showToastShort("请求失败");
                                }
                            }else {
                                ToastUtil.showToastShort("返回失败");
                            }
                        }catch (Exception e){
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    private void setRvData(List data){
        // Gives the adapter the reply's list, then asks it to redraw every row.
        mAdapter.setNewData(data);//adapt适配器调notifyDataSetChanged刷新方法
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.icon_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
            default:
        }
    }
}
