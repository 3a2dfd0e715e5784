/*
 * Shows the video devices of the company picked in a header spinner as a pull-to-refresh list,
 * with counts of online and offline devices. onCreate runs setup in a fixed order: initView
 * fetches the application object and wires refresh, initAdapter creates the adapter, and
 * addHeadView builds the spinner and sets mCompanyCode, all before the first initTokenData
 * request. Each load, whether from start-up, pull-to-refresh or a spinner pick, clears the list
 * and counters, posts the company code, and fills the list and the shared accessToken from the
 * reply. Tapping an online device logs the view and opens VideoHKActivity with that device and the
 * token.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.welmerex.gzsite.Adapter.VideoHKListAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.HKTokenBean;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.Model.VideoLogResponseBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.DividerItemDecoration;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoHKListActivity extends SuperActivity {

    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.txt_online)
    TextView mTxtOnLine;
    @BindView(R.id.txt_noline)
    TextView mTxtNoLine;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    private VideoHKListAdapter videoListAdapter;
    /**
     * Token taken from the first area of the latest successful reply; it is handed to
     * VideoHKActivity and replaced on each successful load.
     */
    private String accessToken;
    /**
     * Login id of the company being shown; set by addHeadView and by spinner picks, and reused by
     * pull-to-refresh so a refresh reloads the current choice.
     */
    private String mCompanyCode;
    private HKTokenBean.DataBean hkVideoListBean;
    public MyApplication mApp;
    /**
     * Devices with status "1" from the latest reply, in reply order; the click handler reads the
     * device to open from this list by position.
     */
    List<HKTokenBean.DataBean.AreaVideoBeanBean.VideoListBean> dataList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_hklist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it assigns mApp, which addHeadView and the load below
        // both read; initAdapter must come before addHeadView, which adds the header to the
        // adapter.
        initView();
        initAdapter();
        addHeadView();
        // With no company codes, no request is sent and the list stays empty. Otherwise the first
        // company the spinner offers is loaded, or the first entry when it offers none.
        if (mApp.userProfile.getUserInfo() != null && mApp.userProfile.getUserInfo().getCompanyCodeList() != null && mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
            // addHeadView has usually set this already; it stays null only when no company has a
            // level below 2, and then the first company in the user's list is loaded instead.
            if (mCompanyCode == null)
                mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
            initTokenData(mCompanyCode);
        }
    }

    private void initView() {
        text_context.setText("视频监控");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        mApp = (MyApplication) getApplicationContext();
        rv_video.getParent().requestDisallowInterceptTouchEvent(true);
        rv_video.setLayoutManager(new LinearLayoutManager(this));
        rv_video.setHasFixedSize(true);
        rv_video.setItemAnimator(new DefaultItemAnimator());
        rv_video.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        prl_view.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reloads whichever company is currently chosen, not the first one.
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initTokenData(mCompanyCode);
            }
        });
    }

    private void initAdapter() {
        videoListAdapter = new VideoHKListAdapter(this);
        rv_video.setAdapter(videoListAdapter);
        // Items whose exception flag is anything other than "0" only show a toast and do not open
        // the player.
        rv_video.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HKTokenBean.DataBean.AreaVideoBeanBean.VideoListBean bean = (HKTokenBean.DataBean.AreaVideoBeanBean.VideoListBean) adapter.getItem(position);
                if (bean.getException().equals("0")) {
                    // The view is logged with type "0" before the player starts; the log request
                    // runs on its own and its result does not affect navigation.
                    queryLog("0", dataList.get(position).getRtmp());
                    Intent intent = new Intent(VideoHKListActivity.this, VideoHKActivity.class);
                    intent.putExtra("VideoBean", dataList.get(position));
                    intent.putExtra("token", accessToken);
                    startActivity(intent);
                } else {
                    ToastUtil.showToastShort("设备不在线");
                }
            }
        });
    }

    private void initTokenData(String companyCode) {
        // The refresh spinner stays visible until onCompleted or onError turns it off.
        prl_view.setRefreshing(true);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", companyCode);
        } catch (Exception e) {
        }
        // The list and both counters are reset before the request is sent, so a failed or rejected
        // load leaves an empty list with zero counts.
        videoListAdapter.setNewData(null);
        mTxtNoLine.setText("0");
        mTxtOnLine.setText("0");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Network work runs on the io scheduler and results are delivered on the main thread, so
        // the callbacks below can update views directly.
        mApp.getOkHttpApi().getCommonService().getAccessToken(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HKTokenBean>() {
                    @Override
                    public void onCompleted() {
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        prl_view.setRefreshing(false);
                        ToastUtil.showToastShort("网络异常！");
                        videoListAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onNext(HKTokenBean result) {
                        if (result != null) {
                            try {
                                if (result.getCode() == 0) {
                                    if (result.getData() != null) {
                                        // Only the first data entry is read; any further entries
                                        // in the reply are ignored.
                                        hkVideoListBean = result.getData().get(0);
                                        dataList = new ArrayList<>();
                                        int online = 0;
                                        int noline = 0;

                                        // List only devices with status "1"; count exception "0" as online
                                        for (int i = 0; i < hkVideoListBean.getAreaVideoBean().size(); i++) {
                                            // For one area whose three devices have status 1, 1, 0
                                            // and exception 0, 1, 0, the list gets two entries and
                                            // the counts become online 2, offline 1, because
                                            // counting covers devices of every status while
                                            // listing keeps only status "1".
                                            for (int j = 0; j < hkVideoListBean.getAreaVideoBean().get(i).getVideoList().size(); j++) {
                                                if ("1".equals(hkVideoListBean.getAreaVideoBean().get(i).getVideoList().get(j).getStatus())) {
                                                    dataList.add(hkVideoListBean.getAreaVideoBean().get(i).getVideoList().get(j));
                                                }
                                                if ("0".equals(hkVideoListBean.getAreaVideoBean().get(i).getVideoList().get(j).getException()))
                                                    online++;
                                                else
                                                    noline++;
                                            }
                                        }
                                        // The token comes from the first area; an empty area list
                                        // throws here and ends in the parse-error toast below,
                                        // after the list was already cleared.
                                        accessToken = hkVideoListBean.getAreaVideoBean().get(0).getTokenBean().getAccessToken();
                                        setRvData(true, dataList);
                                        mTxtOnLine.setText(online + "");
                                        mTxtNoLine.setText(noline + "");
                                        videoListAdapter.setEnableLoadMore(false);
                                    } else {
                                        ToastUtil.showToastShort("暂无监控设备在线！");
                                    }
                                } else {
                                    ToastUtil.showToastShort("获取视频列表数据失败！");
                                }
                            } catch (Exception e) {
                                ToastUtil.showToastShort("数据解析错误");
                            }
                        }
                    }
                });
    }

    /**
     * @param type     String  0在线
     * @param videoUrl String
     */
    private void queryLog(String type, String videoUrl) {
        // Posts the worker's name, the type and the stream URL as one JSON object; errors are
        // swallowed and nothing from the reply reaches the screen.
        Map<String, String> maps = new HashMap<>();
        maps.put("name", ((MyApplication) getApplication()).userProfile.getUserInfo().getWorkerName());
        maps.put("message", type);
        maps.put("videoUrl", videoUrl);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(maps));
        mApp.getOkHttpApi().getCommonService().getVideoLog(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VideoLogResponseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(VideoLogResponseBean result) {
                        if (result != null) {
                            if (result.getCode() == 0) {
                                result.getData();
                            }
                        }
                    }
                });
    }

    private void setRvData(boolean isRefresh, List data) {
        // Replaces every adapter item with the given list, then forces a full redraw.
        videoListAdapter.setNewData(data);
        videoListAdapter.notifyDataSetChanged();
    }

    private void addHeadView() {
        // Inflated against the list's parent without attaching, so it gets layout params from that
        // parent while the adapter places it as a header.
        View headView = getLayoutInflater().inflate(R.layout.head_view_video_list, (ViewGroup) rv_video.getParent(), false);
        NiceSpinner spinner = (NiceSpinner) headView.findViewById(R.id.nice_spinner_code);
        List<String> datasetcount = new ArrayList<String>();
        final List<String> mCompanyCodeList = new ArrayList<>();
        if (mApp.userProfile.getUserInfo() != null && mApp.userProfile.getUserInfo().getCompanyCodeList() != null && mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                // Only companies with a level below 2 are offered; names and login ids go into two
                // parallel lists so a spinner position maps to the matching id.
                if (mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getLevel() < 2) {
                    datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
                    mCompanyCodeList.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getLoginId());
                }
            }
        }
        // With no company offered, the spinner gets no data and no listener, and mCompanyCode is
        // left null for onCreate to fill.
        if (datasetcount.size() > 0) {
            mCompanyCode = mCompanyCodeList.get(0);
            spinner.attachDataSource(datasetcount);
            spinner.setSelectedIndex(0);
            spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                @Override
                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                    // Each pick reloads at once, which clears the list and counts before the new
                    // company's devices arrive.
                    mCompanyCode = mCompanyCodeList.get(position);
                    initTokenData(mCompanyCode);
                }
            });
        }
        // The header is added even when the spinner is empty, so the list always starts with it.
        videoListAdapter.addHeaderView(headView);
    }

    @OnClick({R.id.icon_left})
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon closes this screen.
            case R.id.icon_left:
                VideoHKListActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
