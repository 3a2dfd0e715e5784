/*
 * Unbinds a helmet by its serial number. The SN is typed into ed_sn, or filled in from a QR scan:
 * the scan button starts CaptureActivity and onActivityResult copies the result into the field.
 * The unbind button asks for confirmation, then onUnbindByNet sends the field's text to the
 * UnBinding service call. The call runs on the io scheduler and reports back on the main thread,
 * where the wait dialog is dismissed and a toast shows the outcome. On a zero result code the
 * screen closes one second later.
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

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.bingingBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ConstantUtil;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelmetChangeActivity extends SuperActivity {
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @Override
    public int getContentViewId() {
        return R.layout.activity_helmet_change;
    }

    /**
     * Assigned in initView from the application context; onUnbindByNet reaches the HTTP service
     * through it.
     */
    public MyApplication mApp;
    @BindView(R.id.text_qrcode)
    TextView text_qrcode;
    @BindView(R.id.ed_sn)
    EditText  ed_sn;
    /**
     * sn keeps the last scanned serial after it is copied into ed_sn; the unbind request reads the
     * field, so an edit typed after scanning is what gets sent.
     */
    public String sn,workId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        text_context.setText("安全帽更换");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        mApp = (MyApplication) getApplicationContext();
    }

    @OnClick({R.id.icon_left, R.id.text_qrcode,R.id.btn_unbind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.text_qrcode:
                Intent openCameraIntent = new Intent(this, CaptureActivity.class);
                // Request code ConstantUtil.REQUEST_QR_CODE must match the case in onActivityResult,
                // or the scanned SN is never copied into the field.
                startActivityForResult(openCameraIntent, ConstantUtil.REQUEST_QR_CODE);
                break;
            case R.id.btn_unbind:
                // Only emptiness is checked, so text made only of spaces passes and is sent as it
                // is.
                if (TextUtils.isEmpty(ed_sn.getText())) {
                    ToastUtil.showToastShort("请选填写安全帽SH号！");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("您确定要发起此任务吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dialog button callbacks already arrive on the main thread, so
                            // runOnUiThread runs onUnbindByNet straight away.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    onUnbindByNet();
                                }
                            });
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }
                break;
        }
    }

    private void onUnbindByNet() {
        // The dialog is dismissed in onError, in onCompleted, and in onNext when the result is
        // non-null.
        WaitDialog.show(this, "正在解绑");
        mApp.getOkHttpApi().getCommonService().UnBinding(ed_sn.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<bingingBean>() {
                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        ToastUtil.showToastShort( "网络异常");
                    }

                    @Override
                    public void onNext(bingingBean result) {
                        // With a null result the wait dialog stays up until onCompleted dismisses
                        // it.
                        if (result != null) {
                            WaitDialog.dismiss();
                          // Only code 0 means success; every other value, negative ones included,
                          // shows the failure toast.
                          if(result.getCode()!=0)
                          {
                                ToastUtil.showToastShort("请求失败");
                          }
                          else
                          {
                              ToastUtil.showToastShort("解绑成功");

                              // The one-second delay keeps the success toast visible before the
                              // screen closes. The Handler binds to the main looper because
                              // observeOn delivers onNext there.
                              new Handler().postDelayed(new Runnable() {
                                  public void run() {
                                      finish();
                                  }
                              }, 1000);
                          }
                        } else {
                            ToastUtil.showToastShort("返回失败");
                        }
                    }
                });

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed scan returns here and leaves whatever is in ed_sn untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ConstantUtil.REQUEST_QR_CODE:
                if (data != null) {
                    // The scan text is split on commas and only the first piece is kept, so
                    // "A1,B2" gives "A1" and text with no comma is kept whole.
                    sn = data.getStringExtra("result").split(",")[0];
                    ed_sn.setText(sn);
                }
                break;
        }
    }
}
