/*
 * Builds an emergency report from a type picked among radio buttons loaded from the server, up to
 * six attached pictures, a typed description, and the device position from a continuous AMap
 * location client. `picFiles`, `selectedPictures` and `NOW_SELECT_COUNT` are kept in step by the
 * picker, editor, delete and upload paths. `picFiles` always ends with the `photoFile` entry,
 * which the grid shows as its add-picture cell. `onLocationChanged` writes `lat`, `lng` and
 * `place`, which the submit button's checks and the upload read later. `onCreate` must run
 * `initView` before `initData`, because `initView` sets `mApp`, which the network call uses.
 */
package com.welmerex.gzsite.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.TaskPicAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Loadmore.TestImageLoader;
import com.welmerex.gzsite.Model.BaseRoot;
import com.welmerex.gzsite.Model.DoTaskListBean;
import com.welmerex.gzsite.Model.EmergencyTypeBean;
import com.welmerex.gzsite.Model.PicBean;
import com.welmerex.gzsite.Model.UserViewInfo;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.BitmapUtil;
import com.welmerex.gzsite.Util.PhotoPickerDialog;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.TypeRadioGroup;
import com.kongzue.dialog.v3.WaitDialog;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.kareluo.imaging.IMGEditActivity;

import net.arvin.selector.SelectorHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**应急上报
 *
 */
public class EmergencyReportActivity extends SuperActivity implements AMapLocationListener,LocationSource {
    private MapView mMapView = null;
    @BindView(R.id.rv_task_pic)
    RecyclerView rv_task_pic;
    TaskPicAdapter adapter;
    private MyApplication mApp;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    @BindView(R.id.warn_red_dot)
    ImageView warn_red_dot;
    private AMap aMap;
    private PhotoPickerDialog dialog;
    @BindView(R.id.type_radio_group)
    TypeRadioGroup type_radio_group;
    /**
     * Index into `list_tag`, set from the tag of the tapped radio button. It starts at 0, so a
     * submit with no type tapped reports the first loaded type.
     */
    public int  tags;
    /**
     * Cap on attached pictures. It is passed to the picker, and `setRvData` and `ZoomPicture` also
     * treat index 6 as the slot to drop.
     */
    public int MAX_SELECT_COUNT = 6;
    /**
     * Number of real pictures, not counting the trailing `photoFile` entry. It therefore equals
     * the position of the add cell in the grid.
     */
    public int NOW_SELECT_COUNT = 0;
    /**
     * Selected picture files followed by one trailing `photoFile` entry. A size of 1 therefore
     * means no picture is attached.
     */
    public List<File> picFiles = new ArrayList<>();
    List<PicBean> picBeans=new ArrayList<>();
    private static final int REQUEST_CODE_SELECT_IMG = 1001;//从相册选定图片
    private static final int REQUEST_CODE_CAPTURE = 1002;//从相机拍摄图片
    public static final int REQ_CHANGE_PHOTO = 1003;
    private File photoFile;
    DoTaskListBean.DataBean.ListBean lastBean;
    List<EmergencyTypeBean.DataBean> list_tag;
    @BindView(R.id.text_note)
    TextView text_note;
    /**
     * Lets only the first successful fix move the camera and fill `place`.
     */
    boolean isFirstLoc = true;
    /**
     * Address text built from the first fix. While it is empty, the submit button shows the
     * location-failed dialog instead of uploading.
     */
    private String place=null;
    private String lat=null;
    private String lng=null;
    /**
     * Taken from the launching intent's "msgid" extra. Being non-null selects `setData` over
     * `submitData` when the report is confirmed.
     */
    private String messageid=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView = (MapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);// 此方法必须调用
        // `initView` must come first. It assigns `mApp` and the location client that `initData`
        // and the callbacks depend on.
        initView();
        // Asks the grid's parent not to intercept touches, so taps on picture cells reach the
        // RecyclerView.
        rv_task_pic.getParent().requestDisallowInterceptTouchEvent(true);
        rv_task_pic.setLayoutManager(new GridLayoutManager(this, 3));
        rv_task_pic.setHasFixedSize(true);
        rv_task_pic.setItemAnimator(new DefaultItemAnimator());
        initPicAdapter();
        initData();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_emergency_report;
    }

    private void initView() {
        messageid=getIntent().getStringExtra("msgid");
        mApp = (MyApplication) getApplication();
        dialog = new PhotoPickerDialog(this);
        text_context.setText("应急上报");
        icon_left.setImageResource(R.drawable.back);
        icon_left.setVisibility(View.VISIBLE);
        icon_right.setVisibility(View.INVISIBLE);
        warn_red_dot.setVisibility(View.INVISIBLE);
        setSpacing(type_radio_group, 12, 1);
        // Each radio button's tag is its index in `list_tag` (set in `initData`). The text parsed
        // here is therefore a list index, not a server id.
        type_radio_group.setListener(new TypeRadioGroup.OnclickListener() {
            //text为被选按钮的标签（类型序号）
            @Override
            public void OnText(String text) {
                tags=Integer.parseInt(text);
            }
        });

        //初始化定位
        if (aMap == null) {
            // The map is taken only once. Its location source is this activity, so `activate` and
            // `deactivate` hand over the listener that the first fix notifies.
            aMap = mMapView.getMap();
            UiSettings mUiSettings=aMap.getUiSettings();
            aMap.setLocationSource(this);// 设置定位监听
            mUiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        }

        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());    //设置定位回调监听
        mLocationClient.setLocationListener(this);    //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();    // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        // 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        // 设置定位模式为AMapLocationMode.Device_Sensors，仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);    // 设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);    // 设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);    // 设置是否强制刷新WIFI，默认为true，强制刷新。
        mLocationOption.setWifiActiveScan(true);    // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);    // 设置定位间隔,单位毫秒,默认为2000ms，有效最小间隔为1000ms
        // At 10000 ms with continuous mode on, fixes keep arriving about every ten seconds until
        // `onDestroy` stops the client.
        mLocationOption.setInterval(10000);    // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);    // 启动定位
        mLocationClient.startLocation();
        prl_view.setColorSchemeResources(R.color.colorPrimary);
        //监听滑动
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the type list. `initData` clears the old buttons first,
                // so a refresh replaces them rather than appending.
                initData();
            }
        });
    }

    private void setSpacing(TypeRadioGroup trg, int widthdp, int heightdp) {
        trg.setHorizontalSpacing(widthdp);
        trg.setVerticalSpacing(heightdp);
    }

    /**
     * Sets up the picture grid. Tapping the cell at `NOW_SELECT_COUNT` opens the picker, any other
     * cell opens the preview, and a child click deletes that picture.
     */
    private void initPicAdapter(){
        adapter = new TaskPicAdapter(EmergencyReportActivity.this);
        rv_task_pic.setAdapter(adapter);
        rv_task_pic.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // With two pictures, `picFiles` is `[a, b, photoFile]`. Position 2 is the add cell
                // and opens the picker, while positions 0 and 1 open the preview.
                if (position ==NOW_SELECT_COUNT) {
                    SelectorHelper.selectPictures(EmergencyReportActivity.this, MAX_SELECT_COUNT, true, selectedPictures, REQUEST_CODE_SELECT_IMG);
                } else {
                    ZoomPicture(position);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The same position is removed from both lists and the count is decremented. This
                // keeps the add cell at index `NOW_SELECT_COUNT` and the paths aligned with the
                // files.
                selectedPictures.remove(position);
                picFiles.remove(position);
                NOW_SELECT_COUNT--;
                setRvData(picFiles);
            }
        });
        // Seeds the list with the trailing entry only, so the grid starts with a single add cell
        // at position 0.
        picFiles.add(photoFile);
        setRvData(picFiles);
    }
    /**
     * Fetches the incident types on an IO thread and builds one radio button per type on the main
     * thread. `list_tag` stays null until a successful response arrives.
     */
    private void  initData(){
        // Clears the buttons before the request, so on failure the group stays empty.
        type_radio_group.removeAllViews();
        prl_view.setRefreshing(true);
        mApp.getOkHttpApi().getCommonService().getEmergencyResultType().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()
        ).subscribe(new Subscriber<EmergencyTypeBean>() {
            @Override
            public void onCompleted() {
                prl_view.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                prl_view.setRefreshing(false);
                ToastUtil.showToastShort("网络异常");

            }

            @Override
            public void onNext(EmergencyTypeBean result) {
                if (result!=null){
                    if (result.getCode()==0){
                        list_tag=result.getData();
                        for(int i=0;i<list_tag.size();i++){
                            RadioButton radioButton = (RadioButton)
                                    getLayoutInflater().inflate(R.layout.radiobutton_addtype, null);
                            radioButton.setText(list_tag.get(i).getType());
                            // The tag is the loop index, which `OnText` later parses back into
                            // `tags`.
                            radioButton.setTag(i);
                            type_radio_group.addView(radioButton);
                        }
                    }
                    else {
                        ToastUtil.showToastShort("请求失败");
                    }
                }
                else {
                    ToastUtil.showToastShort("返回失败");
                }

            }
        });

    }
    /**
     * Uploads the report with the intent's message id. Apart from the `msgId` part, it matches
     * `submitData`.
     */
    private void setData(){
        WaitDialog.show(EmergencyReportActivity.this,"正在上传");
        String note=text_note.getText().toString().trim();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date=new Date();
        // The title is the current time as yyyy-MM-dd HH:mm:ss followed directly by the chosen
        // type name, with no separator.
        String title=df.format(date)+list_tag.get(tags).getType();
        Map<String, RequestBody> externalFileParameters = new HashMap<>();
        RequestBody crashCreater=RequestBody.create(MediaType.parse("text/plain"), mApp.userProfile.getUserId());
        RequestBody crashEventName=RequestBody.create(MediaType.parse("text/plain"),title);
        RequestBody crashEventPos=RequestBody.create(MediaType.parse("text/plain"),place);
        RequestBody crashPoslat=RequestBody.create(MediaType.parse("text/plain"),lat);
        RequestBody crashPoslng=RequestBody.create(MediaType.parse("text/plain"),lng);
        RequestBody crashEvenType=RequestBody.create(MediaType.parse("text/plain"),list_tag.get(tags).getId());
        RequestBody crashDesc=RequestBody.create(MediaType.parse("text/plain"),note);
        RequestBody msgid=RequestBody.create(MediaType.parse("text/plain"),messageid);
        // Drops the trailing `photoFile` entry so only real pictures are compressed and sent.
        // Every failure branch below appends it back to restore the add cell.
        if (picFiles.size()>0){
            picFiles.remove(picFiles.size()-1);
        }
        List<File> files = BitmapUtil.getCompressionImage(this,picFiles, true);//将选中的图片文件压缩成压缩后的File对象
        File picFile;
        RequestBody requestBody;
        for ( int i=0;i<files.size();i++){
            picFile =files.get(i);
            requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), picFile);//生成dataRequestBody
            // The key closes the part name and appends a filename attribute holding the file path.
            // Distinct paths give distinct keys, so each image gets its own map entry; two files
            // with the same path would overwrite each other.
            externalFileParameters.put("crashEventImage\"; filename=\"" + picFile.getPath(),requestBody);
        }

        externalFileParameters.put("crashCreater", crashCreater);
        externalFileParameters.put("crashEventName", crashEventName);
        externalFileParameters.put("crashEventPos", crashEventPos);
        externalFileParameters.put("crashPoslat", crashPoslat);
        externalFileParameters.put("crashPoslng", crashPoslng);
        externalFileParameters.put("crashTypeId", crashEvenType);
        externalFileParameters.put("crashEventDesc", crashDesc);
        externalFileParameters.put("msgId", msgid);
        // The response arrives on the main thread. A code of 0 shows success and finishes the
        // activity after one second, and any other outcome keeps the screen open.
        mApp.getOkHttpApi().getCommonService().ReportCommit(externalFileParameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseRoot>() {
            @Override
            public void onCompleted() {
                WaitDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                WaitDialog.dismiss();
                // Puts the trailing entry back, because it was removed before the upload.
                picFiles.add(photoFile);
                ToastUtil.showToastShort("网络异常！");

            }

            @Override
            public void onNext(BaseRoot result) {
                WaitDialog.dismiss();
                if (result!=null){
                    if (result.getCode()==0){
                        ToastUtil.showToastShort("成功提交！");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);

                    }else {
                        picFiles.add(photoFile);
                        ToastUtil.showToastShort("失败！");
                    }
                }
                else {
                    picFiles.add(photoFile);
                    ToastUtil.showToastShort("抱歉，未成功！");
                }
            }
        });
    }
    /**
     * Same upload as `setData`, used when no "msgid" extra was given. The `msgId` part is then
     * sent as an empty string.
     */
    private void submitData(){
        WaitDialog.show(EmergencyReportActivity.this,"正在上传");
        String note=text_note.getText().toString().trim();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date=new Date();
        String title=df.format(date)+list_tag.get(tags).getType();
        Map<String, RequestBody> externalFileParameters = new HashMap<>();
        RequestBody crashCreater=RequestBody.create(MediaType.parse("text/plain"), mApp.userProfile.getUserId());
        RequestBody crashEventName=RequestBody.create(MediaType.parse("text/plain"),title);
        RequestBody crashEventPos=RequestBody.create(MediaType.parse("text/plain"),place);
        RequestBody crashPoslat=RequestBody.create(MediaType.parse("text/plain"),lat);
        RequestBody crashPoslng=RequestBody.create(MediaType.parse("text/plain"),lng);
        RequestBody crashEvenType=RequestBody.create(MediaType.parse("text/plain"),list_tag.get(tags).getId());
        RequestBody crashDesc=RequestBody.create(MediaType.parse("text/plain"),note);
        RequestBody msgid=RequestBody.create(MediaType.parse("text/plain"),"");
        if (picFiles.size()>0){
            picFiles.remove(picFiles.size()-1);
        }
        List<File> files = BitmapUtil.getCompressionImage(this,picFiles, true);//将选中的图片文件压缩成压缩后的File对象
        File picFile;
        RequestBody requestBody;
        for ( int i=0;i<files.size();i++){
            picFile =files.get(i);
            requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), picFile);//生成dataRequestBody
            externalFileParameters.put("crashEventImage\"; filename=\"" + picFile.getPath(),requestBody);
        }
        externalFileParameters.put("crashCreater", crashCreater);
        externalFileParameters.put("crashEventName", crashEventName);
        externalFileParameters.put("crashEventPos", crashEventPos);
        externalFileParameters.put("crashPoslat", crashPoslat);
        externalFileParameters.put("crashPoslng", crashPoslng);
        externalFileParameters.put("crashTypeId", crashEvenType);
        externalFileParameters.put("crashEventDesc", crashDesc);
        externalFileParameters.put("msgId", msgid);
        mApp.getOkHttpApi().getCommonService().ReportCommit(externalFileParameters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseRoot>() {
            @Override
            public void onCompleted() {
                WaitDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                WaitDialog.dismiss();
                picFiles.add(photoFile);
                ToastUtil.showToastShort("网络异常！");

            }

            @Override
            public void onNext(BaseRoot result) {
                WaitDialog.dismiss();
                if (result!=null){
                    if (result.getCode()==0){
                        ToastUtil.showToastShort("成功提交！");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);

                    }else {
                        picFiles.add(photoFile);
                        ToastUtil.showToastShort("失败！");
                    }
                }
                else {
                    picFiles.add(photoFile);
                    ToastUtil.showToastShort("抱歉，未成功！");
                }

            }
        });
    }

    AMapLocationClient mLocationClient;
    AMapLocationClientOption mLocationOption;
    OnLocationChangedListener mListener;

    /**
     * File paths of the selected pictures, index-aligned with the real entries of `picFiles`.
     */
    private ArrayList<String> selectedPictures = new ArrayList<>();

    /**
     * The submit branch checks in order: at least one picture, types loaded, non-empty
     * description, then a known address. The first failing check shows its message and returns,
     * and only after all pass is the confirmation dialog shown.
     */
    @Nullable
    @OnClick({R.id.btn_submit_task,R.id.icon_left})
    public  void  onClick(View v){
        switch (v.getId()){
            case R.id.icon_left:
                finish();
                break;
            case  R.id.btn_submit_task:
                // A size of 1 or less means `picFiles` holds at most the trailing entry, so no
                // picture was chosen.
                if(picFiles.size() <= 1){
                    ToastUtil.showToastShort("请至少选择一个图片！");
                    return;
                }
                // Only checks that the type list loaded. A type index is always available because
                // `tags` defaults to 0.
                if (list_tag == null){
                    ToastUtil.showToastShort("请选择所属类型！");
                    return;
                }
                if (TextUtils.isEmpty(text_note.getText().toString().trim())){
                    ToastUtil.showToastShort("请填写问题描述！");
                    return;
                }
                // `place` is filled only by the first successful fix, so it is empty until the
                // location client has reported once.
                if (TextUtils.isEmpty(place)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(EmergencyReportActivity.this);
                    builder.setTitle("定位失败！" );
                    builder.setMessage("请打开GPS定位并点击定位按钮！" );
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    builder.show();
                    return;
                }
                AlertDialog.Builder builder1 = new AlertDialog.Builder(EmergencyReportActivity.this);
                builder1.setMessage("您确定要上报吗？" );
                builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The presence of a message id from the intent decides which upload
                        // variant sends the report.
                        if (messageid!=null){
                            setData();
                        }else {
                            submitData();
                        }

                    }
                });
                builder1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder1.show();
                break;
        }
    }


    /**
     * Handles three results. Picker results rebuild the whole picture list, capture results open
     * the image editor on `photoFile`, and editor results append one edited picture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            setFile(data);
            setRvData(picFiles);
        }else if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK) {
            // The captured image is not added directly. It is passed to `IMGEditActivity`, whose
            // result comes back under `REQ_CHANGE_PHOTO`.
            Intent intent = new Intent(EmergencyReportActivity.this, IMGEditActivity.class);
            try {
                Uri uri = Uri.fromFile(photoFile);
                intent.putExtra("IMAGE_URI", uri);
                startActivityForResult(intent, REQ_CHANGE_PHOTO);

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }else  if (requestCode == 101 && resultCode == 102) {
        }
        else if (requestCode == REQ_CHANGE_PHOTO  && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String path = data.getStringExtra("path");
            File file = null;
            if (!TextUtils.isEmpty(path)) {
                file = new File(path);
            }
            if (file != null && file.exists()) {
                // Removes the trailing entry, adds the edited file, then re-appends the trailing
                // entry. For example, `[a, photoFile]` becomes `[a, edited, photoFile]`, and the
                // count goes from 1 to 2.
                picFiles.remove(picFiles.size()-1);
                picFiles.add(file);
                picFiles.add(photoFile);
                selectedPictures.add(path);
                NOW_SELECT_COUNT++;
                setRvData(picFiles);
            }

        }
    }
    /**
     * Rebuilds the adapter's beans from the file list and marks only the last one as the last
     * cell.
     */
    private void setRvData(List<File> data ){
        picBeans.clear();
        for (int i=0;i<data.size();i++){
            PicBean  picBean=new PicBean();
            picBean.setFile(data.get(i));
            if (i+1==data.size()){
                picBean.setIslast(true);

            }
            else {
                picBean.setIslast(false);
            }
            // Index 6 is skipped. With six pictures, the list `[p0…p5, photoFile]` shows only
            // `p0`–`p5`, so the add cell disappears at the cap.
            if (i!=MAX_SELECT_COUNT){
                picBeans.add(picBean);
            }
        }
        adapter.setNewData(picBeans);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the picture list with the picker's returned paths and appends the trailing entry.
     */
    private void setFile(Intent data){
        ArrayList<String> backPics = data.getStringArrayListExtra("key_back_pictures");
        // A missing or empty return keeps the previous `selectedPictures`. The list is then
        // rebuilt from that earlier selection.
        if (backPics != null && backPics.size() > 0) {
            selectedPictures.clear();
            selectedPictures.addAll(backPics);
        }

        // With nothing selected, the method returns before clearing, so `picFiles` and the count
        // stay as they were.
        if (selectedPictures.isEmpty()) {
            return;
        }
        picFiles.clear();
        NOW_SELECT_COUNT = 0;
        File file ;
        for (int i=0;i<selectedPictures.size();i++){
            file = new File(selectedPictures.get(i));
            picFiles.add(file);
            NOW_SELECT_COUNT ++;
        }
        // Re-appends the trailing entry, so the add cell ends up at index `NOW_SELECT_COUNT`.
        picFiles.add(photoFile);
    }

    /**
     * Opens a full-screen preview of the real pictures at the tapped position. It leaves out the
     * last entry and index 6, so only actual pictures are shown.
     */
    public void ZoomPicture(int position){
        ZoomMediaLoader.getInstance().init(new TestImageLoader());//请在使用前调用初始化（Application onCreate初始化最恰当不过）
        List<UserViewInfo> list=new ArrayList<>();
        if (picFiles.isEmpty()){
            return;
        }
        for (int i=0;i<picFiles.size();i++){
            UserViewInfo  data= new UserViewInfo(String.valueOf(picFiles.get(i)));
            data.setUrl(String.valueOf(picFiles.get(i)));
            // For `[a, b, photoFile]` the preview list is `[a, b]`. A tapped position of 0 or 1
            // therefore maps to the same picture.
            if (i!=MAX_SELECT_COUNT&&i!=picFiles.size()-1){
                list.add(data);
            }
        }
        GPreviewBuilder.from(EmergencyReportActivity.this)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(false)//是否在黑屏区域点击返回
                .setDrag(false)//是否禁用图片拖拽返回
                .setType(GPreviewBuilder.IndicatorType.Dot)//指示器类型
                .start();//启动


    }
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMapView.onDestroy();
        // Stops updates and releases the location client. Nulling it keeps later code from using
        // the destroyed client.
        if(null != mLocationClient){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时必须调用mMapView. onSaveInstanceState (outState)
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * On every successful fix, `lat` and `lng` are overwritten, so the upload sends the most
     * recent coordinates. A failed fix logs the error and shows a toast but leaves earlier values
     * in place.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见官方定位类型表
                lat= String.valueOf(aMapLocation.getLatitude());//获取纬度
                lng=String.valueOf(aMapLocation.getLongitude());//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码


                //获取定位信息
                if (isFirstLoc) {
                    // Runs on the first successful fix only. It zooms to level 17, centres the map
                    // on the fix, passes the fix to the map's location layer, and fixes `place`
                    // for the rest of the screen's life.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    mListener.onLocationChanged(aMapLocation);
                    StringBuffer buffer = new StringBuffer();
                    // The address is the country, province, city, district, street and street
                    // number joined with no separators.
                    buffer.append(aMapLocation.getCountry() + aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum());
                    place=buffer.toString();
                    isFirstLoc = false;
                }

            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                ToastUtil.showToastShort("定位失败！请打开GPS定位，点击定位按钮重新定位");
            }
        }
    }

    /**
     * Called by the map once this activity is its location source. The stored listener is what the
     * first fix notifies, and `deactivate` clears it.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }
}
