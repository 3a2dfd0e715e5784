/*
 * Records an equipment exit. It loads a device list, lets the user pick a device from a popup and
 * a date from a wheel picker, then posts both. On view creation it requests the list with
 * typeEquip as the filter; each response entry appends a name to typeNameList and an id to
 * equipmentIdList at the same index, and the popup is then built over the names. Choosing a row
 * stores the matching id in equipmentId, and confirming a date stores it in data. The enter button
 * checks that both are set before it sends the request.
 */
package com.welmerex.gzsite.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.BaseRoot;
import com.welmerex.gzsite.Model.EquipIntoBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentEquipOutCommon extends BaseFragment {
    /**
     * Set in onAttach and used by initView to reach the application object.
     */
    private Context mActivity;
    @BindView(R.id.text_time_choose)
    TextView text_time_choose;
    @BindView(R.id.text_equip_type)
    TextView text_equip_type;
    public MyApplication mApp;
    private ListPopupWindow popupWindowCompany;
    private Subscription equipListSubscription;
    /**
     * Sent as the special filter; it is read only when initView requests the list, so changing it
     * later does not change the loaded list.
     */
    public int typeEquip = 0;
    /**
     * typeNameList and equipmentIdList are parallel: index i in one matches index i in the other.
     */
    public List<String> typeNameList = new ArrayList<>();
    public List<String> equipmentIdList = new ArrayList<>();
    /**
     * data holds the confirmed date string and equipmentId the chosen device id; both stay null
     * until picked, and equipOutByNet sends nothing while either is empty.
     */
    public String data, equipmentId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_equip_common;
    }

    private void initView() {
        mApp = (MyApplication) mActivity.getApplicationContext();
        // The clears below still run before any onNext, because results come in a later
        // main-thread message. They empty lists left over from an earlier view of this same
        // fragment.
        getEquipmentList();
        typeNameList.clear();
        equipmentIdList.clear();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onDestroyView() {
        // Cancels the list request and drops the reference, so no popup is built against a view
        // that has been torn down.
        if (equipListSubscription != null) {
            equipListSubscription.unsubscribe();
            equipListSubscription = null;
        }
        super.onDestroyView();
    }

    @OnClick({R.id.text_equip_type, R.id.text_time_choose, R.id.btn_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_equip_type:
                // The popup exists only after a list response has arrived, so before that, or
                // after a failed or null response, the user gets a toast instead.
                if(popupWindowCompany==null){
                    ToastUtil.showToastLong("未获得设备列表数据");
                    return;
                }
                popupWindowCompany.show();
                break;
            case R.id.text_time_choose:
                chooseDateEnd();
                break;
            case R.id.btn_enter:
                equipOutByNet();
                break;
        }
    }

    /**
     * Asks for page 0 with 10 items; the popup is built from the response.
     */
    private void getEquipmentList() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("page", 0);
            jsonObject.put("pageSize", 10);
            jsonObject.put("special", typeEquip);
        } catch (Exception e) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"),
                jsonObject.toString());
        equipListSubscription = mApp.getOkHttpApi().getCommonService().getEquipmentList(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EquipIntoBean>() {
                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onNext(EquipIntoBean result) {
                        if (result != null) {
                            // The server message is shown as a toast on every non-null response.
                            ToastUtil.showToastShort(result.getMsg());
                            int leng = result.getData().getList().size();
                            // Each entry appends to both lists, so they keep the same length.
                            for (int i = 0; i < leng; i++) {
                                typeNameList.add(result.getData().getList().get(i).getDeviceName());
                                equipmentIdList.add(result.getData().getList().get(i).getDeviceId());
                            }
                            // Built only after the lists are filled, so the popup rows line up
                            // with equipmentIdList.
                            initPopupWindow();
                        }
                    }
                });
    }

    private void initPopupWindow() {
        popupWindowCompany = new ListPopupWindow(getActivity());
        // The adapter shows the entries of typeNameList, and the popup is anchored under the
        // device field.
        popupWindowCompany.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, typeNameList));
        popupWindowCompany.setAnchorView(text_equip_type);
        popupWindowCompany.setWidth(ListPopupWindow.WRAP_CONTENT);
        popupWindowCompany.setHeight(ListPopupWindow.WRAP_CONTENT);
        popupWindowCompany.setModal(true);
        popupWindowCompany.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The same row index picks the name to show and the id that is sent.
                text_equip_type.setText(typeNameList.get(i));
                equipmentId = equipmentIdList.get(i);
                popupWindowCompany.dismiss();
            }
        });
    }

    private void chooseDateEnd() {
        DatePicker picker = new DatePicker(getActivity());
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setGravity(Gravity.CENTER);
        picker.setTopPadding(ConvertUtils.toPx(getActivity(), 10));
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so +1 gives the 1 to 12 month the picker uses; in March
        // MONTH is 2 and the range ends at month 3. Today is the latest date that can be picked.
        picker.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.get(Calendar.DAY_OF_MONTH));
        picker.setRangeStart(2010, 1, 1);
        // The wheels open on a fixed date, not on today.
        picker.setSelectedItem(2018, 7, 19);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The displayed text and data are the same hyphen-joined string, and data is later
                // sent as exitTime.
                text_time_choose.setText(year + "-" + month + "-" + day);
                data = year + "-" + month + "-" + day;
            }
        });
        // The wheel listeners only update the title while scrolling; data changes only when a date
        // is confirmed.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-"
                        + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-"
                        + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-"
                        + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * The device is checked before the date, so when both are missing only the device toast shows.
     */
    private void equipOutByNet() {
        if (TextUtils.isEmpty(equipmentId)) {
            ToastUtil.showToastShort("未选择设备");
            return;
        }
        if (TextUtils.isEmpty(data)) {
            ToastUtil.showToastShort("未选择时间");
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("exitTime", data);
            jsonObject.put("equipmentId", equipmentId);
        } catch (Exception e) {
        }
        // The wait dialog is shown only after both checks pass, and each callback dismisses it.
        WaitDialog.show((SuperActivity) getActivity(), "加载中...");
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"),
                jsonObject.toString());
        mApp.getOkHttpApi().getCommonService().equipmentExit(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRoot>() {
                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        ToastUtil.showToastShort("设备出场失败");
                    }

                    @Override
                    public void onNext(BaseRoot userInfo) {
                        WaitDialog.dismiss();
                        if (userInfo != null) {
                            // Appends the server message to the label, whether or not the exit
                            // succeeded.
                            ToastUtil.showToastLong("设备出场"+userInfo.getMessage());
                        }
                    }
                });
    }
}
