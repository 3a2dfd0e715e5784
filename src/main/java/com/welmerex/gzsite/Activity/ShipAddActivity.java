/*
 * Collects a new ship record from a form (name, ship type from a server-loaded spinner, team,
 * phone, effective date) plus up to six pictures, and posts it as one multipart request. Startup
 * sets up the title bar and a three-column picture grid, then fetches the ship types; the
 * spinner's listener keeps mShipType in step with the choice. picFiles, selectedPictures and
 * NOW_SELECT_COUNT are shared state: the first NOW_SELECT_COUNT entries of picFiles are the chosen
 * pictures in selector order, followed by one trailing photoFile entry that becomes the add slot
 * in the grid. setFile rebuilds that state from the selector result, and setData turns it into
 * grid items.
 */
package com.welmerex.gzsite.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.TaskPicAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Loadmore.TestImageLoader;
import com.welmerex.gzsite.Model.BaseIntResponse;
import com.welmerex.gzsite.Model.PicBean;
import com.welmerex.gzsite.Model.ShipTypeBean;
import com.welmerex.gzsite.Model.UserViewInfo;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.BitmapUtil;
import com.welmerex.gzsite.Util.DateUtils;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.xuexiang.xutil.common.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.arvin.selector.SelectorHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShipAddActivity extends SuperActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_ship_add;
    }

    public MyApplication mApp;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.text_name)
    EditText textName;
    @BindView(R.id.text_ranks)
    EditText textRanks;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_phone)
    EditText textPhone;
    @BindView(R.id.spinner_type)
    Spinner mSpinnerType;
    @BindView(R.id.rv_task_pic)
    RecyclerView rvTaskPic;
    @BindView(R.id.bt_select)
    Button btSelect;
    TaskPicAdapter taskPicAdapter;
    /**
     * Trailing entry appended after the chosen pictures in picFiles; the grid item built from it
     * is the add-picture slot.
     */
    private File photoFile;
    /**
     * Request code that onActivityResult matches to recognise the picture selector's result.
     */
    private static final int REQUEST_CODE_SELECT_IMG = 1001;
    /**
     * Upper bound passed to the selector, and also the index that setData and ZoomPicture skip, so
     * the add slot disappears once six pictures are chosen.
     */
    public int MAX_SELECT_COUNT = 6;
    /**
     * Number of real pictures in picFiles, which is also the grid position of the add slot.
     */
    public int NOW_SELECT_COUNT = 0;
    /**
     * Pictures to upload, index-aligned with selectedPictures, always followed by the photoFile
     * slot entry.
     */
    public List<File> picFiles = new ArrayList<>();
    /**
     * Grid items, cleared and refilled from picFiles on every setData call.
     */
    List<PicBean> picBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    private void initView() {
        text_context.setText("新增船舶");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        mApp = ((MyApplication) getApplicationContext());

        // Asks the parent not to intercept touch events, so the grid receives them.
        rvTaskPic.getParent().requestDisallowInterceptTouchEvent(true);
        rvTaskPic.setLayoutManager(new GridLayoutManager(this, 3));
        rvTaskPic.setHasFixedSize(true);
        rvTaskPic.setItemAnimator(new DefaultItemAnimator());
        initPicAdapter();
        queryShipType();
    }

    private void initPicAdapter(){
        taskPicAdapter = new TaskPicAdapter(this);
        rvTaskPic.setAdapter(taskPicAdapter);
        rvTaskPic.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position NOW_SELECT_COUNT is the add slot: with two pictures, positions 0 and 1
                // open the preview and position 2 opens the selector, which is given the current
                // selection.
                if (position==NOW_SELECT_COUNT){//相册
                    SelectorHelper.selectPictures(ShipAddActivity.this, MAX_SELECT_COUNT, true, selectedPictures, REQUEST_CODE_SELECT_IMG);
                }else {//查看图片
                    ZoomPicture(position);
                }
            }
        });
        taskPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the same index from both lists, which relies on setFile having built
                // picFiles from selectedPictures in order; the slot then shifts left and the count
                // drops, so the slot position still matches.
                selectedPictures.remove(position);
                picFiles.remove(position);
                NOW_SELECT_COUNT = NOW_SELECT_COUNT - 1;
                setData(picFiles);
            }
        });

        // With only the trailing entry, the grid shows just the add slot at position 0, matching a
        // count of 0.
        picFiles.add(photoFile);
        setData(picFiles);
    }

    @OnClick({R.id.icon_left, R.id.text_time, R.id.bt_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.text_time:
                chooseStartDate();

                break;
            case R.id.bt_select://提交
                // Name and type are required; team, phone and date are optional and are only sent
                // when filled in.
                if (TextUtils.isEmpty(textName.getText())){
                    ToastUtil.showToastShort("请输入船舶名称");
                    return;
                }
                // mShipType stays empty until a real type is picked, including while the spinner
                // sits on its trailing prompt item.
                if (StringUtils.isEmpty(mShipType)){
                    ToastUtil.showToastShort("请选择船舶类型");
                    return;
                }
                //弹框,确定提交
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("您确定要增加此船舶信息吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Submission starts only after the user confirms; the negative button just
                        // closes the dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                submitData();//提交数据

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
                break;
        }
    }
    //提交数据
    private void submitData() {
        // The wait dialog is dismissed in every subscriber callback below, whichever outcome
        // arrives.
        WaitDialog.show(ShipAddActivity.this,"正在上传");
        Map<String, RequestBody> externalFileParameters = new HashMap<>();
        // Each text field goes in as a text/plain part keyed by its server field name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), mApp.userProfile.getUserInfo().getCompanyCode());
        externalFileParameters.put("companyCode", requestBody);
        RequestBody requestBody5 = RequestBody.create(MediaType.parse("text/plain"), textName.getText().toString());
        externalFileParameters.put("shipName", requestBody5);
        RequestBody requestBody6 = RequestBody.create(MediaType.parse("text/plain"), mShipType);
        externalFileParameters.put("shipType", requestBody6);

        if (!StringUtils.isEmpty(textRanks.getText().toString())){
            RequestBody requestBody7 = RequestBody.create(MediaType.parse("text/plain"), textRanks.getText().toString());
            externalFileParameters.put("team", requestBody7);
        }
        if (!StringUtils.isEmpty(textPhone.getText().toString())){
            RequestBody requestBody8 = RequestBody.create(MediaType.parse("text/plain"), textPhone.getText().toString());
            externalFileParameters.put("phone", requestBody8);
        }
        if (!StringUtils.isEmpty(textTime.getText().toString())){
            RequestBody requestBody9 = RequestBody.create(MediaType.parse("text/plain"), textTime.getText().toString());
            externalFileParameters.put("effectiveTime", requestBody9);
        }

        // More than one entry means at least one real picture besides the trailing slot; with only
        // the slot, no file parts are added.
        if (picFiles.size()>1) {
            //上传压缩后的照片
            List<File> zipFile = BitmapUtil.getCompressionImage(ShipAddActivity.this,picFiles,true);

            for (int i = 0; i < zipFile.size(); i++) {
                RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), zipFile.get(i));
                // The embedded quotes make the key close the part name and append a filename
                // attribute; because each key includes the file path, every picture gets its own
                // map entry instead of overwriting the previous one.
                externalFileParameters.put("files\"; filename=\"" + zipFile.get(i).getPath(), requestBody1);

            }
        }

        Observable uploadObservable = mApp.getOkHttpApi().getCommonService().addShipInfo(externalFileParameters);
        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // callbacks can show toasts and close the screen.
        uploadObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new rx.Subscriber<BaseIntResponse>() {
                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        ToastUtil.showToastShort("网络异常！");
                    }

                    @Override
                    public void onNext(BaseIntResponse result) {
                        WaitDialog.dismiss();
                        if (result != null) {
                            // Code 0 means success: the server message is shown and the screen
                            // closes one second later, leaving time for the toast to appear.
                            if (result.getCode() == 0) {
                                ToastUtil.showToastShort(result.getMessage());
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        finish();
                                    }
                                }, 1000);
                            } else {
                                ToastUtil.showToastShort(result.getMessage());
                            }
                        } else {
                            ToastUtil.showToastShort("网络异常");
                        }
                    }
                });
    }

    private String mShipType="";
    private void queryShipType() {
        // Ship types are requested with an empty JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        Observable uploadObservable = mApp.getOkHttpApi().getCommonService().getShipTypeList(requestBody);
        uploadObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new rx.Subscriber<ShipTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(ShipTypeBean result) {
                        try{
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    // A missing or empty list leaves the spinner without items, so
                                    // submission stays blocked by the type check.
                                    if (result.getData()!=null && result.getData().size()>0){
                                        // One extra slot holds the prompt at the end: three types
                                        // give mItems of length 4, with the types at indices 0 to
                                        // 2 and the prompt at index 3.
                                        String[] mItems = new String[result.getData().size()+1];
                                        for (int i=0;i<result.getData().size();i++){
                                            mItems[i] = result.getData().get(i).getType_name();
                                        }
                                        mItems[mItems.length-1] = "请选择船舶类型";
                                        ArrayAdapter<String> adapterone = new ArrayAdapter<String>(ShipAddActivity.this, R.layout.my_spinner, mItems) {
                                            @Override
                                            public View getView(int position, View convertView, ViewGroup parent) {
                                                return super.getView(position, convertView, parent);
                                            }
                                            //最后一项为提示文字,不在下拉列表中显示
                                            @Override
                                            public int getCount() {
                                                int count = super.getCount();
                                                return count > 0 ? count - 1 : count;
                                            }
                                        };
                                        adapterone.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        mSpinnerType.setAdapter(adapterone);
                                        mSpinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                                // Positions below the prompt index map straight onto
                                                // result.getData(), because mItems copies that list
                                                // in order; selecting the prompt index clears
                                                // mShipType.
                                                if (pos<mItems.length-1){
                                                    mShipType = result.getData().get(pos).getType_name();
                                                }else {
                                                    mShipType = "";
                                                }
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {
                                            }
                                        });

                                        // Starts on the trailing prompt, so mShipType stays empty
                                        // until the user picks a real type.
                                        mSpinnerType.setSelection(mItems.length-1);
                                    }
                                } else{
                                    ToastUtil.showToastShort(result.getMessage());
                                }
                            } else {
                                ToastUtil.showToastShort("网络数据有异常");
                            }
                    }catch (Exception e){
                            // Any exception while building the spinner is reported as a parse
                            // error instead of propagating.
                            ToastUtil.showToastShort("数据解析错误");
                        }
            }

        });

    }
    private void chooseStartDate() {
        DateTimePicker picker = new DateTimePicker(this, -1);
        // Selectable dates span fifty years either side of the current year, and the picker opens
        // on today at 00:00.
        picker.setDateRangeStart(DateUtils.getTodayYear() - 50, 1, 1);
        picker.setDateRangeEnd(DateUtils.getTodayYear() + 50, 1, 1);
        picker.setTopLineColor(0x995372FC);
        picker.setLabelTextColor(0xFF5372FC);
        picker.setDividerColor(0xFF5372FC);
        picker.setSelectedItem(DateUtils.getTodayYear(), DateUtils.getTodayMonth(), DateUtils.getTodayDay(),0,0);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Only year, month and day are kept, joined with dashes as the picker supplies
                // them; hour and minute are dropped.
                String time = year + "-" + month + "-" + day ;
                textTime.setText(time);
            }
        });
        picker.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the selector's own request with an OK result is handled; a cancelled selection
        // leaves the pictures unchanged.
        if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == RESULT_OK) {//拍照或相册
            if (data == null) {
                return;
            }
            setFile(data);//更新存放拍到的照片或选择的相册的集合
            setData(picFiles);//更新界面
        }
    }
    private ArrayList<String> selectedPictures = new ArrayList<>();
    private void setFile(Intent data) {
        // A null or empty returned list keeps the previous selection, and if there is still none,
        // picFiles is left untouched.
        ArrayList<String> backPictures = data.getStringArrayListExtra("key_back_pictures");
        if (backPictures != null && backPictures.size() > 0) {
            selectedPictures.clear();
            selectedPictures.addAll(backPictures);
        }
        if (selectedPictures.isEmpty()) {
            return;
        }
        // Rebuilds picFiles from scratch so it matches selectedPictures index for index, then
        // re-appends the slot; three returned paths give four entries and a count of 3.
        picFiles.clear();
        NOW_SELECT_COUNT = 0;
        for (int i = 0; i < selectedPictures.size(); i++) {
            File file = new File(selectedPictures.get(i));
            picFiles.add(file);
            NOW_SELECT_COUNT = NOW_SELECT_COUNT + 1;
        }
        picFiles.add(photoFile);
    }

    /**
     * Builds one grid item per entry and flags only the final entry as last; the entry at index
     * MAX_SELECT_COUNT is skipped, so six pictures plus the slot (seven entries) give six items
     * and no add slot.
     */
    private void setData(List<File> data) {
        picBeans.clear();
        for (int i = 0; i < data.size(); i++) {
            PicBean picBean = new PicBean();
            picBean.setFile(data.get(i));
            if (i + 1 == data.size()) {
                picBean.setIslast(true);
            } else {
                picBean.setIslast(false);
            }
            if (i!=MAX_SELECT_COUNT){
                picBeans.add(picBean);
            }
        }
        taskPicAdapter.setNewData(picBeans);
        taskPicAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a full-screen preview starting at the tapped position; the list leaves out the
     * trailing slot and index MAX_SELECT_COUNT, and because real pictures fill the first
     * positions, the tapped grid position indexes the list directly.
     */
    public void ZoomPicture(int position) {
        //设置图片加载工具
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        List<UserViewInfo> list=new ArrayList<>();
        if (picFiles.isEmpty()){
            return;
        }
        for (int i=0;i<picFiles.size();i++){
            // Each picture is identified by its file path string, used both as its info and as its
            // URL.
            UserViewInfo userViewInfo = new UserViewInfo(String.valueOf(picFiles.get(i)));
            userViewInfo.setUrl(String.valueOf(picFiles.get(i)));
            if(i!=MAX_SELECT_COUNT && i!=(picFiles.size()-1)) {
                list.add(userViewInfo);
            }
        }
        GPreviewBuilder.from(this).setData(list).setCurrentIndex(position).setSingleFling(false).setDrag(false).setType(GPreviewBuilder.IndicatorType.Dot).start();//开始预览
    }
}
