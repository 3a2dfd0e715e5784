/*
 * Shows the current details of one water device, whose id comes from the host
 * WaterDeviceDetailsActivity. onCreateView binds the views, and initView reads the id and wires
 * pull-to-refresh. getData then posts the id as JSON to the device-info service on an IO thread
 * and fills the text views on the main thread. Only one request is kept alive at a time in
 * mSubscription. It is cancelled before each new request and when the view is destroyed. Fields
 * that arrive empty keep their previous text, and the draft value is colored by the device status.
 */
package com.welmerex.gzsite.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.taldeno.core.util.JsonUtil;

import com.welmerex.gzsite.Activity.WaterDeviceDetailsActivity;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.WaterDeviceDetailsBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentWaterDetails extends BaseFragment {

  @BindView(R.id.text_ship_name)
  TextView mTxtName;
  @BindView(R.id.text_id)
  TextView mTxtId;
  @BindView(R.id.text_code)
  TextView mTxtCode;
  @BindView(R.id.text_time)
  TextView mTxtTime;
  @BindView(R.id.text_early_warn)
  TextView mTxtWarn;
  @BindView(R.id.text_warn_value)
  TextView mTxtHigh;
  @BindView(R.id.text_water)
  TextView mTxtWater;
  @BindView(R.id.prl_view)
  SwipeRefreshLayout prl_view;

  /**
   * Application instance whose network API builds the device-info request.
   */
  public MyApplication mApp;

  /**
   * When this is empty or null, getData sends nothing and only stops the spinner.
   */
  private String mDeviceId;

  /**
   * The request in flight; unsubscribing it stops its callbacks from reaching the bound views.
   */
  private Subscription mSubscription;

  @Override
  public int getContentViewId() {
    return R.layout.fragment_water_details;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, rootView);
    initView();
    getData();
    return rootView;
  }


  private void initView() {
    // The cast throws a ClassCastException unless the application context is a MyApplication.
    mApp = (MyApplication) mActivity.getApplicationContext();

    // requireNonNull throws if the fragment is not attached, and the cast fails under any host
    // other than WaterDeviceDetailsActivity.
    mDeviceId = ((WaterDeviceDetailsActivity) Objects.requireNonNull(getActivity())).getDeviceId_2();
    if (!StringUtils.isEmpty(mDeviceId)) {
      mTxtId.setText(mDeviceId);
    }

    prl_view.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
    prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        getData();
      }
    });
  }


  @Override
  public void onDestroyView() {
    // Cancelled before the view teardown, so a late response does not update views of a destroyed
    // hierarchy.
    if (mSubscription != null) {
      mSubscription.unsubscribe();
    }
    super.onDestroyView();
  }


  private void getData() {
    if (!StringUtils.isEmpty(mDeviceId)) {
      prl_view.setRefreshing(true);
      Map<String, Object> maps = new HashMap<>();
      maps.put("deviceId", mDeviceId);
      // The body is a JSON object with the single key deviceId.
      RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
          JsonUtil.toJsonString(maps));
      // Cancels an earlier request that is still running, so its slower response cannot overwrite
      // the newer one.
      if (mSubscription != null) {
        mSubscription.unsubscribe();
      }
      mSubscription = mApp.getOkHttpApi().getCommonService()
          .getWaterDeviceInfo(body)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<WaterDeviceDetailsBean>() {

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
            public void onNext(WaterDeviceDetailsBean result) {
              // Stopped first, so the spinner clears even if filling the fields throws.
              prl_view.setRefreshing(false);
              // Any exception while reading the fields is caught and shown as a parse-error toast;
              // fields already set keep their new text.
              try {
                if (result != null) {
                  // Code 0 means success. A success with null data changes nothing and shows no
                  // toast.
                  if (result.getCode() == 0 && result.getData() != null) {

                    if (!StringUtils.isEmpty(result.getData().getDeviceCode())) {
                      mTxtCode.setText(result.getData().getDeviceCode());
                    }

                    if (!StringUtils.isEmpty(result.getData().getShipName())) {
                      mTxtName.setText(result.getData().getShipName());
                    }

                    if (!StringUtils.isEmpty(result.getData().getTime())) {
                      mTxtTime.setText(result.getData().getTime());
                    }

                    if (!StringUtils.isEmpty(result.getData().getEarlyWarning())) {
                      // The value is shown with a meter unit appended, so 3.5 becomes 3.5米.
                      mTxtWarn.setText(result.getData().getEarlyWarning() + "米");
                    }

                    if (!StringUtils.isEmpty(result.getData().getWarngingVal())) {
                      mTxtHigh.setText(result.getData().getWarngingVal() + "米");
                    }

                    // The color is set only when a draft value arrives. Status 0, 1 and 2 pick the
                    // normal, early-warning and alarm colors, and any other status keeps the
                    // current color.
                    if (!StringUtils.isEmpty(result.getData().getDraftValue())) {
                      mTxtWater.setText(result.getData().getDraftValue() + "米");
                      int status = result.getData().getStatus();
                      switch (status) {
                        case 0:
                          // 正常
                          mTxtWater.setTextColor(ResUtils.getColor(R.color.color_ship_nomal_txt));
                          break;
                        case 1:
                          // 预警
                          mTxtWater.setTextColor(ResUtils.getColor(R.color.color_ship_warn_txt));
                          break;
                        case 2:
                          // 告警
                          mTxtWater.setTextColor(ResUtils.getColor(R.color.color_ship_high_txt));
                          break;
                        default:
                          break;
                      }
                    }
                  } else if (result.getCode() != 0) {
                    // A server-side failure shows the message returned by the server.
                    ToastUtil.showToastShort(result.getMessage());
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
      // With no device id, the spinner started by a pull gesture is turned off here.
      prl_view.setRefreshing(false);
    }
  }

}
