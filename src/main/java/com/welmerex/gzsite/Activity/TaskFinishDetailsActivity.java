/*
 * Loads one task by its id and shows its images, workers, score, level, notes and end time; in
 * review mode it also lets the user approve or reject the task. onCreate reads the launching
 * extras through initView, sets up four grids and their adapters, then calls initData. initData
 * posts the task id and, on the main thread, fills the adapters and text views from the reply. The
 * same reply replaces picShowFiles and picFiles, which the tap-to-zoom handlers read by grid
 * position. onClick handles the title-bar icons and the two review buttons; each review button
 * asks for confirmation before querySubmit sends flag 1 or 0.
 */
package com.welmerex.gzsite.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.DoTaskWorkerHandleAdapter;
import com.welmerex.gzsite.Adapter.TaskPicHandleAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Loadmore.TestImageLoader;
import com.welmerex.gzsite.Model.BaseIntResponse;
import com.welmerex.gzsite.Model.TaskInfoBean;
import com.welmerex.gzsite.Model.UserViewInfo;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ShareUtils;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Must be started with an extras Bundle holding "taskId" (string) and "taskType" (boolean),
 * because initView reads that Bundle without a null check.
 */
public class TaskFinishDetailsActivity extends SuperActivity {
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
    @BindView(R.id.rv_do_task_score)
    RecyclerView mRvScore;
    @BindView(R.id.text_tag)
    TextView text_tag;
    @BindView(R.id.text_grade_tag)
    TextView text_grade_tag;
    @BindView(R.id.txt_score)
    TextView mTxtScore;
    @BindView(R.id.text_task_time)
    TextView text_task_time;
    @BindView(R.id.text_note)
    TextView text_note;
    @BindView(R.id.rv_task_pic_handle)
    RecyclerView rv_task_pic_handle;
    @BindView(R.id.text_note_handle)
    EditText text_note_handle;
    /**
     * Row holding the review buttons; initView makes it visible only when taskType is true, and
     * nothing here hides it again.
     */
    @BindView(R.id.layout_btn)
    LinearLayout mLayoutBtn;
    @Override
    public int getContentViewId() {
        return R.layout.activity_task_finish_details;
    }
    /**
     * Feeds rv_task_pic with the task's own images (imgPath), whose taps go to ZoomShowPicture.
     */
    public TaskPicHandleAdapter taskPicHandleAdapter;

    /**
     * Feeds rv_task_pic_handle with the finish images (finishImgPaths), whose taps go to
     * ZoomPicture.
     */
    public TaskPicHandleAdapter taskPicAdapter;

    /**
     * Holds the worker list, whose first entry onNext flags before setting it.
     */
    public DoTaskWorkerHandleAdapter doTaskWorkerAdapter;
    /**
     * Holds the score-worker list shown in mRvScore.
     */
    public DoTaskWorkerHandleAdapter doTaskScoreWorkerAdapter;
    public String taskId;
    /**
     * Bundle.getBoolean returns false when the key is absent, so a launch without "taskType" opens
     * the plain details view.
     */
    public Boolean taskType;
    /**
     * Replaced by the reply's finish image list in onNext, so its indices match the
     * rv_task_pic_handle grid that ZoomPicture is tapped from.
     */
    public List<String> picFiles = new ArrayList<>();//图片列表
    /**
     * Replaced by the reply's imgPath list in onNext, so its indices match the rv_task_pic grid
     * used by ZoomShowPicture.
     */
    public List<String> picShowFiles = new ArrayList<>();//图片列表
    /**
     * Set in initView and used by initData and querySubmit to reach the HTTP service, so initView
     * has to run first.
     */
    private MyApplication mApp;

    /**
     * Sets up the title bar and reads the task id and mode from the launching Intent; in review
     * mode it swaps the title and shows the button row.
     */
    private void initView() {
        mApp = (MyApplication) getApplication();
        text_context.setText("任务详情");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setImageResource(R.drawable.img_share);
        icon_left.setVisibility(View.VISIBLE);
        icon_right.setVisibility(View.VISIBLE);

        warn_red_dot.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        Bundle mBundle = intent.getExtras();
        taskId = mBundle.getString("taskId");

        taskType = mBundle.getBoolean("taskType");
        if (taskType) {
            text_context.setText("审核积分");
            mLayoutBtn.setVisibility(View.VISIBLE);
        }

        ZoomMediaLoader.getInstance().init(new TestImageLoader());//设置图片加载器


    }

    /**
     * The order matters: initView sets mApp and taskId, and the adapters must exist before
     * initData, because its callback writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZoomMediaLoader.getInstance().init(new TestImageLoader());//设置图片加载器
        initView();
        // Asks each grid's parent not to intercept its touch events; picture grids use 3 columns
        // and worker grids use 6.
        rv_task_pic.getParent().requestDisallowInterceptTouchEvent(true);
        rv_task_pic.setLayoutManager(new GridLayoutManager(this, 3));
        rv_task_pic.setHasFixedSize(true);
        rv_task_pic.setItemAnimator(new DefaultItemAnimator());

        rv_do_task_worker.getParent().requestDisallowInterceptTouchEvent(true);
        rv_do_task_worker.setLayoutManager(new GridLayoutManager(this, 6));
        rv_do_task_worker.setHasFixedSize(true);
        rv_do_task_worker.setItemAnimator(new DefaultItemAnimator());

        mRvScore.getParent().requestDisallowInterceptTouchEvent(true);
        mRvScore.setLayoutManager(new GridLayoutManager(this, 6));
        mRvScore.setHasFixedSize(true);
        mRvScore.setItemAnimator(new DefaultItemAnimator());

        rv_task_pic_handle.getParent().requestDisallowInterceptTouchEvent(true);
        rv_task_pic_handle.setLayoutManager(new GridLayoutManager(this, 3));
        rv_task_pic_handle.setHasFixedSize(true);
        rv_task_pic_handle.setItemAnimator(new DefaultItemAnimator());

        initShowPicAdapter();
        initPicAdapter();
        initWorkerAdapter();
        initData();
    }

    /**
     * A tap at position p opens the previewer on picShowFiles at p, the same list this adapter is
     * given.
     */
    private void initShowPicAdapter() {
        taskPicHandleAdapter = new TaskPicHandleAdapter(this);
        rv_task_pic.setAdapter(this.taskPicHandleAdapter);
        rv_task_pic.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZoomShowPicture(position);
            }
        });
    }

    /**
     * A tap at position p opens the previewer on picFiles at p, the same list this adapter is
     * given.
     */
    private void initPicAdapter() {
        taskPicAdapter = new TaskPicHandleAdapter(this);
        rv_task_pic_handle.setAdapter(this.taskPicAdapter);
        rv_task_pic_handle.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZoomPicture(position);
            }
        });
    }


    /**
     * Two separate adapter instances of the same class, one per grid, so the worker and
     * score-worker lists never share state.
     */
    private void initWorkerAdapter() {

        doTaskWorkerAdapter = new DoTaskWorkerHandleAdapter(this);
        rv_do_task_worker.setAdapter(this.doTaskWorkerAdapter);

        doTaskScoreWorkerAdapter = new DoTaskWorkerHandleAdapter(this);
        mRvScore.setAdapter(this.doTaskScoreWorkerAdapter);

    }

    /**
     * Sends {"taskId": taskId} to SSPTaskInfo; with a null taskId, JSONObject.put removes the key
     * and the body becomes "{}".
     */
    private void initData() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("taskId", taskId);
        } catch (Exception e) {
        }

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The request runs on the io scheduler and the callbacks on the main thread, which onNext
        // needs because it updates views.
        mApp.getOkHttpApi().getCommonService().SSPTaskInfo(requestBody).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<TaskInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A network failure only shows a toast; the views stay at their layout
                    // defaults.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showToastShort("网络异常！");
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(TaskInfoBean result) {
                        // Any exception while filling the views ends in the parse-error toast;
                        // views set before the throw keep their new values.
                        try {
                            if (result != null) {
                                // Only code 0 fills the screen; any other code shows the failure
                                // toast, and code 0 with null data does nothing.
                                if (result.getCode() == 0) {
                                    if (result.getData() != null) {
                                        // The first worker, if there is one, is flagged. An empty
                                        // or missing worker list is left as it is.
                                        if (result.getData().getWorker() != null && !result.getData().getWorker().isEmpty()) {
                                            result.getData().getWorker().get(0).setFirst(true);
                                        }
                                        setRvWorkerData(result.getData().getWorker());
                                        doTaskScoreWorkerAdapter.setNewData(result.getData().getScoreWorker());
                                        setRvPicData(result.getData().getImgPath());
                                        setRvData(result.getData().getFinishImgPaths());
                                        // These lists are the same ones given to the picture
                                        // adapters just above, so grid positions and zoom indices
                                        // agree.
                                        picShowFiles = result.getData().getImgPath();
                                        picFiles =result.getData().getFinishImgPaths();
                                        text_tag.setText(result.getData().getTagName());
                                        // An empty score leaves mTxtScore as it is; otherwise "7"
                                        // shows as "+7分" and "-3" passes through Math.abs to show
                                        // as "-3分".
                                        if (!StringUtils.isEmpty(result.getData().getScore())) {
                                            int socre = StringUtils.toInt(result.getData().getScore());
                                            if (socre > 0) {
                                                mTxtScore.setText("+" + Math.abs(socre) + "分");
                                            } else {
                                                mTxtScore.setText("-" + Math.abs(socre) + "分");
                                            }
                                        }
                                        // Levels "1", "2" and "3" each map to a fixed label, and
                                        // anything else, null included, shows the last label.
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
                                        // Both note fields are disabled, so the EditText for the
                                        // finish note is read-only here.
                                        text_note.setEnabled(false);
                                        text_note_handle.setText(result.getData().getFinishNote());
                                        text_note_handle.setEnabled(false);
                                        text_task_time.setText(result.getData().getEndTime());
                                    }
                                } else {
                                    ToastUtil.showToastShort("失败！");
                                }
                            } else {
                                ToastUtil.showToastShort("抱歉，未成功！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    /***
     * 提交是否通过审核
     */
    private void querySubmit(int flag) {

        // The body is {"flag": flag, "taskId": taskId}; onClick passes 1 to approve and 0 to
        // reject.
        Map<String, Object> maps = new HashMap<>();
        maps.put("flag", flag);
        maps.put("taskId", taskId);
        // The wait dialog is dismissed on every callback path (onNext, onError, onCompleted), so a
        // failed request does not leave it on screen.
        WaitDialog.show(TaskFinishDetailsActivity.this, "正在上传");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(maps));
        mApp.getOkHttpApi().getCommonService().submitPassStatus(body).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseIntResponse>() {
                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showToastShort("网络异常！");
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onNext(BaseIntResponse result) {
                        WaitDialog.dismiss();
                        try {
                            if (result != null) {
                                // The server message is always shown, but only a message exactly
                                // equal to the success text closes the screen.
                                ToastUtil.showToastShort(result.getMessage());
                                if ("成功".equals(result.getMessage())) {
                                    // Created inside a main-thread callback, this Handler runs
                                    // finish 500 ms later on the main looper, after the toast has
                                    // been shown.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            finish();
                                        }
                                    }, 500);
                                }

                            } else {
                                ToastUtil.showToastShort("抱歉，未成功！");
                            }
                        } catch (Exception e) {
                            // Unlike initData, this handler does not print the exception; it only
                            // shows the parse-error toast.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });

    }

    @Nullable
    @OnClick({R.id.icon_left, R.id.icon_right, R.id.btn_error, R.id.btn_ok})
    public void onClick(View view) {
        // A builder is made on every click, but only the two review buttons use it; the cancel
        // button's empty listener just lets the dialog close.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;

            case R.id.icon_right:
                // Hands this activity to ShareUtils.shareShot for sharing.
                ShareUtils.shareShot(this);

                break;

            // Reject path: nothing is sent until the user confirms, and then querySubmit(0) runs.
            case R.id.btn_error:
                builder.setMessage("您确定此项内容审核不能通过？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        querySubmit(0);
                    }
                });
                builder.show();
                break;

            // Approve path: nothing is sent until the user confirms, and then querySubmit(1) runs.
            case R.id.btn_ok:
                builder.setMessage("您确定此项内容审核可以通过？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        querySubmit(1);
                    }
                });
                builder.show();
                break;
        }
    }

    /**
     * Puts the finish images into taskPicAdapter and redraws the grid.
     */
    private void setRvData(List data) {
        taskPicAdapter.setNewData(data);
        taskPicAdapter.notifyDataSetChanged();

    }

    /**
     * Puts the task's own images into taskPicHandleAdapter and redraws the grid.
     */
    private void setRvPicData(List data) {
        taskPicHandleAdapter.setNewData(data);
        taskPicHandleAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the worker list, first entry already flagged, into doTaskWorkerAdapter and redraws the
     * grid.
     */
    private void setRvWorkerData(List data) {
        doTaskWorkerAdapter.setNewData(data);
        doTaskWorkerAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps every URL in picFiles as a UserViewInfo and opens the previewer at the tapped index,
     * with dot indicators and drag and single-fling turned off; for example, with 4 images a tap
     * on the third opens at index 2 of 4. An empty list returns without opening anything.
     */
    public void ZoomPicture(int position) {
        List<UserViewInfo> list = new ArrayList<>();
        if (picFiles.isEmpty()) {
            return;
        }
        for (int i = 0; i < picFiles.size(); i++) {
            UserViewInfo userViewInfo = new UserViewInfo(picFiles.get(i));
            userViewInfo.setUrl(picFiles.get(i));
            list.add(userViewInfo);
        }
        GPreviewBuilder.from(this)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();//启动
    }

    /**
     * Same as ZoomPicture, but over picShowFiles, which backs the rv_task_pic grid.
     */
    public void ZoomShowPicture(int position) {
        List<UserViewInfo> list = new ArrayList<>();
        if (picShowFiles.isEmpty()) {
            return;
        }
        for (int i = 0; i < picShowFiles.size(); i++) {
            UserViewInfo userViewInfo = new UserViewInfo(picShowFiles.get(i));
            userViewInfo.setUrl(picShowFiles.get(i));
            list.add(userViewInfo);
        }
        GPreviewBuilder.from(this)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();//启动
    }
}
