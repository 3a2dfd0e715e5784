/*
 * Hazard analysis hub screen that opens one of four follow-up screens when its tiles are tapped;
 * the back icon finishes it. getData posts the user's last project code as a multipart text part
 * to the car-and-people event service and writes the counts of the first two returned entries into
 * the first two sum views. Network work runs on the IO scheduler, and results are applied on the
 * main thread.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.EventCarAndPeopleBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WarnManagerActivity extends SuperActivity {

    @BindView(R.id.icon_left)
    ImageView icon_left;

    @BindView(R.id.text_context)
    TextView text_context;

    @BindView(R.id.icon_right)
    ImageView icon_right;

    @BindView(R.id.item_one_sum)
    TextView item_one_sum;

    @BindView(R.id.item_two_sum)
    TextView item_two_sum;

    @BindView(R.id.item_three_sum)
    TextView item_three_sum;

    /**
     * Application instance, set in initView, that provides the user profile and the HTTP service
     * used by getData.
     */
    MyApplication mApp;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_warn;
    }

    private void initView(){
        text_context.setText("隐患分析");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);

        mApp=(MyApplication)getApplicationContext();
    }



    @OnClick({R.id.icon_left,R.id.linear_one,R.id.linear_two,R.id.linear_three,R.id.linear_four }
    )
    public void onClick(View view) {
        // An intent is only built for the tile cases; the back icon needs none.
        Intent intent =null;
        // Only the back icon and the four tiles bound here reach this switch.
        switch (view.getId()){
            case R.id.icon_left:
                finish();
                break;
            case R.id.linear_one:
                // Tile one opens the vehicle alarm list.
                intent=new Intent(WarnManagerActivity.this,WarnInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_two:
                intent=new Intent(WarnManagerActivity.this,Dirty_Warn_Activity.class);
                startActivity(intent);
                break;
            case R.id.linear_three:
                intent=new Intent(WarnManagerActivity.this,CraneListActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_four:
                intent=new Intent(WarnManagerActivity.this,RoutineInspectionActivity.class);
                startActivity(intent);
                break;
        }
    }



    private void getData(){
        Map<String, RequestBody> externalFileParameters = new HashMap<>();
        // The company code comes from the profile's last project code and is sent as a plain-text
        // part.
        RequestBody companyCode = RequestBody.create(MediaType.parse("text/plain"), mApp.userProfile.getProjectCodeLast());
        // The part is sent under the key "company_code".
        externalFileParameters.put("company_code", companyCode);

        mApp.getOkHttpApi().
                getCommonService().EventCarAndPeople(externalFileParameters).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<EventCarAndPeopleBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToastShort("网络异常");

            }

            @Override
            public void onNext(EventCarAndPeopleBean result) {
                try {
                    if(result!=null){
                        // On code 0, data entries 0 and 1 fill the first and second sum views.
                        // Null data or fewer than two entries throws, and the catch below shows
                        // the parse-error toast instead.
                        if(result.getCode()==0){
                            item_one_sum.setText(String.valueOf(result.getData().get(0).getCount()));
                            item_two_sum.setText(String.valueOf(result.getData().get(1).getCount()));
                        }else{
                            ToastUtil.showToastShort("请求失败");
                        }
                    }else{
                        ToastUtil.showToastShort("返回失败");
                    }
                }catch (Exception e){
                    // Any failure while reading the result leaves the sum views unchanged and only
                    // shows a toast.
                    ToastUtil.showToastShort("数据解析错误");
                }
            }
        });
    }




}
