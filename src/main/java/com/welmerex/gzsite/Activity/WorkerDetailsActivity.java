/*
 * Shows one worker's details, passed in as intent extras: name, phone and an optional avatar above
 * a tabbed pager. For a level-1 user, it also offers a spinner for moving the worker to another
 * level-2 company. onCreate runs initView, initData and initViewPage in that order. initData fills
 * the spinner with company names and fills mCompanyCodeList with the matching codes in the same
 * order, so one position indexes both lists. When a different entry is picked, a confirmation
 * dialog appears, and on confirm queryWorkerMigration posts the new company. mCompanyIndex only
 * moves on a reported success; a cancel or any failure resets the spinner to it.
 */
package com.welmerex.gzsite.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taldeno.core.util.JsonUtil;

import com.bumptech.glide.Glide;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.BaseAdapter.BaseViewPage.BasePageAdapter;
import com.welmerex.gzsite.Model.WorkerMigrationBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.TabPageIndicator;
import com.kongzue.dialog.v3.WaitDialog;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkerDetailsActivity extends SuperActivity {

    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.worker_details_indicator)
    TabPageIndicator worker_details_indicator;
    @BindView(R.id.worker_details_viewPager)
    ViewPager worker_details_viewPager;
    @BindView(R.id.worker_info_phone)
    TextView worker_info_phone;
    @BindView(R.id.worker_info_name)
    TextView worker_info_name;
    @BindView(R.id.nice_spinner_code)
    NiceSpinner mSpinner;

    @BindView(R.id.icon_crane_head)
    ImageView icon_crane_head;

    private String workerGuid;
    private String workerName;
    private String workerPhone;
    private String workerCompanyCode;
    private String workerPic = null;
    /**
     * Position of the worker's current company in the spinner and in mCompanyCodeList. It stays -1
     * when no level-2 entry matches the worker's code, and then the spinner is hidden.
     */
    private int mCompanyIndex = -1;
    /**
     * Upper-cased company codes in the same order as the spinner's names, so a spinner position is
     * a direct index into this list.
     */
    private List<String> mCompanyCodeList = new ArrayList<>();
    /**
     * Held so that the spinner listener can build its AlertDialog, since inside the anonymous
     * class this refers to the listener.
     */
    private Activity mActivity;


    /**
     * Passed to BasePageAdapter together with the title array.
     */
    private String TAG = "Activity_worker_details_viewpager";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initViewPage();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_worker_details;
    }

    private void initView(){
        text_context.setText("工作详情");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        // Set before initData runs, because the listener that initData attaches reads it.
        mActivity = this;
    }

    private void initData(){
        Intent intent = getIntent();
        Bundle data = intent.getExtras();
        // Without extras, every worker field stays null. A null workerCompanyCode fails the
        // isEmpty check below, so the spinner is hidden.
        if(data != null){
            workerGuid = data.getString("workerGuid");
            workerName = data.getString("workerName");
            workerPhone = data.getString("workerPhone");
            workerCompanyCode = data.getString("companyCode");
            // workerPic is replaced only by a non-empty value; otherwise it stays null and the
            // Glide load further down is skipped.
            if(!TextUtils.isEmpty(data.getString("workerPic"))){
                workerPic = data.getString("workerPic");
            }
            System.out.println(workerGuid+","+workerCompanyCode);
        }
        MyApplication mApp = (MyApplication)getApplication();
        // The spinner is shown only when all of these hold: the user exists with level 1, the
        // worker has a company code, the user's company list is non-empty, and one level-2 entry
        // matches. Every other case hides it.
        if(mApp.userProfile.getUserInfo()!=null
                && mApp.userProfile.getUserInfo().getLevel()==1
                && !StringUtils.isEmpty(workerCompanyCode)){
            if(mApp.userProfile.getUserInfo().getCompanyCodeList()!=null &&
                mApp.userProfile.getUserInfo().getCompanyCodeList().size()>0){
                List<String> datasetcount = new ArrayList<>();
                for(int i=0;i<mApp.userProfile.getUserInfo().getCompanyCodeList().size();i++){
                    // Entries at other levels are skipped. For example, entries A at level 2, B at
                    // level 3 and C at level 2 give names [A, C] and codes [A, C]; a worker code
                    // "c" then sets mCompanyIndex to 1.
                    if(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getLevel() == 2){
                        String code = mApp.userProfile.getUserInfo().getCompanyCodeList()
                                .get(i).getLoginId().toUpperCase();
                        datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList()
                                .get(i).getUserName());
                        mCompanyCodeList.add(code);
                        // Both sides are upper-cased, so the match ignores case. If two entries
                        // have the same code, the later one wins.
                        if(workerCompanyCode.toUpperCase().equals(code)){
                            mCompanyIndex = datasetcount.size()-1;
                        }
                    }
                }
                if(mCompanyIndex>= 0 && datasetcount.size()>0){
                    mSpinner.attachDataSource(datasetcount);
                    mSpinner.setSelectedIndex(mCompanyIndex);
                    mSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                        @Override
                        public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                            // Picking the company the worker is already in does nothing.
                            if (position != mCompanyIndex){
                                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                String message = "您确定要将"+workerName+"迁移到"+
                                        parent.getSelectedItem().toString()+"吗？";
                                builder.setMessage(message);
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // position is used as the index into mCompanyCodeList,
                                        // because the spinner and that list share the same order.
                                        queryWorkerMigration(position);
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Cancelling puts the spinner back on the current company,
                                        // so what is shown matches the last known state.
                                        mSpinner.setSelectedIndex(mCompanyIndex);
                                    }
                                });
                                builder.show();
                            }
                        }
                    });
                }
                else {
                    mSpinner.setVisibility(View.GONE);
                }
            }
            else {
                mSpinner.setVisibility(View.GONE);
            }
        }
        else {
            mSpinner.setVisibility(View.GONE);
        }
        // Loads the avatar at 50 by 50 with a circular crop, and shows the placeholder image while
        // loading or if the load fails.
        if(!TextUtils.isEmpty(workerPic)){
            Uri imageUri = Uri.parse(workerPic);
            Glide.with(this).load(imageUri)
                    .placeholder(R.drawable.item_bg_worker_icon)
                    .error(R.drawable.item_bg_worker_icon)
                    .override(50,50)
                    .bitmapTransform(new CropCircleTransformation(this))
                    .into(icon_crane_head);
        }
        worker_info_name.setText(workerName);
        worker_info_name.setTag(workerName);
        worker_info_phone.setText(workerPhone);
    }

    /**
     * Returns the worker id read from the extras, or null if none was passed.
     */
    public String getWorkerGuid(){
        return workerGuid;
    }
    private void initViewPage(){
        // The pager's tabs come from this title array, and TAG is handed to the adapter with it.
        BasePageAdapter adapter = new BasePageAdapter(getSupportFragmentManager(), R.array.Activity_worker_details_viewpager_titles,TAG);
        worker_details_viewPager.setAdapter(adapter);
        worker_details_indicator.setViewPager(worker_details_viewPager);
        setTabPagerIndicator();
        // All three callbacks are empty, so changing pages has no side effect here.
        worker_details_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // TabPagerIndicator指示器风格设置
    private void setTabPagerIndicator(){
        worker_details_indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME);
        worker_details_indicator.setDividerColor(getResources().getColor(R.color.transparent));
        worker_details_indicator.setDividerPadding(10);
        worker_details_indicator.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
        worker_details_indicator.setTextColorSelected(getResources().getColor(R.color.black));
        worker_details_indicator.setTextColor(getResources().getColor(R.color.black));
        worker_details_indicator.setTextSizedp(16);
        worker_details_indicator.setUnderlineColor(R.color.text_hint);
        worker_details_indicator.setIndicatorHeight(10);
        worker_details_indicator.setIndicatorPaddingLeft(10);
        worker_details_indicator.setIndicatorPaddingRight(10);
    }

    /*
        人员迁移
     */
    private void queryWorkerMigration(int pos){
        // The wait dialog stays up until onNext, onError or onCompleted dismisses it.
        WaitDialog.show(this,"正在迁移");
        // The request body is JSON with companyCode set to the chosen code and id set to
        // workerGuid.
        Map<String, Object> maps = new HashMap<>();
        maps.put("companyCode",mCompanyCodeList.get(pos));
        maps.put("id",workerGuid);
        RequestBody body = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"),
                JsonUtil.toJsonString(maps));
        // The request runs on the io scheduler and its callbacks run on the main thread, where
        // they update the spinner and show toasts.
        MyApplication.getInstance().getOkHttpApi().getCommonService()
                .getWorkerMigration(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkerMigrationBean>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted dismisses the dialog again after onNext, which has already
                        // dismissed it once.
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        ToastUtil.showToastShort("迁移失败");
                        // A failed request resets the spinner, leaving mCompanyIndex unchanged.
                        mSpinner.setSelectedIndex(mCompanyIndex);
                    }

                    @Override
                    public void onNext(WorkerMigrationBean result) {
                        WaitDialog.dismiss();
                        try{
                            // Only code 0 with data true counts as success; a null data value is
                            // treated as failure.
                            if(result.getCode() == 0 && result.getData()!=null && result.getData()){
                                ToastUtil.showToastShort("迁移成功");
                                // After this, reselecting the new company is ignored, and later
                                // cancels or failures revert to it.
                                mCompanyIndex = pos;
                            }
                            else {
                                ToastUtil.showToastShort("迁移失败");
                                mSpinner.setSelectedIndex(mCompanyIndex);
                            }
                        }catch (Exception e){
                            ToastUtil.showToastShort("迁移失败");
                            mSpinner.setSelectedIndex(mCompanyIndex);
                        }
                    }
                });
    }

    @OnClick({R.id.icon_left})
    public void onClick(View view){
        // Only the back icon is handled here, and it closes the screen.
        switch (view.getId()){
            case R.id.icon_left:
                finish();
                break;
        }
    }
}
