/*
 * Shows the current reading of the water-level device on the ship open in the hosting
 * ShipDetailsActivity. initView takes the ship name from that activity and connects
 * pull-to-refresh to getData, which also runs once on creation. getData posts the ship code as
 * JSON. On the main thread it fills the device id, time and three metre values from the reply, and
 * swaps the no-data panel for the content panel. No state is kept between requests apart from what
 * the views already show.
 */
package com.welmerex.gzsite.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.taldeno.core.util.JsonUtil;

import com.welmerex.gzsite.Activity.ShipDetailsActivity;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.ShipWaterDeviceBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.resource.ResUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentWaterLevelMeter extends BaseFragment {
    @BindView(R.id.layout_no_data)
    LinearLayout mLayoutNoData;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.text_name)
    TextView mTxtName;
    @BindView(R.id.text_code)
    TextView mTxtCode;
    @BindView(R.id.text_time)
    TextView mTxtTime;
    @BindView(R.id.text_warn)
    TextView mTxtWarn;
    @BindView(R.id.text_high)
    TextView mTxtHigh;
    @BindView(R.id.text_water)
    TextView mTxtWater;
    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    public MyApplication mApp;

    /**
     * 布局文件
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_water_level_meter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        getData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView() {
        mApp = (MyApplication) mActivity.getApplicationContext();
        // The host must be a ShipDetailsActivity: any other activity throws ClassCastException,
        // and calling this while detached throws NullPointerException from requireNonNull.
        mTxtName.setText(((ShipDetailsActivity) Objects.requireNonNull(getActivity())).getShipName());
        prl_view.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        // A refresh re-sends the same ship-code request; there is no paging.
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void getData() {
        // Without a ship code no request is made and the spinner is just stopped, so the views
        // keep their current content.
        if (!StringUtils.isEmpty(((ShipDetailsActivity) Objects.requireNonNull(getActivity())).getShipCode())) {
            prl_view.setRefreshing(true);
            Map maps = new HashMap();
            maps.put("shipCode", ((ShipDetailsActivity)getActivity()).getShipCode());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(maps));
            mApp.getOkHttpApi().getCommonService()
                    .getShipWaterDevice(requestBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShipWaterDeviceBean>() {
                        @Override
                        public void onCompleted() {
                            prl_view.setRefreshing(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showToastShort("网络异常");
                            prl_view.setRefreshing(false);
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onNext(ShipWaterDeviceBean result) {
                            prl_view.setRefreshing(false);
                            try {
                                if (result != null) {
                                    if (result.getCode() == 0 && result.getData() != null) {
                                        // Only a success code with non-null data shows the content
                                        // panel; the panels are not swapped back anywhere here, so
                                        // a later failure leaves the last reading on screen.
                                        mLayoutNoData.setVisibility(View.GONE);
                                        mLayoutContent.setVisibility(View.VISIBLE);
                                        mTxtCode.setText(result.getData().getDeviceId());
                                        mTxtTime.setText(result.getData().getTime());
                                        // The three values arrive as strings and each is formatted
                                        // on its own, so one missing value does not blank the
                                        // others.
                                        String warnVal = result.getData().getWarningVal();
                                        String early = result.getData().getEarlyWarning();
                                        String draftval = result.getData().getDraftVal();
                                        // An empty or null value skips the update and the view
                                        // keeps its previous text. A non-numeric string makes
                                        // BigDecimal throw, which the catch below turns into a
                                        // toast, and the remaining values are not written.
                                        if (!StringUtils.isEmpty(warnVal)) {
                                            // Example: "2.500" strips to 2.5 and prints as "2.5米";
                                            // "100" strips to 1E+2, which toPlainString prints
                                            // back as "100" where toString would give "1E+2".
                                            BigDecimal value = new BigDecimal(warnVal);
                                            BigDecimal noZeros = value.stripTrailingZeros();
                                            mTxtHigh.setText(noZeros.toPlainString() + "米");
                                        }
                                        if (!StringUtils.isEmpty(early)) {
                                            BigDecimal value = new BigDecimal(early);
                                            BigDecimal noZeros = value.stripTrailingZeros();
                                            mTxtWarn.setText(noZeros.toPlainString() + "米");
                                        }
                                        if (!StringUtils.isEmpty(draftval)) {
                                            BigDecimal value = new BigDecimal(draftval);
                                            BigDecimal noZeros = value.stripTrailingZeros();
                                            mTxtWater.setText(noZeros.toPlainString() + "米");
                                        }
                                    } else {
                                        // A non-zero code shows the server's message; code 0 with
                                        // null data changes nothing and shows no message.
                                        if (result.getCode() != 0) {
                                            ToastUtil.showToastShort(result.getMessage());
                                        }
                                    }
                                } else {
                                    ToastUtil.showToastShort("网上数据异常");
                                }
                            } catch (Exception e) {
                                ToastUtil.showToastShort("数据解析错误");
                            }
                        }
                    });
        } else {
            // Also stops a spinner started by a pull gesture, which would otherwise keep spinning
            // with no request behind it.
            prl_view.setRefreshing(false);
        }
    }
}
