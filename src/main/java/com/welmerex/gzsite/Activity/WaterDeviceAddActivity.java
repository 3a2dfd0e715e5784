/*
 * Screen for registering a water level device: the user types or scans a 15-character device ID
 * and a 12-character serial number, confirms in a dialog, and the pair is posted as JSON together
 * with the company code from the application's user profile. Tapping the right toolbar icon starts
 * a QR scanner whose result comes back through onActivityResult and fills both fields. A submit
 * goes through the onClick checks, then the confirmation dialog, then submitData, whose Rx
 * subscriber closes the wait dialog and either finishes the screen after one second or shows a
 * message. mApp is set in initView and must be set before submitData reads the user profile and
 * the HTTP service.
 */
package com.welmerex.gzsite.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.welmerex.gzsite.Util.ConstantUtil;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;
import com.xuexiang.xutil.common.StringUtils;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WaterDeviceAddActivity extends SuperActivity {
    @BindView(R.id.text_context)
    TextView text_context;
 @BindView(R.id.icon_left)
    ImageView  icon_left;
@BindView(R.id.icon_right)
    ImageView  icon_right;
@BindView(R.id.text_id)
EditText mTxtId;
@BindView(R.id.text_code)
EditText mTxtCode;

 /**
  * Application instance cast from getApplicationContext in initView; submitData reads both the
  * user profile and the HTTP service through it.
  */
 public  MyApplication mApp ;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initView touches the bound views, so they must already be bound when super.onCreate returns.
    initView();
    initAdapter();
  }
  @Override
  public int getContentViewId() {
    return R.layout.activity_water_device_add;
  }
    private void initView() {
        text_context.setText("新增水位仪");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.VISIBLE);
        icon_right.setImageResource(R.drawable.qr_code);
        mApp = (MyApplication)getApplicationContext();
    }
    private void initAdapter() {




    }
    /**
     * Fills the two fields only from a scan started with request code ConstantUtil.REQUEST_QR_CODE.
     * Only the first two comma-separated parts are used, so "A,B,C" sets the ID to A and the code
     * to B. A result with fewer than two parts leaves both fields unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // scan result has the form "deviceId,serialNumber"
        if (resultCode == RESULT_OK && requestCode == ConstantUtil.REQUEST_QR_CODE && data != null)
        {
            String content = data.getStringExtra("result");
            String[] strlist = content.split(",");
            if (strlist.length >= 2) {
                mTxtId.setText(strlist[0]);
                mTxtCode.setText(strlist[1]);

            }

        }

    }

@OnClick({R.id.icon_left,R.id.icon_right,R.id.bt_select})
    public void onClick(View view){
    switch (view.getId()) {
        case R.id.icon_left:
            this.finish();
            break;
        case R.id.icon_right:
            Intent intent = new Intent(this, CaptureActivity.class);
            // ConstantUtil.REQUEST_QR_CODE must match the request code checked in onActivityResult,
            // or scan results are ignored.
            startActivityForResult(intent, ConstantUtil.REQUEST_QR_CODE);
            break;
        case R.id.bt_select:
            // An empty field fails here with the same message as a wrong length, so 14 or 16
            // characters and blank input are all rejected alike.
            if (TextUtils.isEmpty(mTxtId.getText().toString())  || mTxtId.getText().toString().length() != 15) {
                ToastUtil.showToastShort("请输入或扫描15位的设备编号");
                return;
            }


            // The serial number must be exactly 12 characters; for example, a 13-character value
            // from a scan is rejected here even though it filled the field.
            if (StringUtils.isEmpty(mTxtCode.getText().toString())  ||  mTxtCode.getText().toString().length() != 12) {
                ToastUtil.showToastShort("请输入或扫描12位的序列号");
                return;
            }

            // Nothing is sent until the user confirms; cancel only closes the dialog and leaves
            // both fields as they are.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("您确定要增加此水位仪信息吗？");

            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Dialog click callbacks already run on the main thread, so runOnUiThread runs
                    // submitData at once rather than later.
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
        // This wait dialog is dismissed in onError and in onNext, which are the two paths that end
        // a request here.
        WaitDialog.show(this, "正在上传");
        Map<String, Object> maps = new HashMap<>();
      // The company code is taken from the application's user profile at send time, not from any
      // field on this screen.
      maps.put("companyCode", mApp.userProfile.getUserInfo().getCompanyCode());
      maps.put("deviceID",  mTxtId.getText().toString());
      maps.put("deviceCode", mTxtCode.getText().toString());
        // The map is serialized to a JSON string and sent with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJsonString(maps));
        // The call runs on the IO scheduler and its results are delivered on the main thread, so
        // the callbacks below can show toasts and finish the activity.
        mApp.getOkHttpApi().getCommonService()
                .addWaterDevice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseIntResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        ToastUtil.showToastShort("网络接收异常");
                    }

                    @Override
                    public void onNext(BaseIntResponse result) {
                        WaitDialog.dismiss();
                        try {
                            if (result != null) {
                                // Success needs both code 0 and the exact message "成功"; a code of
                                // 0 with any other message matches neither branch, shows nothing
                                // and leaves the screen open.
                                if(result.getCode()== 0 && !StringUtils.isEmpty(result.getMessage()) && "成功".equals(result.getMessage())) {

                                    ToastUtil.showToastShort("上传成功");
                                    // finish runs 1000 ms later, after the success toast has been
                                    // shown.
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
                            // Any exception while handling the response is caught here and shown
                            // as a parse error, so it does not reach onError.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

}
