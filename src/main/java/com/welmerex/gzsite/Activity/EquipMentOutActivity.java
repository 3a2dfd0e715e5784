/*
 * Handles a device exit for a chosen work area. The user picks a company code from the logged-in
 * profile, then types a device number or fills it from a camera photo through Baidu OCR, and
 * queries the server. The first matching device is shown and kept in devbean. Confirming the exit
 * posts that device's id and closes the screen. State shared between the steps is mCompanyCode,
 * set by the spinner and read by the query, and devbean, set by the query and read by
 * Submission(). The exit button stays hidden until a query returns at least one device.
 */
package com.welmerex.gzsite.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.BaseRoot;
import com.welmerex.gzsite.Model.EquipmentQuerBean;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.TextUtil;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;
import com.xuexiang.xutil.common.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EquipMentOutActivity extends SuperActivity {

    /**
     * Assigned in initView() from the application context; it supplies both the user profile and
     * the HTTP service.
     */
    MyApplication mApp;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;

    @BindView(R.id.img_camera)
    ImageView ImgCamera;
    @BindView(R.id.edit_one)
    EditText editOne;
    @BindView(R.id.spinner_code)
    Spinner spinnerCode;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.text_three)
    TextView textThree;
    @BindView(R.id.text_four)
    TextView textFour;
    @BindView(R.id.linear_one)
    LinearLayout linearOne;
    @BindView(R.id.btn_two)
    Button btnTwo;
    @BindView(R.id.linear_two)
    LinearLayout linearTwo;
    /**
     * First list entry of the last successful query, null until one succeeds; a later query with a
     * nonzero code leaves it and the shown panel unchanged.
     */
    EquipmentQuerBean.DataBean.ListBean devbean;
    /**
     * Login id of the selected work area; stays null when the profile has no company codes, which
     * makes the search click stop at its first check.
     */
    private String mCompanyCode;
    @Override
    public int getContentViewId() {
        return R.layout.activity_equipment_out;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView() uses the @BindView fields at once, so they must be populated by the time
        // super.onCreate returns.
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView(){
        text_context.setText("设备出场");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        mApp=(MyApplication)getApplicationContext();
        // Both result panels and the exit button start hidden; getData() decides which one
        // appears.
        linearOne.setVisibility(View.GONE);
        linearTwo.setVisibility(View.GONE);
        btnTwo.setVisibility(View.GONE);
        initCodeAdapter();

    }


    /**
     * 设置工区数据
     */
    private void initCodeAdapter(){
        // Only builds the spinner when user info exists and its company list is non-empty;
        // otherwise spinnerCode has no adapter and mCompanyCode stays null.
        if(mApp.userProfile.getUserInfo()!=null&&mApp.userProfile.getUserInfo().getCompanyCodeList()!=null&&mApp.userProfile.getUserInfo().getCompanyCodeList().size()>0) {
            List<String> datasetcount = new ArrayList<>();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                // The spinner shows user names in list order, so a selected position indexes
                // straight back into the same list for its login id.
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
            }
            ArrayAdapter<String> adapterCode = new ArrayAdapter<>(this,
                    R.layout.custom_spinner_item, datasetcount);
            adapterCode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerCode.setAdapter(adapterCode);
            spinnerCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int pos, long id) {
                    mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(pos).getLoginId();
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Preselects entry 0's login id to match the spinner's initial position, so a search
            // works before any selection callback has fired.
            mCompanyCode=mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
        }
    }

    @OnClick({R.id.icon_left,R.id.img_camera,R.id.img_two,R.id.btn_two})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.img_two:
                    // qnum is only used for the empty check; getData() reads the edit text again
                    // when it builds the request.
                    String qnum=editOne.getText().toString();
                    hideInput();
                    // Checks run in order: a missing work area is reported before an empty device
                    // number, and either one stops before any request.
                    if(StringUtils.isEmpty(mCompanyCode)){
                        ToastUtil.showToastShort("请选择工区网格");
                        return;
                    }

                    if(TextUtil.isEmpty(qnum)){
                        ToastUtil.showToastShort("请输入设备号");
                        return;
                    }
                    getData(mCompanyCode);
                break;
            case R.id.img_camera:
                // If the token check returns false, this click does nothing here.
                if (MyApplication.getInstance().checkBaiduTokenStatus()) {
                    Intent intent2 = new Intent(this, CameraActivity.class);
                    intent2.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            getSaveTempCardFile().getAbsolutePath());
                    intent2.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                            CameraActivity.CONTENT_TYPE_GENERAL);
                    startActivityForResult(intent2, REQUEST_CODE_LICENSE_PLATE);
                }
                break;
            case R.id.btn_two:
                android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(EquipMentOutActivity.this);
                builder1.setMessage("您确定要设备出场吗？");
                builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WaitDialog.show(EquipMentOutActivity.this, "正在出场");
                                // Submission() reads devbean, which is set only when a query
                                // returned a device; that is also the only case in which btnTwo is
                                // shown.
                                Submission();
                            }
                        });
                    }
                });

                // Cancel has an empty handler; the dialog just closes and nothing is sent.
                builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder1.show();
                break;
            default:
                break;
        }
    }

    //通过设备号查询设备信息
    private void getData(String code) {
        // The wait dialog is dismissed by whichever subscriber callback runs: onNext, onCompleted
        // or onError.
        WaitDialog.show(EquipMentOutActivity.this, "正在加载");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", code);
            // The search uses only company code and vehicleCode; deviceId is empty and page and
            // pageSize are both 0.
            jsonObject.put("deviceId", "");
            jsonObject.put("page", 0);
            jsonObject.put("pageSize", 0);//每页记录数
            jsonObject.put("vehicleCode", editOne.getText().toString());
        } catch (Exception e) {

        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // so onNext can change views directly.
        mApp.getOkHttpApi().getCommonService().getEquipmentData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber<EquipmentQuerBean>() {
                            @Override
                            public void onCompleted() {
                                WaitDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                WaitDialog.dismiss();
                                ToastUtil.showToastShort("网络异常");
                            }

                            @Override
                            public void onNext(EquipmentQuerBean result) {
                                try {
                                    if (result != null) {
                                        if (result.getCode() == 0) {
                                            // Only the first device is used. With zero devices the
                                            // other panel, linearTwo, is shown instead of the
                                            // details, and the exit button is hidden.
                                            if(result.getData().getList().size()>0){
                                                devbean=  result.getData().getList().get(0);
                                                textOne.setText(result.getData().getList().get(0).getTypeName());
                                                // Any special value other than "0", including null
                                                // (since "0".equals(null) is false), shows "是" in
                                                // blue; only "0" shows "否" in grey.
                                                if("0".equals(result.getData().getList().get(0).getSpecial())){
                                                    textTwo.setText("否");
                                                    textTwo.setTextColor(Color.parseColor("#666666"));
                                                }else{
                                                    textTwo.setText("是");
                                                    textTwo.setTextColor(Color.parseColor("#4162FB"));
                                                }
                                                textThree.setText(result.getData().getList().get(0).getMainOperatorName());
                                                textFour.setText(result.getData().getList().get(0).getStartTime());
                                                linearOne.setVisibility(View.VISIBLE);
                                                linearTwo.setVisibility(View.GONE);
                                                btnTwo.setVisibility(View.VISIBLE);
                                                }else{
                                                linearOne.setVisibility(View.GONE);
                                                linearTwo.setVisibility(View.VISIBLE);
                                                btnTwo.setVisibility(View.GONE);
                                            }

                                        } else {
                                            ToastUtil.showToastShort("请求失败");
                                        }
                                    } else {
                                        ToastUtil.showToastShort("返回失败");
                                    }
                                } catch (Exception ex) {
                                    ToastUtil.showToastShort("数据解析错误");
                                }
                                // Dismissed on every path, including after the catch.
                                WaitDialog.dismiss();
                            }
                        });
    }

    //设备出场
    private void Submission() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // The exit request carries only the device id taken from the query result.
            jsonObject.put("equipmentId",devbean.getDeviceId());
        } catch (Exception e) {

        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mApp.getOkHttpApi().getCommonService().equipmentExit(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber<BaseRoot>() {
                            @Override
                            public void onCompleted() {
                                WaitDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                WaitDialog.dismiss();
                                ToastUtil.showToastShort("网络异常");
                            }

                            @Override
                            public void onNext(BaseRoot result) {
                                if (result != null) {
                                    if (result.getCode() == 0) {
                                        WaitDialog.dismiss();
                                        ToastUtil.showToastShort("出场成功");
                                        // The screen closes 1000 ms after the success toast, so
                                        // the toast shows before finish().
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                             finish();
                                            }
                                        }, 1000);
                                    } else {
                                        ToastUtil.showToastShort("请求失败");
                                    }
                                } else {
                                    ToastUtil.showToastShort("返回失败");
                                }
                                // Also covers the nonzero-code and null-result branches, which do
                                // not dismiss the dialog themselves.
                                WaitDialog.dismiss();
                            }
                        });
    }
    /**
     * Ties the camera launch in onClick to its result here; any other request code is ignored
     * below.
     */
    private static final int REQUEST_CODE_LICENSE_PLATE = 122;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed capture, meaning any result other than RESULT_OK, skips
        // recognition entirely.
        if (requestCode == REQUEST_CODE_LICENSE_PLATE && resultCode == RESULT_OK) {
            // 拍照返回，识别图片中的文字
            GeneralParams param = new GeneralParams();
            // 设置为true, 检测图像朝向
            param.setDetectDirection(true);
            // 设置为true, 输出文字在原图上的顶点坐标
            param.setVertexesLocation(true);
            // 设置识别返回结果的粒度
            param.setRecognizeGranularity(GeneralParams.GRANULARITY_SMALL);
            param.setImageFile(new File(getSaveTempCardFile().getAbsolutePath()));
            // 调用通用文字识别（含位置信息版）服务
            WaitDialog.show(this, "正在解析");
            // The result arrives through a listener, and editOne is set through runOnUiThread so
            // the text change runs on the main thread.
            OCR.getInstance(EquipMentOutActivity.this).recognizeGeneral(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    // Only the first recognized word fills the field; an empty list leaves the
                    // device number unchanged but still dismisses the dialog.
                    if(result.getWordList().size()>0){
                        Word word=result.getWordList().get(0);
                        final String text = word.getWords().toString();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                editOne.setText(text);
                            }
                        });
                    }
                    WaitDialog.dismiss();
                }
                @Override
                public void onError(OCRError error) {
                    // The OCR error message is shown as is, and the field keeps its previous text.
                    ToastUtil.showToastShort(error.getMessage());
                    WaitDialog.dismiss();
                   }
            });
        }
    }
}
