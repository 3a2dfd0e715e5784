/*
 * Collects a maintenance record for one device and uploads it as a multipart request. The
 * launching intent supplies the device id, name, user and time. The form supplies inspector,
 * phone, hazards and log, the date picker supplies the inspection date, and a three-column grid
 * holds the pictures. Three fields are kept in step: selectedPictures from the selector, picFiles
 * (the pictures plus one trailing photoFile entry shown as the add tile), and NOW_SELECT_COUNT.
 * Submission follows validation and a confirm dialog, strips the trailing entry, compresses the
 * pictures and posts them on an IO thread.
 */
package com.welmerex.gzsite.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.welmerex.gzsite.Model.BaseRoot;
import com.welmerex.gzsite.Model.DoTaskBean;
import com.welmerex.gzsite.Model.PicBean;
import com.welmerex.gzsite.Model.UserViewInfo;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.BitmapUtil;
import com.welmerex.gzsite.Util.DateUtils;
import com.welmerex.gzsite.Util.PhotoPickerDialog;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;

import java.io.File;
import java.util.ArrayList;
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

public class AddEquipMaintainActivity extends SuperActivity {

    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;

    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.text_three)
    TextView textThree;

    @BindView(R.id.edit_two)
    EditText editTwo;
    @BindView(R.id.edit_three)
    EditText editThree;
    @BindView(R.id.text_four)
    TextView textFour;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.edit_four)
    EditText editFour;
    @BindView(R.id.edit_fiv)
    EditText editFiv;

    @BindView(R.id.btn_one)
    Button btnOne;

    @BindView(R.id.rv_task_pic)
    RecyclerView rv_task_pic;

    /**
     * Read from the launching intent in initView; id and name are later sent as deviceId and
     * vehicleCode in submitData.
     */
    private String id;
    private String name;
    private String time;
    //检修时间
    public String endTime;


    /**
     * Appended as the last entry of picFiles to stand for the add-picture tile, and also the file
     * whose URI is passed to the image editor after a capture result.
     */
    private File photoFile;
    /**
     * These three request codes tell apart the selector, capture and editor flows in
     * onActivityResult.
     */
    public static final int REQ_CHANGE_PHOTO = 1003;
    private static final int REQUEST_CODE_CAPTURE = 1002;
    private static final int REQUEST_CODE_SELECT_IMG = 1001;


    private MyApplication mApp;
    /**
     * Cap handed to the selector; setRvData and ZoomPicture also use it as an index to skip, so
     * with six pictures the trailing tile at index 6 is hidden.
     */
    public int MAX_SELECT_COUNT = 6;
    /**
     * Number of real pictures in picFiles; while the add tile is last it also equals the tile's
     * grid position. Example: two pictures give picFiles [a, b, tile] and a count of 2.
     */
    public int NOW_SELECT_COUNT = 0;
    public List<File> picFiles = new ArrayList<>();
    List<PicBean> picBeans = new ArrayList<>();

    List<DoTaskBean> doTaskBeans = new ArrayList<>();
    /**
     * Paths handed to and returned from the selector, so a reopened selector shows the current
     * choice; setFile builds picFiles from it index by index.
     */
    private ArrayList<String> selectedPictures = new ArrayList<>();
    private PhotoPickerDialog dialog;

    TaskPicAdapter taskPicAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Asks the grid's parent not to intercept touch events so taps reach the grid cells.
        rv_task_pic.getParent().requestDisallowInterceptTouchEvent(true);
        rv_task_pic.setLayoutManager(new GridLayoutManager(this, 3));
        rv_task_pic.setHasFixedSize(true);
        rv_task_pic.setItemAnimator(new DefaultItemAnimator());
        initPicAdapter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_equip_maintain;
    }

    private void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        text_context.setText("设备维护保养");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        mApp = (MyApplication)getApplicationContext();
        dialog = new PhotoPickerDialog(this);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        time = intent.getStringExtra("time");
        textOne.setText(name);
        textTwo.setText(intent.getStringExtra("user"));
        textThree.setText(time);
    }

    private void initPicAdapter() {
        taskPicAdapter = new TaskPicAdapter(this);
        rv_task_pic.setAdapter(taskPicAdapter);

        // A tap on the tile position opens the selector with the current selection; any other cell
        // opens the preview. With two pictures, position 2 opens the selector and positions 0 and
        // 1 preview.
        rv_task_pic.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断当前点击位置是否是添加照片按钮;
                if(position == NOW_SELECT_COUNT ){
                    //打开图片选择
                    SelectorHelper.selectPictures(AddEquipMaintainActivity.this, MAX_SELECT_COUNT, true, selectedPictures, REQUEST_CODE_SELECT_IMG);
                }else {
                    ZoomPicture(position);
                }
            }
        });

        taskPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the same index from both lists and lowers the count, so the trailing
                // tile moves back one cell before the grid is rebuilt.
                selectedPictures.remove(position);
                picFiles.remove(position);
                NOW_SELECT_COUNT--;
                setRvData(picFiles);
            }
        });

        // Starts the list with only the trailing tile, so the empty grid shows one add cell at
        // position 0, matching the initial count of 0.
        picFiles.add(photoFile);
        setRvData(picFiles);
    }

    private void setFile(Intent data) {
        ArrayList<String> backPics = data.getStringArrayListExtra("key_back_pictures");
        // A missing or empty result leaves the previous selection as it was.
        if (backPics != null && backPics.size() > 0) {
            selectedPictures.clear();
            selectedPictures.addAll(backPics);
        }
        // Nothing selected now or before: picFiles, and so the grid, is left untouched.
        if (selectedPictures.isEmpty()) return;
        picFiles.clear();
        // Rebuilds picFiles from the selection in order, so index i in both lists is the same
        // picture, then re-appends the tile; the count ends equal to the number of paths.
        NOW_SELECT_COUNT = 0;
        for (int i=0;i<selectedPictures.size();i++){
            File file = new File(selectedPictures.get(i));
            picFiles.add(file);
            NOW_SELECT_COUNT++;
        }
        picFiles.add(photoFile);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Selector result: rebuild the picture list and refresh the grid.
        if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            setFile(data);
            setRvData(picFiles);
        } else if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK) {
            // Capture result: open the editor on photoFile; the edited file comes back under
            // REQ_CHANGE_PHOTO.
            Intent intent = new Intent(this, IMGEditActivity.class);
            try {
                Uri uri = Uri.fromFile(photoFile);
                intent.putExtra("IMAGE_URI", uri);
                startActivityForResult(intent, REQ_CHANGE_PHOTO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode==101 && resultCode==102){
        }else if (requestCode == REQ_CHANGE_PHOTO && resultCode == RESULT_OK) {
            if (data != null) {
                String path = data.getStringExtra("path");
                File editedFile = null;
                if (!TextUtils.isEmpty(path)) {
                    editedFile = new File(path);
                }
                if (editedFile != null && editedFile.exists()) {
                    // Pops the tile, appends the edited picture and pushes the tile back, keeping
                    // it last and raising the count by one.
                    picFiles.remove(picFiles.size()-1);
                    picFiles.add(editedFile);
                    picFiles.add(photoFile);
                    NOW_SELECT_COUNT++;
                    setRvData(picFiles);
                }
            }
        }
    }

    private void  setRvData(List<File> data){
        picBeans.clear();
        for (int i = 0;i < data.size();i++){
            PicBean picBean = new PicBean();
            picBean.setFile(data.get(i));
            // Only the final entry is flagged, which is the add tile while the list ends with
            // photoFile.
            if(i+1 == data.size()){
                picBean.setIslast(true);
            }else {
                picBean.setIslast(false);
            }
            // Drops the entry at index MAX_SELECT_COUNT. With six pictures picFiles has seven
            // entries and the seventh, the tile, is left out, so no add cell shows; with fewer
            // pictures no index reaches 6 and every entry shows.
            if (i != MAX_SELECT_COUNT){
                picBeans.add(picBean);
            }
        }
        taskPicAdapter.setNewData(picBeans);
        taskPicAdapter.notifyDataSetChanged();
    }


    public void ZoomPicture(int position) {
        // Registers the image loader the preview library uses, before the preview is started
        // below.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());

        List<UserViewInfo> infos = new ArrayList<>();
        if( picFiles.isEmpty()){
            return;
        }
        for (int i = 0; i < picFiles.size(); i++) {
            UserViewInfo info = new UserViewInfo(String.valueOf(picFiles.get(i)));
            info.setUrl(String.valueOf(picFiles.get(i)));
            // The cap index and the last index are both skipped, so only real pictures reach the
            // preview and a cell position equals the preview index; with six pictures both tests
            // hit the same trailing entry.
            if (i == MAX_SELECT_COUNT) {
            } else if(i == picFiles.size()-1){
            }else{
                infos.add(info);
            }
        }

        GPreviewBuilder.from(this).setData(infos).setCurrentIndex(position).setSingleFling(false).setDrag(false).setType(GPreviewBuilder.IndicatorType.Dot).start();
    }


    /**
     * 检修日期
     */
    private void chooseStartDate() {
        DateTimePicker picker = new DateTimePicker(this, -1);
        // The selectable range runs from January 1 twenty years back up to today, and today is
        // preselected.
        picker.setDateRangeStart(DateUtils.getTodayYear() - 20, 1, 1);
        picker.setDateRangeEnd(DateUtils.getTodayYear(), DateUtils.getTodayMonth(), DateUtils.getTodayDay());
        picker.setTopLineColor(0x995372FC);
        picker.setLabelTextColor(0xFF5372FC);
        picker.setDividerColor(0xFF5372FC);
        picker.setSelectedItem(DateUtils.getTodayYear(), DateUtils.getTodayMonth(), DateUtils.getTodayDay(), 0, 0);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Joined as year-month-day with hour and minute ignored; the same string fills
                // textFour, which the submit check tests.
                endTime = year + "-" + month + "-" + day;
                textFour.setText(endTime);
            }
        });
        picker.show();
    }

    /**
     * 提交维修保养
     */
    private void submitData() {
        Map<String, RequestBody> externalFileParameters = new HashMap<>();
        RequestBody Body1 = RequestBody.create(MediaType.parse("text/plain"), id);
        RequestBody Body2 = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody Body3 = RequestBody.create(MediaType.parse("text/plain"), editTwo.getText().toString());
        RequestBody Body4 = RequestBody.create(MediaType.parse("text/plain"), editThree.getText().toString());
        RequestBody Body5 = RequestBody.create(MediaType.parse("text/plain"), endTime);
        RequestBody Body6 = RequestBody.create(MediaType.parse("text/plain"), editFour.getText().toString());
        RequestBody Body7 = RequestBody.create(MediaType.parse("text/plain"), editFiv.getText().toString());
        RequestBody Body8 = RequestBody.create(MediaType.parse("text/plain"), "");

        // Removes the trailing tile so only pictures are compressed and uploaded; each failure
        // path in the subscriber appends it again, so the grid and the count stay aligned for a
        // retry.
        if (picFiles.size()>0){
            picFiles.remove(picFiles.size()-1);
        }

        // The compressed files, not the originals, become the file parts.
        List<File> files = BitmapUtil.getCompressionImage(this,picFiles,true);
        for (int i=0;i<files.size();i++){
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            // Each key closes the quoted part name and adds a filename clause, so every picture is
            // sent under the name files with its own path as filename; distinct paths keep the map
            // keys distinct.
            externalFileParameters.put("files\"; filename=\"" + files.get(i).getPath(), fileBody);
        }

        externalFileParameters.put("deviceId",Body1);
        externalFileParameters.put("vehicleCode",Body2);
        externalFileParameters.put("checkEmp",Body3);
        externalFileParameters.put("checkPhone",Body4);
        externalFileParameters.put("checkTime",Body5);
        externalFileParameters.put("log",Body7);
        externalFileParameters.put("securityRisks",Body6);
        externalFileParameters.put("imgUrl",Body8);

        // The request runs on an IO thread and callbacks arrive on the main thread, where the
        // dialog and toasts can be touched; every callback dismisses the wait dialog shown before
        // this call.
        mApp.getOkHttpApi().getCommonService().insertEquipmentExamine(externalFileParameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRoot>(){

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
                        if (result !=null){
                            if (result.getCode() == 0){
                                ToastUtil.showToastShort("成功");
                                // On success a toast is shown and the screen closes after a 1000
                                // ms delay.
                                new Handler().postDelayed(new Runnable(){
                                    public void run() {
                                        //execute the task
                                        finish();
                                    }
                                }, 1000);
                            }else {
                                picFiles.add(photoFile);
                                ToastUtil.showToastShort("失败！");
                            }
                        }else {
                            picFiles.add(photoFile);
                            ToastUtil.showToastShort("抱歉，未成功！");
                        }
                    }
                });
    }



    /**
     * Handles the back icon, the date field and the submit button; edit_two is bound too but has
     * no case, so its clicks do nothing here.
     */
    @OnClick({R.id.icon_left, R.id.btn_one,R.id.edit_two,R.id.text_four})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.text_four:
                chooseStartDate();
                hideInput();
                break;
            case R.id.btn_one:
                //判断是否填写完整
                if (picFiles.size()<= 1){
                    // A size of 1 or less means picFiles holds at most the trailing tile, that is,
                    // no picture yet.
                    ToastUtil.showToastShort("至少上传一张图片！");
                    return;
                }
                if (TextUtils.isEmpty(editTwo.getText())){
                    ToastUtil.showToastShort("请填写检车人姓名！");
                    return;
                }
                if (TextUtils.isEmpty(editThree.getText())){
                    ToastUtil.showToastShort("请填写检车人电话");
                    return;
                }
                // The date is checked through textFour, which the picker fills together with
                // endTime.
                if (TextUtils.isEmpty(textFour.getText())){
                    ToastUtil.showToastShort("请填写检车时间");
                    return;
                }
                if (TextUtils.isEmpty(editFour.getText())){
                    ToastUtil.showToastShort("请填写安全隐患");
                    return;
                }
                if (TextUtils.isEmpty(editFiv.getText())){
                    ToastUtil.showToastShort("请填写检车记录");
                    return;
                }
                // Nothing is sent until the user confirms; the positive button shows the wait
                // dialog and then starts the upload.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("您确定要维护保养此设备吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {

                        WaitDialog.show(AddEquipMaintainActivity.this, "正在上传");
                        //提交维修保养
                        submitData();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                    }
                });
                builder.show();
                break;
        }
    }
}
