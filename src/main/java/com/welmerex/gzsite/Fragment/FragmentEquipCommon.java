/*
 * Lets the user pick a device and an exit date, then posts an equipment-exit request. When the
 * view is created, a device-list request runs on an IO thread and fills two parallel lists of
 * names and ids, from which a popup selector is built on the main thread. Picking a row sets
 * equipmentId, the date picker sets data, and the confirm button checks both before sending them
 * as JSON. The list subscription is cancelled when the view is destroyed, and onAttach must have
 * stored the host before initView reads it.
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

public class FragmentEquipCommon extends BaseFragment {



    @BindView(R.id.text_equip_type)
    TextView text_equip_type;//设备类型
    @BindView(R.id.text_time_choose)
    TextView text_time_choose;//出场时间
    private ListPopupWindow popupWindowCompany;//设备选择列表
    private Subscription equipListSubscription;
    /**
     * Set in onAttach, which runs before onCreateView, so initView can take the application object
     * from it.
     */
    private Context mActivity;


    public MyApplication mApp;
    /**
     * Filled in step with equipmentIdList by one loop, so index i of both lists names the same
     * device; the popup's row position relies on this.
     */
    public List<String> typeNameList = new ArrayList<>();//获取的设备列表
    public List<String> equipmentIdList = new ArrayList<>();//获取的设备id列表

    /**
     * Stays null until a popup row is picked, and equipOutByNet refuses to send while it is empty.
     */
    public String equipmentId;//选择的设备id
    public int typeEquip = 1;//0代表专用，1代表并网
    public String data;//时间


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens before initView starts the request whose result anchors the popup to
        // text_equip_type.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_equip_common;
    }


    private void initView() {

        mApp = (MyApplication) mActivity.getApplicationContext();
        // The fragment object outlives its view, so when the view is recreated these lists still
        // hold the earlier rows; clearing first stops the new response from adding duplicates.
        typeNameList.clear();
        equipmentIdList.clear();
        getEquipmentList();


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a late list response from building a popup against the layout that
        // has just been destroyed.
        if (equipListSubscription != null) {
            equipListSubscription.unsubscribe();
            equipListSubscription = null;
        }
        super.onDestroyView();
    }



    @OnClick({R.id.text_time_choose, R.id.text_equip_type, R.id.btn_enter})
    public void onClick(View view) {

        switch (view.getId()) {


            case R.id.text_equip_type:
                // The popup exists only after a list response arrives, so a tap before then, or
                // after a failed request, just shows a toast.
                if(popupWindowCompany==null){
                    ToastUtil.showToastLong("未获得设备列表数据");
                    return;
                }
                popupWindowCompany.show();
                break;

            case R.id.text_time_choose:
                //日期
                chooseDateEnd();
                break;

            case R.id.btn_enter:
                //确认出场
                equipOutByNet();
                break;
        }
    }


    //获取设备列表，用作选择
    private void getEquipmentList() {

        JSONObject jsonObject=null;
        try {

            jsonObject = new JSONObject();
            // Asks for page 0 with a page size of 10 and the current typeEquip value, so the
            // selector lists only what this one page returns.
            jsonObject.put("page", 0);
            jsonObject.put("pageSize", 10);
            jsonObject.put("special", typeEquip);//0代表专用，1代表并网
        } catch (Exception e) {

        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        // The request runs on an IO thread and its callbacks on the main thread, where the lists
        // are filled and the popup is built.
        equipListSubscription = mApp.getOkHttpApi().getCommonService().getEquipmentList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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

                           ToastUtil.showToastShort(result.getMsg());
                            // Each returned device adds its name and id at the same index; three
                            // devices give both lists entries 0 to 2.
                            int leng = result.getData().getList().size();

                            for (int i = 0; i < leng; i++) {
                                typeNameList.add(result.getData().getList().get(i).getDeviceName());
                                equipmentIdList.add(result.getData().getList().get(i).getDeviceId());

                            }
                            initPopupWindow();

                        }


                    }
                });
    }


    //初始化设备选择列表
    private void initPopupWindow() {

        popupWindowCompany = new ListPopupWindow(getActivity());
        // ArrayAdapter wraps typeNameList itself, so the rows come from that list; setModal(true)
        // below routes touch and key input to the popup while it is shown.
        popupWindowCompany.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, typeNameList));
        popupWindowCompany.setAnchorView(text_equip_type);
        popupWindowCompany.setWidth(ListPopupWindow.WRAP_CONTENT);
        popupWindowCompany.setHeight(ListPopupWindow.WRAP_CONTENT);
        popupWindowCompany.setModal(true);

        popupWindowCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The clicked position indexes both parallel lists, so the shown name and the
                // stored id belong to the same device.
                text_equip_type.setText(typeNameList.get(position));
                equipmentId = equipmentIdList.get(position);
                popupWindowCompany.dismiss();
            }
        });
    }



    /**
     * 结束日期
     * */
    private void chooseDateEnd() {

        // The range start and the initial selection are fixed values, the range ends today, and
        // the initial selection lies inside the range.
        final DatePicker picker = new DatePicker(getActivity());
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setGravity(Gravity.CENTER);
        picker.setTopPadding(ConvertUtils.toPx(getActivity(), 10));
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based while the picker's months run from 1, as the range start
        // shows, hence the +1; in March get returns 2 and 3 is passed.
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setRangeStart(2010, 1, 1);
        picker.setSelectedItem(2018, 7, 19);
        picker.setResetWhileWheel(false);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

            @Override
            public void onDatePicked(String year, String month, String day) {
                // The three strings are joined with dashes as received, so the label and the value
                // later sent as exitTime are the same text.
                text_time_choose.setText(year + "-" + month + "-" + day);
                data = year + "-" + month + "-" + day;
            }
        });
        // While the wheels move, the title previews the date, taking the moved column from the
        // callback argument and the other two from the picker's current selection.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);

            }
        });

        picker.show();
    }




    private void equipOutByNet() {


        // Both checks run before the wait dialog appears, so a missing device or date only shows a
        // toast.
        if (TextUtils.isEmpty(equipmentId) ){
            ToastUtil.showToastShort("未选择设备");
            return;
        }

        if (TextUtils.isEmpty(data) ){
            ToastUtil.showToastShort("未选择时间");
            return;
        }


        JSONObject jsonObject=null;
        try {

            jsonObject = new JSONObject();
            jsonObject.put("exitTime", data);
            jsonObject.put("equipmentId", equipmentId);
        } catch (Exception e) {

        }

        // The cast needs the host activity to be a SuperActivity; any other host throws
        // ClassCastException here.
        WaitDialog.show((SuperActivity)getActivity(), "加载中");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        // Completion, failure and success each dismiss the wait dialog; on success the server
        // message is appended to the exit text in a long toast.
        mApp.getOkHttpApi().getCommonService().equipmentExit(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRoot>() {
                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        ToastUtil.showToastLong("设备出场失败");
                    }

                    @Override
                    public void onNext(BaseRoot userInfo) {
                        WaitDialog.dismiss();
                        if (userInfo != null) {

                            ToastUtil.showToastLong("设备出场"+userInfo.getMessage());


                        }


                    }
                });
    }




}
