/*
 * Shows the project's list of major devices and opens a device's detail screen when one is tapped.
 * onCreate sets up the title bar, RecyclerView, adapter and pull-to-refresh, then calls refresh()
 * once to load data. refresh() posts the project code to the tower-device list service off the
 * main thread and handles the reply on the main thread. A non-empty reply replaces the adapter's
 * rows and is stored in towerDevicesBean. The tap handler reads device codes from that stored
 * reply, so taps resolve against the most recent non-empty list.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.CraneListAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.TowerDevicesBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.MyDecoration;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 塔吊列表
 */
public class CraneListActivity extends SuperActivity {

    @BindView(R.id.icon_left)
    ImageView icon_left;

    @BindView(R.id.text_context)
    TextView text_context;

    @BindView(R.id.icon_right)
    ImageView icon_right;

    @BindView(R.id.crane_swipeLayout)
    SwipeRefreshLayout crane_swipeLayout;

    @BindView(R.id.linear_two)
    LinearLayout linear_two;

    @BindView(R.id.rv_crane)
    RecyclerView rv_crane;

    /**
     * Application instance, set in initView(); refresh() reads the project code and the HTTP
     * service from it, so initView() must run before refresh().
     */
    private MyApplication mApp;
    private CraneListAdapter mAdapter;

    /**
     * Holds the last reply that had at least one device. The tap handler indexes its data list by
     * row position, so it must match what the adapter shows.
     */
    TowerDevicesBean towerDevicesBean = new TowerDevicesBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView() runs first because refresh() at the end of onCreate depends on mApp, which
        // initView() sets.
        initView();
        crane_swipeLayout.setColorSchemeColors(Color.rgb(82, 144, 252));
        rv_crane.setLayoutManager(new LinearLayoutManager(this));
        rv_crane.addItemDecoration(new MyDecoration());
        // The adapter is created and attached before refresh(), because the reply callback calls
        // mAdapter.setNewData and setEnableLoadMore.
        initAdapter();
        initRefreshLayout();
        // Starts with the spinner hidden; this first load does not show the pull-down indicator.
        crane_swipeLayout.setRefreshing(false);
        refresh();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_crane_list;
    }

    private void initView() {
        text_context.setText("重大设备");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        mApp = (MyApplication) getApplicationContext();
    }

    private void initAdapter() {
        mAdapter = new CraneListAdapter(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        });
        rv_crane.setAdapter(mAdapter);
        rv_crane.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row with no device code shows a toast instead of navigating. Position 2, for
                // example, reads towerDevicesBean.getData().get(2).getDevice().
                if(!TextUtil.isEmpty(towerDevicesBean.getData().get(position).getDevice())){
                    String deviceCode = towerDevicesBean.getData().get(position).getDevice();
                    intentDetailsPage(deviceCode);
                }else{
                    ToastUtil.showToastShort("该设备暂未绑定黑匣子！");
                }
            }
        });
    }

    private void addHeadView() {
        View headView = getLayoutInflater().inflate(
                R.layout.head_view_worker_group_list, (ViewGroup) rv_crane.getParent(), false);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mAdapter.addHeaderView(headView);
    }

    private void initRefreshLayout() {
        crane_swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Sends {"companyCode": <last project code>} as a JSON body. Each callback stops the refresh
     * spinner except onCompleted, which only dismisses the wait dialog.
     */
    private void refresh() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // The JSON key is companyCode, but its value is the user's last project code.
            String companyCode = mApp.userProfile.getProjectCodeLast();
            jsonObject.put("companyCode", companyCode);
        } catch (Exception e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // The network call runs on the io scheduler and the callbacks run on the Android main
        // thread, so the callbacks can update views directly.
        mApp.getOkHttpApi().getCommonService().getTowerDevicesList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TowerDevicesBean>() {
                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        crane_swipeLayout.setRefreshing(false);
                        ToastUtil.showToastShort("获取塔吊列表数据异常！");
                    }

                    @Override
                    public void onNext(TowerDevicesBean result) {
                        crane_swipeLayout.setRefreshing(false);
                        // A reply with a non-zero code or null data changes nothing but the
                        // spinner, so the list and empty view keep their previous state.
                        if (result.getCode() == 0 && result.getData() != null) {
                            if (result.getData().size() > 0) {
                                crane_swipeLayout.setVisibility(View.VISIBLE);
                                linear_two.setVisibility(View.GONE);
                                // The stored reply is replaced only here, when the list is
                                // non-empty, so it stays in step with the rows given to the
                                // adapter.
                                towerDevicesBean = result;
                                setRvData(true, result.getData());
                                mAdapter.setEnableLoadMore(true);
                                crane_swipeLayout.setRefreshing(false);
                            } else {
                                // An empty list hides the list container and shows linear_two in
                                // its place. towerDevicesBean keeps its previous value.
                                crane_swipeLayout.setVisibility(View.GONE);
                                linear_two.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private void setRvData(boolean isRefresh, List data) {
        // setNewData replaces every row rather than appending, so each refresh shows only the
        // latest reply.
        mAdapter.setNewData(data);
        crane_swipeLayout.setRefreshing(false);
    }

    /**
     * 跳转塔吊详情页
     */
    private void intentDetailsPage(String deviceCode) {
        Intent intent = new Intent(this,CraneDetailsActivity.class );
        Bundle mBundle = new Bundle();
        // The device code goes to the detail screen as a String extra under the key "deviceCode".
        mBundle.putString("deviceCode", deviceCode);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    @OnClick(R.id.icon_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
        }
    }
}
