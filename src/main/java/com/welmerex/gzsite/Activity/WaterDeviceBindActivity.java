/*
 * Screen for binding a water level device to a ship: the device ID and company code arrive as
 * intent extras, and the user picks a ship from ShipSearchListActivity and fills in installation
 * height, ship height, early-warning value and warning value. The ship choice comes back through
 * onActivityResult and sets mShipCode; submit is refused until that code and all four values are
 * non-empty. After confirmation, submitData posts the six values as JSON and, on a success reply,
 * finishes the screen after one second; other replies and errors are shown as toasts.
 */
package com.welmerex.gzsite.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taldeno.core.util.JsonUtil;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.BaseIntResponse;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;
import com.xuexiang.xutil.common.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WaterDeviceBindActivity extends  SuperActivity {
    @BindView(R.id.text_context)
    TextView text_context;
 @BindView(R.id.icon_left)
    ImageView  icon_left;
@BindView(R.id.txt_ship)
TextView mTxtShip;
@BindView(R.id.text_id)
TextView mTxtId;
@BindView(R.id.text_deice_hight)
EditText mDeviceHight;
@BindView(R.id.text_ship_hight)
EditText  mShipHight;
@BindView(R.id.text_early_warn)
EditText  mEarlyWarn;
@BindView(R.id.text_warn)
EditText  mWarnValue;
    @BindView(R.id.icon_right)
    ImageView icon_right;
/**
 * Set only by a ship selection result; bt_select refuses to submit while it is empty.
 */
private String  mShipCode;
    /**
     * Device ID from the "code" extra; submitData sends this value, not the text shown in mTxtId.
     */
    private String  mWaterCode;
    /**
     * Company code from the "companyCode" extra, passed to the ship search screen as its "code"
     * extra.
     */
    private String  mCompanyCode;
    public  MyApplication mApp ;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }
  @Override
  public int getContentViewId() {
    return R.layout.activity_water_device_bind;
  }
    private void initView() {
        text_context.setText("绑定水位仪");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.VISIBLE);
        icon_right.setVisibility(View.GONE);
        mApp = (MyApplication)getApplicationContext();
        Intent intent = getIntent();
       mWaterCode =  intent.getStringExtra("code");
        mCompanyCode =  intent.getStringExtra("companyCode");
        // The ID view is filled only when the extra is non-empty; otherwise it keeps its layout
        // text.
        if (!StringUtils.isEmpty(mWaterCode))
            mTxtId.setText(mWaterCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result with request code 220 and result code 112 is read; any other result leaves
        // the ship choice as it was.
        if (requestCode == 220 && resultCode ==112) {
           String name = data.getStringExtra("name");
            // An empty name leaves both the label and mShipCode unchanged, so a code is only taken
            // together with a visible name.
            if (!StringUtils.isEmpty(name)) {
                mTxtShip.setText(name);
                mShipCode  = data.getStringExtra("code");
            }
        }

    }

@OnClick({R.id.icon_left,R.id.bt_select,R.id.layout_ship})
    public void onClick(View view){
    switch (view.getId()) {
        case R.id.icon_left:
            this.finish();
            break;
        case R.id.layout_ship:
            // The search screen gets the company code and a "bind" extra of 2, and its reply comes
            // back under request code 220.
            Intent intent = new Intent(this, ShipSearchListActivity.class);
            intent.putExtra("code", mCompanyCode);
            intent.putExtra("bind", 2);
            startActivityForResult(intent, 220);

            break;
        case R.id.bt_select:
            // Checks run in order, ship first and then the four values; the first empty one stops
            // the submit with its own message.
            if (StringUtils.isEmpty(mShipCode)) {
                ToastUtil.showToastShort("请选择船舶");
                return;
            }


            // Only emptiness is checked; the values are sent as the typed strings, not parsed as
            // numbers.
            if (StringUtils.isEmpty(mDeviceHight.getText().toString()) ) {
                ToastUtil.showToastShort("请输入安装高度");
                return;
            }
            if (StringUtils.isEmpty(mShipHight.getText().toString()) ) {
                ToastUtil.showToastShort("请输入船舶高度");
                return;
            }
            if (StringUtils.isEmpty(mEarlyWarn.getText().toString()) ) {
                ToastUtil.showToastShort("请输入预警值");
                return;
            }
            if (StringUtils.isEmpty(mWarnValue.getText().toString()) ) {
                ToastUtil.showToastShort("请输入告警值");
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("您确定要绑定此水位仪吗？");

            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog callback is already on the main thread, so submitData runs at
                    // once.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            submitData();
                        }
                    });

                }
            });

            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            builder.show();
            break;
        default: break;

                   }


}
    private void submitData() {
        WaitDialog.show(this, "正在上传");
        Map<String, Object> maps = new HashMap<>();
        // deviceId comes from the launch extra and shipCode from the latest ship selection.
        maps.put("deviceId", mWaterCode);
        maps.put("shipCode", mShipCode);
        maps.put("deviceHeight", mDeviceHight.getText().toString());
        maps.put("shipHeight",  mShipHight.getText().toString());
        maps.put("earlyWarning", mEarlyWarn.getText().toString());
        maps.put("warningValue",  mWarnValue.getText().toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJsonString(maps));
        // Replies are handled as on the add screen: code 0 with message "成功" finishes after 1000
        // ms, any nonzero code shows the server message, and code 0 with another message shows
        // nothing.
        mApp.getOkHttpApi().getCommonService()
                .bindWaterDevice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseIntResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On failure the wait dialog is closed and the user is told the request failed.
                    @Override
                    public void onError(Throwable e) {
                        // Closes the dialog opened at the start of submitData, so the screen stays
                        // usable after a failure.
                        WaitDialog.dismiss();
                        ToastUtil.showToastShort("网络接收异常");
                    }

                    @Override
                    public void onNext(BaseIntResponse result) {
                        WaitDialog.dismiss();
                        try {
                            if (result != null) {
                                if(result.getCode()== 0 && !StringUtils.isEmpty(result.getMessage()) && "成功".equals(result.getMessage()))  {

                                    ToastUtil.showToastShort("上传成功");
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            finish();
                                        }
                                    }, 1000);
                                }
                                else  if (result.getCode() != 0)
                                    ToastUtil.showToastShort( result.getMessage());

                            } else {
                                ToastUtil.showToastShort("网络接收异常");
                            }
                        } catch (Exception e) {
                            // Exceptions while handling the reply are caught here and shown as a
                            // parse error, so they do not reach onError.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }
}
