/*
 * Shows one task, fetched by the id in the launching intent, and lets the user finish it with
 * photos and a note. onCreate sets up three grids and creates their adapters, then requests the
 * task details. The reply fills the read-only part of the screen: workers, server images, tag,
 * level, note and end time. The user's own photos live in picFiles, whose last entry is kept as a
 * placeholder slot for the add tile, and NOW_SELECT_COUNT counts the real files before it;
 * selector results, camera-and-editor results, deletes and previews all work with that layout.
 * Submitting checks for at least one photo and a non-empty note, asks for confirmation, then
 * uploads everything in one multipart request and closes the screen on success.
 */
package com.welmerex.gzsite.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.DoTaskWorkerHandleAdapter;
import com.welmerex.gzsite.Adapter.TaskPicAdapter;
import com.welmerex.gzsite.Adapter.TaskPicHandleAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Loadmore.TestImageLoader;
import com.welmerex.gzsite.Model.BaseRoot;
import com.welmerex.gzsite.Model.PicBean;
import com.welmerex.gzsite.Model.TaskInfoBean;
import com.welmerex.gzsite.Model.UserViewInfo;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.PhotoPickerDialog;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.CustomProgressDialog;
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

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 任务详情界面
 */

public class TaskDetailsActivity extends SuperActivity {
    @BindView(R.id.layout_title_time)
    RelativeLayout layout_title_time;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.warn_red_dot)
    ImageView warn_red_dot;

    @BindView(R.id.rv_task_pic)
    RecyclerView rv_task_pic;
    @BindView(R.id.rv_do_task_worker)
    RecyclerView rv_do_task_worker;
    @BindView(R.id.text_tag)
    TextView text_tag;
    @BindView(R.id.text_grade_tag)
    TextView text_grade_tag;
    @BindView(R.id.text_task_time)
    TextView text_task_time;
    @BindView(R.id.text_note)
    TextView text_note;

    @BindView(R.id.rv_task_pic_handle)
    RecyclerView rv_task_pic_handle;
    @BindView(R.id.text_note_handle)
    EditText text_note_handle;

    /**
     * Request codes that tell onActivityResult which screen returned: the picture selector, the
     * camera, or the image editor that runs after a capture.
     */
    private static final int REQUEST_CODE_SELECT_IMG = 1001;
    private static final int REQUEST_CODE_CAPTURE = 1002;
    private static final int REQ_CHANGE_PHOTO = 1003;

    private MyApplication mApp;
    /**
     * Loading dialog shown while the submit request is running.
     */
    private CustomProgressDialog netDialog;

    public TaskPicAdapter taskPicAdapter;
    public TaskPicHandleAdapter taskPicHandleAdapter;
    public DoTaskWorkerHandleAdapter doTaskWorkerAdapter;
    private PhotoPickerDialog dialog;
    public String taskId;

    /**
     * Upper bound handed to the selector, and also used as a cut-off index: entry number
     * MAX_SELECT_COUNT (the seventh) of picFiles is left out of both the grid and the preview.
     */
    public int MAX_SELECT_COUNT = 6;//总共可上传的图片数量

    /**
     * Number of real photos in picFiles, which is also the index of the trailing add slot; the
     * grid click handler compares the tapped position against it to tell the add tile from a
     * photo.
     */
    public int NOW_SELECT_COUNT = 0;//当前已经上传的图片数量
    /**
     * Photos to upload, followed by one trailing slot holding photoFile; submitData and
     * ZoomPicture both leave out that last entry.
     */
    public List<File> picFiles = new ArrayList<File>();
    /**
     * Image paths from the server reply, shown in the top grid and previewed by ZoomShowPicture.
     */
    public List<String> picShowFiles = new ArrayList<String>();
    /**
     * Reused backing list for taskPicAdapter, cleared and rebuilt on every setRvData call.
     */
    public List<PicBean> picBeans = new ArrayList<PicBean>();
    private File photoFile;
    /**
     * Paths chosen in the picture selector, handed back to it the next time it opens and used by
     * setFile to rebuild picFiles; a delete removes the same index here as in picFiles.
     */
    private ArrayList<String> selectedPictures = new ArrayList<>();


    @Override
    public int getContentViewId() {
        return R.layout.activity_task_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Asks each grid's parent not to intercept touches so the grids keep their own gestures;
        // the two photo grids use three columns and the worker grid six.
        rv_task_pic.getParent().requestDisallowInterceptTouchEvent(true);
        rv_task_pic.setLayoutManager(new GridLayoutManager(this, 3));
        rv_task_pic.setHasFixedSize(true);
        rv_task_pic.setItemAnimator(new DefaultItemAnimator());

        rv_do_task_worker.getParent().requestDisallowInterceptTouchEvent(true);
        rv_do_task_worker.setLayoutManager(new GridLayoutManager(this, 6));
        rv_do_task_worker.setHasFixedSize(true);
        rv_do_task_worker.setItemAnimator(new DefaultItemAnimator());

        rv_task_pic_handle.getParent().requestDisallowInterceptTouchEvent(true);
        rv_task_pic_handle.setLayoutManager(new GridLayoutManager(this, 3));
        rv_task_pic_handle.setHasFixedSize(true);
        rv_task_pic_handle.setItemAnimator(new DefaultItemAnimator());
        // Order matters: initView has already read taskId and the application object,
        // initPicAdapter seeds picFiles with the add slot, and all three adapters must exist
        // before initData because its reply writes into them.
        initShowPicAdapter();
        initPicAdapter();
        initWorkerAdapter();
        initData();
    }

    private void initView() {
        netDialog = new CustomProgressDialog(TaskDetailsActivity.this, R.style.dialog);// 通用加载框
        mApp = (MyApplication) getApplication();

        dialog = new PhotoPickerDialog(this);
        text_context.setText("问题处理");
        icon_left.setImageResource(R.drawable.back);
        icon_left.setVisibility(View.VISIBLE);
        icon_right.setVisibility(View.INVISIBLE);
        warn_red_dot.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        // The launching intent must carry extras with a "taskId" string; getExtras() returns null
        // when there are none, so starting this screen without extras fails here.
        taskId = intent.getExtras().getString("taskId");
    }

    /**
     * 照片适配器-展示上传的照片
     */
    private void initShowPicAdapter() {
        // The top grid shows the server's images read-only; a tap opens them in ZoomShowPicture at
        // the tapped index.
        taskPicHandleAdapter = new TaskPicHandleAdapter(this);
        rv_task_pic.setAdapter(taskPicHandleAdapter);
        rv_task_pic.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZoomShowPicture(position);
            }
        });
    }

    /**
     * 照片适配器-用户需要上传的照片
     */
    private void initPicAdapter() {
        taskPicAdapter = new TaskPicAdapter(this);
        rv_task_pic_handle.setAdapter(taskPicAdapter);
        rv_task_pic_handle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Real photos come first and the slot sits at index NOW_SELECT_COUNT, so a tap
                // there opens the selector for up to MAX_SELECT_COUNT pictures and any other tap
                // previews that photo. Example: with two photos, position 2 is the add tile.
                if (position == NOW_SELECT_COUNT) {
                    SelectorHelper.selectPictures(TaskDetailsActivity.this, MAX_SELECT_COUNT, true, selectedPictures, REQUEST_CODE_SELECT_IMG);
                } else {
                    ZoomPicture(position);
                }
            }
        });
        taskPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the photo at that position from both lists so they stay aligned, lowers
                // the count, and redraws the grid with the slot still last.
                selectedPictures.remove(position);
                picFiles.remove(position);
                NOW_SELECT_COUNT--;
                setRvData(picFiles);
            }
        });
        // Seeds the list with the add slot alone, so the grid starts with only the add tile and
        // the submit check sees a size of one.
        picFiles.add(photoFile);
        setRvData(picFiles);
    }

    /**
     * 工作人员适配器
     */
    private void initWorkerAdapter() {
        doTaskWorkerAdapter = new DoTaskWorkerHandleAdapter(this);
        rv_do_task_worker.setAdapter(doTaskWorkerAdapter);
    }

    private void initData() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("taskId", taskId);
        } catch (Exception e) {

        }
        // Posts a JSON body holding only the task id; the request runs on an IO thread and the
        // reply is handled on the main thread.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mApp.getOkHttpApi().getCommonService().SSPTaskInfo(body)
                .subscribeOn(Schedulers.io())//后台线程去取得结果。
                .observeOn(AndroidSchedulers.mainThread())//通过UI 线程進行观察和消费
                .subscribe(new Subscriber<TaskInfoBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常！");
                    }

                    @Override
                    public void onNext(TaskInfoBean result) {
                        // Only a non-null reply with code 0 and non-null data updates the views;
                        // every other outcome just shows a toast and leaves the screen as it was.
                        if (result != null) {
                            if (result.getCode() == 0) {
                                ToastUtil.showToastShort("请求成功。");
                                if (result.getData() != null) {
                                    // Flags the first worker, when there is at least one.
                                    if (!result.getData().getWorker().isEmpty()) {
                                        result.getData().getWorker().get(0).setFirst(true);
                                    }
                                    setRvWorkerData(result.getData().getWorker());
                                    setRvPicData(result.getData().getImgPath());
                                    // Kept so ZoomShowPicture previews the same list the top grid
                                    // shows, index for index.
                                    picShowFiles = result.getData().getImgPath();
                                    text_tag.setText(result.getData().getTagName());
                                    // The event level is compared as a string: "1", "2" and "3"
                                    // map to the three labels, and anything else, null included,
                                    // shows the unknown label.
                                    if ("1".equals(result.getData().getEventLevel())) {
                                        text_grade_tag.setText("轻微");
                                    } else if ("2".equals(result.getData().getEventLevel())) {
                                        text_grade_tag.setText("一般");
                                    } else if ("3".equals(result.getData().getEventLevel())) {
                                        text_grade_tag.setText("紧急");
                                    } else {
                                        text_grade_tag.setText("未知");
                                    }
                                    text_note.setText(result.getData().getNote());
                                    // The server's note is shown read-only; the user types their
                                    // reason into text_note_handle instead.
                                    text_note.setEnabled(false);
                                    text_task_time.setText(result.getData().getEndTime());
                                }
                            } else {
                                ToastUtil.showToastShort("失败！");
                            }
                        } else {
                            ToastUtil.showToastShort("抱歉，未成功！");
                        }
                    }
                });
    }

    /**
     * OnClick事件监听
     */
    @Nullable
    @OnClick({R.id.icon_left, R.id.btn_submit_task})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.btn_submit_task:
                // A single entry means only the add slot is present, so no photo has been chosen.
                if (picFiles.size() <= 1) {
                    ToastUtil.showToastShort("请至少选择一个图片！");
                    return;
                }
                if (TextUtils.isEmpty(text_note_handle.getText().toString().trim())) {
                    ToastUtil.showToastShort("请填写问题原因！");
                    return;
                }
                // Upload starts only from the dialog's confirm button; cancel does nothing and
                // leaves the form as it is.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("您确定要提交此任务吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitData();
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

    private void submitData() {
        // The loading dialog is shown before the request, and every subscriber path below (next,
        // completed, error) dismisses it.
        netDialog.setResId(R.string.text_handle_loading);
        netDialog.show();

        String note = text_note_handle.getText().toString().trim();
        //多文件接口，可以单独添加参数
        Map<String, RequestBody> externalFileParameters = new HashMap<>();
        // taskId and the trimmed note are sent as plain-text parts alongside the files.
        RequestBody body_taskId = RequestBody.create(MediaType.parse("text/plain"), taskId);
        RequestBody body_note = RequestBody.create(MediaType.parse("text/plain"), note);
        // This must run before the loop so the placeholder is not uploaded. picFiles itself keeps
        // its trailing slot.
        List<File> uploadFiles = new ArrayList<File>(picFiles);
        uploadFiles.remove(uploadFiles.size() - 1);//删除最后一项（添加按钮占位）
        for (int i = 0; i < uploadFiles.size(); i++) {
            // Each file becomes its own part. The map key closes the quoted part name and adds a
            // filename attribute, so once the key is written into the form-data header the part is
            // named files and its filename is the file path. Keys are built from paths, so two
            // entries with the same path collapse into one part.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFiles.get(i));
            externalFileParameters.put("files\"; filename=\"" + uploadFiles.get(i).getPath(), requestBody);
        }
        externalFileParameters.put("taskId", body_taskId);
        externalFileParameters.put("note", body_note);

        mApp.getOkHttpApi().getCommonService().SSPTaskFinish(externalFileParameters)
                .subscribeOn(Schedulers.io())//后台线程去取得结果。
                .observeOn(AndroidSchedulers.mainThread())//通过UI 线程進行观察和消费
                .subscribe(new Subscriber<BaseRoot>() {
                    @Override
                    public void onCompleted() {
                        if (netDialog != null) {
                            netDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (netDialog != null) {
                            netDialog.dismiss();
                        }
                        ToastUtil.showToastShort("网络异常！");
                    }

                    @Override
                    public void onNext(BaseRoot result) {
                        if (netDialog != null) {
                            netDialog.dismiss();
                        }
                        if (result != null) {
                            // Code 0 closes the screen; any other code, or a null result, keeps
                            // the form open so the user can try again.
                            if (result.getCode() == 0) {
                                ToastUtil.showToastShort("处理任务成功");
                                finish();
                            } else {
                                ToastUtil.showToastShort("失败！");
                            }
                        } else {
                            ToastUtil.showToastShort("抱歉，未成功！");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Selector result: setFile rebuilds picFiles from the returned paths, then the grid is
        // redrawn. A null intent returns early and leaves the current photos unchanged.
        if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            setFile(data);
            setRvData(picFiles);
        }
        //判断requestCode和resultCode来确认
        else if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK) {
            // Camera result: photoFile is opened in the image editor, whose result comes back
            // under REQ_CHANGE_PHOTO; an exception while building that request is only printed.
            Intent intent = new Intent(this, IMGEditActivity.class);
            try {
                Uri data1 = Uri.fromFile(photoFile);
                intent.putExtra("IMAGE_URI", data1);
                startActivityForResult(intent, REQ_CHANGE_PHOTO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQ_CHANGE_PHOTO && resultCode == RESULT_OK) {
            //返回通过编辑 的新照片地址
            if (data != null) {
                String filePath = data.getStringExtra("path");
                File savedFile = null;
                // Editor result: a non-empty "path" extra naming an existing file is inserted just
                // before the slot. Example: [a, slot] becomes [a, edited, slot] and the count goes
                // from 1 to 2. A missing path or a file that does not exist changes nothing.
                if (!TextUtils.isEmpty(filePath)) {
                    savedFile = new File(filePath);
                }
                if (savedFile != null && savedFile.exists()) {
                    picFiles.remove(picFiles.size() - 1);
                    picFiles.add(savedFile);
                    picFiles.add(photoFile);
                    NOW_SELECT_COUNT++;//已选取的图片数加一
                    setRvData(picFiles);
                }
            }
        }
    }

    /**
     * 给RecyclerView赋值
     *
     * @param data
     */
    private void setRvData(final List<File> data) {
        // Copies each file into a PicBean and flags the last one as islast. Index MAX_SELECT_COUNT
        // is skipped: six photos plus the slot make seven entries, so the slot at index 6 is
        // dropped, no add tile appears, and none of the six beans is flagged last.
        picBeans.clear();
        for (int i = 0; i < data.size(); i++) {
            PicBean picBean = new PicBean();
            picBean.setFile(data.get(i));
            if ((i + 1) == data.size()) {
                picBean.setIslast(true);
            } else {
                picBean.setIslast(false);
            }
            if (i != MAX_SELECT_COUNT) {
                picBeans.add(picBean);
            }
        }
        taskPicAdapter.setNewData(picBeans);
        taskPicAdapter.notifyDataSetChanged();
    }

    /**
     * 给展示照片适配器赋值
     *
     * @param data
     */
    private void setRvPicData(final List data) {
        taskPicHandleAdapter.setNewData(data);
        taskPicHandleAdapter.notifyDataSetChanged();
    }

    /**
     * 给工作人员适配器赋值
     *
     * @param data
     */
    private void setRvWorkerData(final List data) {
        doTaskWorkerAdapter.setNewData(data);
        doTaskWorkerAdapter.notifyDataSetChanged();
    }

    /**
     * 设置图片文件
     */
    private void setFile(Intent data) {
        // data.getStringArrayListExtra 必须对应 SelectorHelper.selectPictures 中传入
        ArrayList<String> backPics = data.getStringArrayListExtra("key_back_pictures");
        // An empty or missing "key_back_pictures" list leaves selectedPictures as it was.
        if (backPics != null && backPics.size() > 0) {
            selectedPictures.clear();
            selectedPictures.addAll(backPics);
        }
        // With nothing selected, picFiles is left untouched. Otherwise it is rebuilt from
        // selectedPictures alone, so editor photos that were added only to picFiles are not kept.
        if (selectedPictures.isEmpty()) {
            return;
        } else {
            picFiles.clear();
            NOW_SELECT_COUNT = 0;
        }
        // Example: three paths give picFiles four entries (three files plus the slot) and set the
        // count to 3.
        for (int i = 0; i < selectedPictures.size(); i++) {
            File file = new File(selectedPictures.get(i));
            picFiles.add(file);
            NOW_SELECT_COUNT++;
        }
        picFiles.add(photoFile);
    }

    /**
     * 图片放大功能
     *
     * @param position 当前图片项的位置
     */
    public void ZoomPicture(int position) {
        // The image loader is registered again before every preview.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());                          //这里可以自己设置加载器
        List<UserViewInfo> list = new ArrayList<>();
        if (picFiles.isEmpty()) {
            return;
        }
        for (int i = 0; i < picFiles.size(); i++) {
            UserViewInfo userViewInfo = new UserViewInfo(picFiles.get(i) + "");
            userViewInfo.setUrl(picFiles.get(i) + "");
            // Leaves out the trailing slot and any entry at index MAX_SELECT_COUNT, so the preview
            // indices match the grid positions of the real photos and the tapped position can
            // serve directly as the start index.
            if (i != MAX_SELECT_COUNT && i != (picFiles.size() - 1)) {
                list.add(userViewInfo);
            }
        }

        GPreviewBuilder.from(this)
                .setData(list)
                .setCurrentIndex(position)                              //设置起始位置
                .setSingleFling(false)                                 //是否在黑屏区域点击返回
                .setDrag(false)                                        //是否禁用图片拖拽返回
                .setType(GPreviewBuilder.IndicatorType.Dot)             //设置指示器样式
                .start();
    }

    /**
     * 图片放大功能-仅展示
     *
     * @param position 当前图片项的位置
     */
    public void ZoomShowPicture(int position) {
        ZoomMediaLoader.getInstance().init(new TestImageLoader());                          //这里可以自己设置加载器
        List<UserViewInfo> list = new ArrayList<>();
        if (picFiles.isEmpty()) {
            return;
        }
        // Builds the preview from the server paths in picShowFiles, so a position from the top
        // grid maps straight onto this list.
        for (int i = 0; i < picShowFiles.size(); i++) {
            UserViewInfo userViewInfo = new UserViewInfo(picShowFiles.get(i));
            userViewInfo.setUrl(picShowFiles.get(i));
            list.add(userViewInfo);
        }
        GPreviewBuilder.from(this)
                .setData(list)
                .setCurrentIndex(position)                              //设置起始位置
                .setSingleFling(false)                                 //是否在黑屏区域点击返回
                .setDrag(false)                                        //是否禁用图片拖拽返回
                .setType(GPreviewBuilder.IndicatorType.Dot)             //设置指示器样式
                .start();
    }
}
