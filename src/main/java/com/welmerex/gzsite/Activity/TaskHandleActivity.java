/*
 * Shows one pending task as read-only: it takes a task id from the launching intent, posts it as
 * JSON to the task-info service, and fills the labels plus two grids, one for pictures and one for
 * workers. onCreate must call initView before initData, because initView sets the task id and the
 * application object that the request uses. The adapters must also exist before the response
 * arrives, since the response handler passes lists straight to them. Tapping a picture opens a
 * zoomable preview built from picFiles, which the response replaces. The request's subscription is
 * dropped in onDestroy so its result is not delivered after the screen is gone.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.welmerex.gzsite.Model.DoTaskBean;
import com.welmerex.gzsite.Model.TaskInfoBean;
import com.welmerex.gzsite.Model.UserViewInfo;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.PhotoPickerDialog;
import com.welmerex.gzsite.Util.ToastUtil;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskHandleActivity extends SuperActivity{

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

    @BindView(R.id.text_tag)//事件标签类型
    TextView text_tag;
    @BindView(R.id.text_grade_tag)//事件等级
    TextView text_grade_tag;
    @BindView(R.id.text_task_time)//任务时间
    TextView text_task_time;
    @BindView(R.id.text_note)//备注
    TextView text_note;

    private MyApplication mApp;
    private Subscription mSubscription;
    public String taskId;
    private PhotoPickerDialog dialog;
    public int MAX_SELECT_COUNT = 6;

    /**
     * Picture URLs for the preview. It starts empty, so a tap before the response arrives opens
     * nothing. On success it becomes the same list handed to the picture adapter, so grid
     * positions and preview indexes match.
     */
    public List<String> picFiles = new ArrayList<>();
    List<DoTaskBean> doTaskBeans = new ArrayList<>();
    TaskPicHandleAdapter taskPicAdapter;
    DoTaskWorkerHandleAdapter doTaskWorkerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preview library needs its image loader registered before ZoomPicture starts a
        // preview, so it is set up on every create.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        initView();
        rv_task_pic.getParent().requestDisallowInterceptTouchEvent(true); //解决recycleview嵌套scrollview滑动冲突的问题
        rv_task_pic.setLayoutManager(new GridLayoutManager(this, 3));//照片展示GridView的展示列数
        rv_task_pic.setHasFixedSize(true);
        rv_task_pic.setItemAnimator(new DefaultItemAnimator());
        rv_do_task_worker.getParent().requestDisallowInterceptTouchEvent(true);
        rv_do_task_worker.setLayoutManager(new GridLayoutManager(this, 6));//到场人员GridView的展示列数
        rv_do_task_worker.setHasFixedSize(true);
        rv_do_task_worker.setItemAnimator(new DefaultItemAnimator());
        // The adapters are created before initData so the response callbacks never find them null.
        initPicAdapter();
        initWorkerAdapter();

        initData();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_task_handle;
    }

    private void initView() {
        mApp = (MyApplication) getApplication();
        dialog = new PhotoPickerDialog(this);

        text_context.setText("待处理任务");
        icon_left.setImageResource(R.drawable.back);
        icon_left.setVisibility(View.VISIBLE);
        icon_right.setVisibility(View.INVISIBLE);
        warn_red_dot.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        // The launching intent must carry extras: if it has none, getExtras() returns null and
        // this line throws. If the key is absent, taskId stays null.
        taskId = intent.getExtras().getString("taskId");//从上一页面传递过来的存放taskId的变量
    }

    private void initPicAdapter() {
        taskPicAdapter = new TaskPicHandleAdapter(this);
        rv_task_pic.setAdapter(taskPicAdapter);
        rv_task_pic.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {//这里传递点击时截取的position标志值
                ZoomPicture(position);
            }
        });
    }

    private void initWorkerAdapter() {
        doTaskWorkerAdapter = new DoTaskWorkerHandleAdapter(this);
        rv_do_task_worker.setAdapter(doTaskWorkerAdapter);
    }

    private void initData() {
        // With a null taskId, org.json's put removes the key instead of throwing, so the request
        // body becomes an empty object rather than failing here.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("taskId", taskId);
        } catch (Exception e) {
        }
        RequestBody task_detail =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString());
        // The request runs on the IO scheduler, and results come back on the main thread, because
        // the callbacks write to views.
        mSubscription = mApp.getOkHttpApi().getCommonService().SSPTaskInfo(task_detail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaskInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers both transport failures and failures to convert the response into
                        // a TaskInfoBean.
                        ToastUtil.showToastShort("网络异常！");
                    }

                    @Override
                    public void onNext(TaskInfoBean result) {
                        // Any exception while filling the views ends here and shows the
                        // parse-error toast.
                        try {
                            if (result != null) {
                                // Only code 0 counts as success. A success with null data changes
                                // nothing and shows no message.
                                if (result.getCode() == 0) {
                                    if (result.getData() != null) {
                                        // Flags the first worker, when there is at least one.
                                        if (!result.getData().getWorker().isEmpty())
                                            result.getData().getWorker().get(0).setFirst(true);
                                        // A null worker or image list throws inside this block and
                                        // ends at the parse-error toast below, leaving the labels
                                        // unfilled.
                                        setRvWorkerData(result.getData().getWorker());
                                        setRvData(result.getData().getImgPath());
                                        // This is assigned after the adapter gets the same list,
                                        // so picture taps index into exactly what the grid shows.
                                        picFiles = result.getData().getImgPath();
                                        text_tag.setText(result.getData().getTagName());
                                        // Levels "1", "2" and "3" map to the three severity
                                        // labels. Anything else, null included, shows the unknown
                                        // label; calling equals on the literal keeps null safe.
                                        if ("1".equals(result.getData().getEventLevel()))//事件等级
                                            text_grade_tag.setText("轻微");
                                        else if ("2".equals(result.getData().getEventLevel()))
                                            text_grade_tag.setText("一般");
                                        else if ("3".equals(result.getData().getEventLevel()))
                                            text_grade_tag.setText("紧急");
                                        else
                                            text_grade_tag.setText("未知");
                                        text_note.setText(result.getData().getNote());
                                        // The note is shown only for reading, so the view is
                                        // disabled to block editing.
                                        text_note.setEnabled(false);
                                        text_task_time.setText(result.getData().getEndTime());
                                    }
                                } else ToastUtil.showToastShort("失败！");
                            } else ToastUtil.showToastShort("抱歉，未成功！");
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The subscription is null only if onCreate failed before initData; the check also avoids
        // unsubscribing twice.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Nullable
    @OnClick({R.id.icon_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;

        }
    }

    /**
     * setNewData replaces the adapter's list with the given one, and notifyDataSetChanged redraws
     * the whole grid.
     */
    private void setRvData(List data) {
        taskPicAdapter.setNewData(data);
        taskPicAdapter.notifyDataSetChanged();
    }

    private void setRvWorkerData(List data) {
        doTaskWorkerAdapter.setNewData(data);
        doTaskWorkerAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps every URL in a UserViewInfo, then opens the preview at the tapped index with a dot
     * indicator and with drag and single-fling turned off. An empty list returns early, so no
     * preview opens.
     */
    public void ZoomPicture(int position) {
        List<UserViewInfo> list = new ArrayList<>();
        if (picFiles.isEmpty()) {
            return;
        } else {
            for (int i = 0; i < picFiles.size(); i++) {
                UserViewInfo userViewInfo = new UserViewInfo(picFiles.get(i));
                userViewInfo.setUrl( picFiles.get(i));
                list.add(userViewInfo);
            }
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
