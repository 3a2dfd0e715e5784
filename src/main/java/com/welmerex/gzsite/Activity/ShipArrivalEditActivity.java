/*
 * Edits an existing planned ship arrival that arrives as a JSON extra named bean. initView decodes
 * it, fills the ship, dates and phone, and seeds mShipCode and mWharf. queryShipWharf then loads
 * the dock list and preselects the dock whose code matches mWharf, so initView must run first. The
 * user can change the ship through the search screen, the dates through a picker and the dock
 * through the spinner. Submitting requires the decoded record's id and a ship code, then posts
 * that id with the current field values and closes the screen after a successful reply.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.BaseIntResponse;
import com.welmerex.gzsite.Model.ShipArriveListBean;
import com.welmerex.gzsite.Model.ShipWharfListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.DateUtils;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShipArrivalEditActivity extends SuperActivity {
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.txt_ship)
    TextView mTxtShip;//选择的船舶

    @BindView(R.id.text_mobile)
    TextView mTxtMobile;//手机号
    @BindView(R.id.text_start_time)
    TextView mTxtStartTime;//开始时间
    @BindView(R.id.text_end_time)
    TextView mTxtEndTime;//结束时间

    @BindView(R.id.spinner_type)
    Spinner mSpinnerType;
    /**
     * Seeded from the record's dock code, then rewritten whenever the spinner reports a selection;
     * it becomes an empty string when the hint entry is selected.
     */
    private String mWharf;//码头编码

    private String mShipCode;//船舶编码

    public MyApplication mApp;//上下文对象

    /**
     * Null when the bean extra is missing, empty or decodes to null, and submit then refuses to
     * send; its id becomes shipId in the edit request.
     */
    private ShipArriveListBean.DataBean mShipBean;//传递的预到港列表信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before queryShipWharf: it assigns mApp and seeds mWharf, which the dock list
        // uses to choose its initial selection.
        initView();

        queryShipWharf();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ship_prerecord;
    }

    private void initView() {
        text_context.setText("预录修改");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        mApp = (MyApplication) getApplicationContext();
        //传递的预到港对象
        String json=getIntent().getStringExtra("bean");
        if(!StringUtils.isEmpty(json)){
            // If decoding returns null, every field stays blank and mShipCode and mWharf stay
            // null.
            mShipBean= JsonUtil.fromJson(json,ShipArriveListBean.DataBean.class);
            if(mShipBean!=null){
                mTxtShip.setText(mShipBean.getShipName());
                // Seeding the ship code lets the record be saved without picking the ship again.
                mShipCode=mShipBean.getShipCode();
                // Lets the dock list preselect this record's dock once it arrives.
                mWharf=mShipBean.getDockCode();
                mTxtStartTime.setText(mShipBean.getPlanStartTime());
                mTxtEndTime.setText(mShipBean.getPlanEndTime());
                mTxtMobile.setText(mShipBean.getPhone());
            }
        }

    }

    /**
     * 查询到闸码头信息
     */
    private void queryShipWharf() {
        //{"companyCode":"111"}
        Map<String,String> maps=new HashMap<>();//封装的参数
        maps.put("companyCode",mApp.userProfile.getProjectCodeLast());//项目代码

        // Serialised with the xutil JsonUtil; the call runs on an IO thread and its callbacks
        // arrive on the main thread.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(maps));
        mApp.getOkHttpApi().getCommonService().getShipWharfList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShipWharfListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //需要加载框
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(ShipWharfListBean result) {
                        try {
                            if(result!=null){
                                //判断数据是否有异常
                                if(result.getCode()==0){
                                    // A missing or empty list leaves the spinner untouched and
                                    // mWharf keeps the record's code.
                                    if(result.getData()!=null&&result.getData().size()>0){
                                        // Stays -1 when no dock in the list carries the stored
                                        // code, including when the record had no dock.
                                        int selectIndex=-1;
                                        String[] mItems=new String[result.getData().size()+1];
                                        for(int i=0 ; i <result.getData().size();i++){
                                            mItems[i]=result.getData().get(i).getDockName();
                                            // If several docks share the stored code, the last one
                                            // wins because the loop keeps overwriting selectIndex.
                                            if(!StringUtils.isEmpty(mWharf)&&
                                                    mWharf.equals(result.getData().get(i).getDockCode())){
                                                selectIndex=i;
                                            }
                                        }

                                        // The extra trailing slot holds the hint text and is never
                                        // a real dock.
                                        mItems[mItems.length-1]="请选择到港方式";
                                        ArrayAdapter<String> adapterone=new ArrayAdapter<String>(ShipArrivalEditActivity.this,
                                                R.layout.my_spinner,mItems){
                                            @Override
                                            public View getView(int position, View convertView, ViewGroup parent) {
                                                return super.getView(position, convertView, parent);
                                            }
                                            //最后一项为提示文字，不在下拉列表中显示
                                            @Override
                                            public int getCount() {
                                                // Reporting one item fewer hides the trailing hint
                                                // from the dropdown; the guard keeps an empty
                                                // adapter at 0 instead of -1.
                                                int count=super.getCount();
                                                return count>0?count-1:count;
                                            }
                                        };
                                        // The dropdown uses the platform's default item layout.
                                        adapterone.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        mSpinnerType.setAdapter(adapterone);
                                        mSpinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                                // Positions below the hint index map straight onto
                                                // the response list; the hint position clears the
                                                // dock code to an empty string.
                                                if(pos<mItems.length-1){
                                                    mWharf=result.getData().get(pos).getDockCode();

                                                }else{
                                                    mWharf="";
                                                }
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {

                                            }
                                        });
                                        // With 3 docks and a stored code matching the second one,
                                        // selectIndex is 1 and the spinner opens on that dock.
                                        // With no match it stays -1 and the hint at index 3 is
                                        // shown, and if the listener then reports the hint, the
                                        // stored code is replaced by an empty string.
                                        if(selectIndex<0||selectIndex>=mItems.length-1){
                                            mSpinnerType.setSelection(mItems.length-1);
                                        }else{
                                            mSpinnerType.setSelection(selectIndex);
                                        }

                                    }
                                }else if(result.getCode()!=0){
                                    // A nonzero code shows the server's own message.
                                    ToastUtil.showToastShort(result.getMessage());
                                }
                            }else{
                                ToastUtil.showToastShort("网络数据有异常");

                            }

                        }catch (Exception e){
                            ToastUtil.showToastShort("数据解析错误");
                        }

                    }
                });
    }


    //时间选择
    private void chooseStartDate(final TextView textView) {
        DateTimePicker picker = new DateTimePicker(this, -1);
        // The selectable range runs from 1 January fifty years before the current year to 1
        // January fifty years after it.
        picker.setDateRangeStart(DateUtils.getTodayYear()-50, 1, 1);
        picker.setDateRangeEnd(DateUtils.getTodayYear()+50, 1, 1);
        picker.setTopLineColor(0x995372FC);
        picker.setLabelTextColor(0xFF5372FC);
        picker.setDividerColor(0xFF5372FC);
        // Prefilled record dates are parsed here too; text the yyyyMMdd pattern cannot read gives
        // null, and the picker opens on today instead.
        if(StringUtils.isEmpty(textView.getText().toString())){
            picker.setSelectedItem(DateUtils.getTodayYear(), DateUtils.getTodayMonth(), DateUtils.getTodayDay(),0,0);
        }else{
            String sDate=textView.getText().toString();
            Date date= com.xuexiang.xutil.data.DateUtils.string2Date(sDate,com.xuexiang.xutil.data.DateUtils.yyyyMMdd.get());

            if(date!=null){
                picker.setSelectedItem(com.xuexiang.xutil.data.DateUtils.getYear(date),
                        com.xuexiang.xutil.data.DateUtils.getMonth(date)
                        , com.xuexiang.xutil.data.DateUtils.getDay(date),0,0);
            }else{
                picker.setSelectedItem(DateUtils.getTodayYear(), DateUtils.getTodayMonth(), DateUtils.getTodayDay(),0,0);
            }
        }
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Only year, month and day are written back, joined with hyphens; the picked hour
                // and minute are dropped.
                String time=year + "-" + month + "-" + day ;
                textView.setText(time);
            }
        });
        picker.show();
    }

    /**
     * 按钮点击事件
     * @param view
     */
    @OnClick({R.id.icon_left,R.id.text_start_time,R.id.text_end_time,R.id.layout_ship,R.id.bt_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.layout_ship:
                // Opens the same ship search used when adding; the choice returns under request
                // code 220.
                Intent intent=new Intent(ShipArrivalEditActivity.this,ShipSearchListActivity.class);
                intent.putExtra("code",mApp.userProfile.getProjectCodeLast());
                intent.putExtra("bind",0);
                startActivityForResult(intent,220);
                break;
            case R.id.text_start_time:
                chooseStartDate(mTxtStartTime);
                break;
            case R.id.text_end_time:
                chooseStartDate(mTxtEndTime);
                break;
            case R.id.bt_select:
                // Checked before the ship code: without a decoded record there is no id to send,
                // and queryEditArrive reads mShipBean directly.
                if(mShipBean==null||StringUtils.isEmpty(mShipBean.getId())){
                    ToastUtil.showToastShort("船舶信息错误，请重新加载");
                    return;
                }
                // A record without a ship code, and with no ship picked since, cannot be saved.
                if(StringUtils.isEmpty(mShipCode)){
                    ToastUtil.showToastShort("请选择船舶");
                    return;
                }
                queryEditArrive();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 220 with result code 112 is handled; an empty name keeps the current ship
        // and code.
        if (requestCode == 220) {
            if (resultCode == 112) {
                //回调选择的船名和船编码
                String name=data.getStringExtra("name");
                if(!StringUtils.isEmpty(name)){
                    mTxtShip.setText(name);
                    mShipCode=data.getStringExtra("code");
                }
            }
        }
    }

    /**
     * 编辑预到港
     */
    private void queryEditArrive() {
        Map<String,String> maps=new HashMap<>();//封装的参数
        // The record id identifies what to update; the ship code may differ from the record's if
        // another ship was picked.
        maps.put("shipId",mShipBean.getId());
        maps.put("shipName",mTxtShip.getText().toString());
        maps.put("shipCode",mShipCode);
        maps.put("planStartTime",mTxtStartTime.getText().toString());
        maps.put("planEndTime",mTxtEndTime.getText().toString());
        // Sends whatever mWharf holds: the record's code, a newly picked code, or an empty string
        // after the hint was selected.
        maps.put("dockCode",mWharf);
        maps.put("phone",mTxtMobile.getText().toString());
        // The wait dialog opens before the request and is dismissed in both onError and onNext.
        WaitDialog.show(ShipArrivalEditActivity.this,"正在上传中");//提示打开信息
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(maps));
        // Same JSON body shape as the add request plus shipId, sent to the edit endpoint.
        mApp.getOkHttpApi().getCommonService().getEditShipArrive(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseIntResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        //需要加载框
                        WaitDialog.dismiss();
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(final  BaseIntResponse result) {
                        // Dismissed before parsing so a failure inside the try block cannot leave
                        // the dialog open.
                        WaitDialog.dismiss();
                        try {
                            if(result!=null){
                                //判断数据是否有异常
                                if(result.getCode()==0){
                                    ToastUtil.showToastShort(result.getMessage());
                                    // The screen closes only when the message is exactly 成功; a
                                    // code of 0 with any other message keeps the form open.
                                    if("成功".equals(result.getMessage())){
                                        //延迟几毫秒
                                        new Handler().postDelayed(new Runnable(){
                                            public void run() {
                                                // Posted through a Handler created on the main
                                                // thread, so finish runs 500 ms after the toast
                                                // rather than at once.
                                                finish();
                                            }
                                        }, 500);
                                    }

                                }else if(result.getCode()!=0){
                                    ToastUtil.showToastShort(result.getMessage());
                                }
                            }else{
                                ToastUtil.showToastShort("网络数据有异常");
                            }
                        }catch (Exception e){
                            // Any exception while reading the response shows a parse error toast
                            // and keeps the form open.
                            ToastUtil.showToastShort("数据解析错误");

                        }
                    }
                });
    }
}
