/*
 * Looks up one piece of equipment by the number typed or scanned into editOne, within the work
 * area picked in the spinner, shows its details, and then lets the user open
 * AddEquipMaintainActivity for it. initCodeAdapter fills the spinner from the logged-in user's
 * company code list and keeps mCompanyCode in step with the selection. The search icon checks the
 * input, shows a wait dialog and calls getData, whose subscriber fills the detail panel and stores
 * the first match in devbean. The camera icon opens the OCR camera, and onActivityResult runs
 * general text recognition on the saved photo and puts the first recognised word entry into
 * editOne. The add button reads devbean, so it is only made visible after a search returns at
 * least one device.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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

/*
 * 设备保养和维护
 * */
public class EquipMaintainActivity extends SuperActivity {
    /**
     * 工区编码
     */
    @BindView(R.id.spinner_code)
    Spinner spinnerCode;
    @BindView(R.id.img_camera)
    ImageView ImgCamera;//相机
    /**
     * Holds the device number; it is sent as vehicleCode in getData and can be typed or filled in
     * by OCR.
     */
    @BindView(R.id.edit_one)
    EditText editOne;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.linear_one)
    LinearLayout linearOne;//设备信息
    @BindView(R.id.linear_two)
    LinearLayout linearTwo;//无设备信息
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.text_three)
    TextView textThree;
    @BindView(R.id.text_four)
    TextView textFour;
    @BindView(R.id.btn_two)
    Button btnTwo;//添加保养
    /**
     * loginId of the selected company code entry; it stays null when the user has no company
     * codes, and the search then stops with a toast.
     */
    private String mCompanyCode;

    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.text_context)
    TextView text_context;
    /**
     * Request code that links the camera launch in onClick to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_LICENSE_PLATE = 122;
    MyApplication mApp;
    /**
     * Set only from the first item of a successful, non-empty search; a later search that finds
     * nothing leaves the previous value in place.
     */
    EquipmentQuerBean.DataBean.ListBean devbean;//选中的哪一个


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_equipment_maintain;
    }

    private void initView() {
        // The keyboard stays closed on entry, so it does not cover the spinner and search row.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        text_context.setText("设备保养和维护");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        mApp = (MyApplication) getApplicationContext();
        // Both result panels and the add button stay hidden until getData has a reply to show.
        linearOne.setVisibility(View.GONE);
        linearTwo.setVisibility(View.GONE);
        btnTwo.setVisibility(View.GONE);
        initCodeAdapter();
    }

    //绑定code的人员   我的用户账号
    private void initCodeAdapter() {
        List<String> datasetcount;
        // The spinner is only set up when user info exists and its company code list has at least
        // one entry; otherwise it is left empty and mCompanyCode stays null.
        if (mApp.userProfile.getUserInfo() != null && mApp.userProfile.getUserInfo().getCompanyCodeList() != null &&
                mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
            datasetcount = new ArrayList<>();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                // Entries are added in list order, so spinner position i always matches company
                // code list index i.
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
            }
            ArrayAdapter<String> adapterCode = new ArrayAdapter<String>(this, R.layout.custom_spinner_item, datasetcount);
            adapterCode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerCode.setAdapter(adapterCode);//设置选择适配器
            spinnerCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // Because positions match list indexes, pos gives the loginId of the displayed
                    // user name.
                    mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(pos).getLoginId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Set directly so a search works even before any selection callback has arrived.
            mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
        }
    }

    /*
     * 获取设备信息
     * companyCode;
     * deviceId;
     * page;
     * pageSize;
     * vehicleCode;
     * */
    private void getData(String code) {
        // Builds the query body: company code from the spinner, the device number as vehicleCode,
        // an empty deviceId, and page and pageSize both 0.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", code);
            jsonObject.put("deviceId", "");
            jsonObject.put("page", 0);
            jsonObject.put("pageSize", 0);
            jsonObject.put("vehicleCode", editOne.getText().toString());
        } catch (Exception e) {
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        // The request runs on the IO scheduler and its callbacks run on the main thread, so the
        // subscriber can change views directly.
        mApp.getOkHttpApi().getCommonService()
                .getEquipmentData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EquipmentQuerBean>() {
                    @Override
                    public void onCompleted() {
                        // Both the completion path and the error path close the wait dialog opened
                        // in onClick.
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
                                // Only code 0 counts as success; any other code shows a
                                // request-failed toast and leaves the panels as they were.
                                if (result.getCode() == 0) {
                                    WaitDialog.dismiss();
                                    Log.i("TAG", "onNext: " + result);
                                    // Only the first list entry is shown: if the reply holds three
                                    // devices, index 0 fills the panel and devbean.
                                    if (result.getData().getList().size() > 0) {
                                        devbean = result.getData().getList().get(0);
                                        textOne.setText(result.getData().getList().get(0).getTypeName());
                                        // "0" gives "否" in grey; any other value, null included,
                                        // gives "是" in blue, since "0".equals(null) is false.
                                        if ("0".equals(result.getData().getList().get(0).getSpecial())) {
                                            textTwo.setText("否");
                                            textTwo.setTextColor(Color.parseColor("#666666"));
                                        } else {
                                            textTwo.setText("是");
                                            textTwo.setTextColor(Color.parseColor("#4162FB"));
                                        }
                                        textThree.setText(result.getData().getList().get(0).getMainOperatorName()
                                        );
                                        textFour.setText(result.getData().getList().get(0).getStartTime());
                                        linearOne.setVisibility(View.VISIBLE);
                                        linearTwo.setVisibility(View.GONE);
                                        btnTwo.setVisibility(View.VISIBLE);
                                    } else {
                                        // An empty list swaps to the no-device panel and hides the
                                        // add button, so it cannot be pressed for this search.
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
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                        // Runs after every reply, including one whose parsing failed into the
                        // catch, so the dialog never stays open.
                        WaitDialog.dismiss();
                    }
                });

    }

    @OnClick({R.id.icon_left, R.id.img_camera, R.id.img_two, R.id.btn_two})
    public void onClick(View view) {
        String deviceID;
        switch (view.getId()) {
            case R.id.icon_left://返回
                finish();
                break;
            case R.id.img_camera:
                // The camera opens only when the token check returns true; otherwise the click
                // does nothing.
                if (MyApplication.getInstance().checkBaiduTokenStatus()) {
                    Intent cameraIntent = new Intent(EquipMaintainActivity.this, CameraActivity.class);
                    // The camera writes the photo to getSaveTempCardFile(), and onActivityResult
                    // reads the image back from that same call.
                    cameraIntent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            getSaveTempCardFile().getAbsolutePath());
                    cameraIntent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                            CameraActivity.CONTENT_TYPE_GENERAL);
                    startActivityForResult(cameraIntent, REQUEST_CODE_LICENSE_PLATE);
                }
                break;
            case R.id.img_two:
                deviceID = editOne.getText().toString();
                hideInput();
                // The company code is checked before the device number, and both checks return
                // before WaitDialog.show, so a refused search never opens a dialog that nothing
                // would close.
                if (StringUtils.isEmpty(mCompanyCode)) {
                    ToastUtil.showToastShort("请选择工区网格");
                    return;
                }
                if (TextUtil.isEmpty(deviceID)) {
                    ToastUtil.showToastShort("请输入设备号");
                    return;
                }
                WaitDialog.show(EquipMaintainActivity.this, "正在搜索");
                getData(mCompanyCode);
                break;
            case R.id.btn_two://添加保养和维护

                // Passes the stored device's id, code, operator and start time to the add screen
                // under the keys "id", "name", "user" and "time".
                Intent intent = new Intent(this, AddEquipMaintainActivity.class);
                intent.putExtra("id", devbean.getDeviceId());
                intent.putExtra("name", devbean.getVehicleCode());
                intent.putExtra("user", devbean.getMainOperatorName());
                intent.putExtra("time", devbean.getStartTime());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 识别成功回调，通用文字识别
        if (requestCode == REQUEST_CODE_LICENSE_PLATE && resultCode == RESULT_OK) {
            GeneralParams param = new GeneralParams();
            param.setDetectDirection(true);
            param.setVertexesLocation(true);
            // Asks for orientation detection, vertex positions and small-granularity recognition
            // on the saved photo.
            param.setRecognizeGranularity(GeneralParams.GRANULARITY_SMALL);
            param.setImageFile(new File(getSaveTempCardFile().getAbsolutePath()));
            WaitDialog.show(EquipMaintainActivity.this, "正在解析");
            OCR.getInstance(this).recognizeGeneral(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    // Only the first recognised word entry is used: if the photo yields "A123"
                    // then "B456", editOne gets "A123".
                    if (result.getWordList().size() > 0) {
                        Word word = (Word) result.getWordList().get(0);
                        final String text = word.getWords().toString();
                        // The text is set through runOnUiThread so the EditText is changed on the
                        // UI thread, whichever thread delivers the OCR result.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                editOne.setText(text);
                            }
                        });
                    }
                    // Closes the dialog whether or not any words were found.
                    WaitDialog.dismiss();
                }

                @Override
                public void onError(OCRError error) {
                    ToastUtil.showToastShort(error.getMessage());
                    WaitDialog.dismiss();
                }
            });
        }
    }
}
