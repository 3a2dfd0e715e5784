/*
 * Runs a screen for recording a briefing meeting: the user picks a meeting time, a briefing
 * content item, the attending workers and two sets of photos, then submits them all as one
 * multipart request. Picks made on other screens come back through onActivityResult, keyed by
 * request code (101 workers, 102 content, 1001 site photos, 1002 signature photos), and fill the
 * adapters and mContentId. The submit click checks that each required part is present before
 * querySubmit reads the same adapters and fields. A success response closes the screen one second
 * later.
 */
package com.welmerex.gzsite.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.welmerex.gzsite.Adapter.ScoreWokerAdapter;
import com.welmerex.gzsite.Adapter.SelectPicAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Loadmore.TestImageLoader;
import com.welmerex.gzsite.Model.BaseIntResponse;
import com.welmerex.gzsite.Model.PicBean;
import com.welmerex.gzsite.Model.ScoreWokerListBean;
import com.welmerex.gzsite.Model.UserViewInfo;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.BitmapUtil;
import com.welmerex.gzsite.Util.DateUtils;
import com.welmerex.gzsite.Util.GsonUtils;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.arvin.selector.SelectorHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScoreManagerAcitvity extends SuperActivity {
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;

    @BindView(R.id.txt_task_time)
    TextView mTaskTime;
    @BindView(R.id.text_note)
    TextView mTxtNote;
    @BindView(R.id.rv_workers)
    RecyclerView mRvWorkers;
    @BindView(R.id.rv_task_pic)
    RecyclerView mRvTaskPic;
    @BindView(R.id.rv_sign_pic)
    RecyclerView mRvSignPic;

    /**
     * Assigned in initView from the application context; querySubmit reaches the HTTP service
     * through it, so initView must have run before any submit.
     */
    MyApplication mApp;

    private ScoreWokerAdapter mWorkerAdapter;
    private SelectPicAdapter mTaskPicAdapter;
    private SelectPicAdapter mSignPicAdapter;
    /**
     * Id of the chosen briefing content, set only by the request-102 result; submit is refused
     * while it is empty, and querySubmit sends it as educateType.
     */
    private String mContentId;

    /**
     * Carries the API 24 mark because it calls initAdapter, which has the same mark.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化
        initView();
        initAdapter();

    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_score_manager;
    }

    private void initView() {
        text_context.setText("交底内容");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        mApp = (MyApplication) getApplicationContext();
        mTxtNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入选择交底内容
                Intent intent = new Intent(ScoreManagerAcitvity.this, ScoreContentListActivity.class);
                // Request code 102 routes the chosen content id and name back into
                // onActivityResult.
                startActivityForResult(intent, 102);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initAdapter() {
        // Captured once so that each lambda below reaches the adapters through the same activity
        // reference.
        ScoreManagerAcitvity acitvity = ScoreManagerAcitvity.this;
        mWorkerAdapter = new ScoreWokerAdapter(ScoreManagerAcitvity.this);
        mRvWorkers.setAdapter(mWorkerAdapter);
        // Only a row with no worker, or with a worker whose guid is empty, opens the selector;
        // rows holding chosen workers ignore clicks.
        mWorkerAdapter.setOnItemClickListener((adapter, view, position) -> {
                ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean scoreWorkerBean = (ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean) adapter.getItem(position);
                if (scoreWorkerBean == null || StringUtils.isEmpty(scoreWorkerBean.getGuid())) {
                    Intent intent = new Intent(acitvity, ScoreWorkerSelectList.class);
                    Bundle bundle = new Bundle();
                    // Copies the current list and removes the clicked row, so the selector
                    // receives only the workers already picked, as JSON under "worker"; its answer
                    // under code 101 replaces the whole list.
                    List<ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean> workerList = new ArrayList<>(acitvity.mWorkerAdapter.getData());
                    workerList.remove(scoreWorkerBean);
                    bundle.putString("worker", JsonUtil.toJson(workerList));
                    intent.putExtras(bundle);
                    acitvity.startActivityForResult(intent, 101);
                }
        });

        // Both picture lists use a limit of 6, and the same 6 is passed to the selector when it
        // opens.
        mTaskPicAdapter = new SelectPicAdapter(ScoreManagerAcitvity.this, 6);
        mRvTaskPic.setAdapter(mTaskPicAdapter);
        mTaskPicAdapter.setOnItemClickListener((adapter, view, position) -> {
                PicBean pic = acitvity.mTaskPicAdapter.getItem(position);
                if (pic != null) {
                    // The item reporting isIslast opens the picker seeded with the paths already
                    // chosen, under code 1001; any other item opens the preview at its own
                    // position.
                    if (pic.isIslast()) {
                        SelectorHelper.selectPictures(acitvity, 6, true, acitvity.mTaskPicAdapter.getArrayFilePath(), 1001);
                    } else {
                        acitvity.ZoomPicture(acitvity.mTaskPicAdapter.getArrayFile(), position);
                    }
                }
        });
        // A click on a child view inside an item deletes the picture at that position.
        mTaskPicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                acitvity.mTaskPicAdapter.deleteFile(position);
        });

        mSignPicAdapter = new SelectPicAdapter(ScoreManagerAcitvity.this, 6);
        mRvSignPic.setAdapter(mSignPicAdapter);
        // Wired the same way as the site photos, but results return under code 1002 and land in
        // mSignPicAdapter.
        mSignPicAdapter.setOnItemClickListener((adapter, view, position) -> {
                PicBean pic = acitvity.mSignPicAdapter.getItem(position);
                if (pic != null) {
                    if (pic.isIslast()) {
                        SelectorHelper.selectPictures(acitvity, 6, true, acitvity.mSignPicAdapter.getArrayFilePath(), 1002);
                    } else {
                        acitvity.ZoomPicture(acitvity.mSignPicAdapter.getArrayFile(), position);
                    }
                }
        });
        mSignPicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                acitvity.mSignPicAdapter.deleteFile(position);
        });

    }

    /**
     * 选择日期
     */
    private void choosetDate() {
        // The range runs from today to the same day 50 years on, allows any time from 00:00 to
        // 23:59, and opens at the current moment.
        DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setDateRangeStart(DateUtils.getTodayYear(), DateUtils.getTodayMonth(), DateUtils.getTodayDay());//开始时间
        picker.setDateRangeEnd(DateUtils.getTodayYear() + 50, DateUtils.getTodayMonth(), DateUtils.getTodayDay());//结束时间
        picker.setTimeRangeStart(0, 0);//开始小时和分钟
        picker.setTimeRangeEnd(23, 59);//结束小时，分钟是59
        picker.setTopLineColor(0x995372FC);
        picker.setLabelTextColor(0xFF5372FC);
        picker.setDividerColor(0xFF5372FC);
        //默认是当前时间
        picker.setSelectedItem(DateUtils.getTodayYear(), DateUtils.getTodayMonth(), DateUtils.getTodayDay(), DateUtils.getTodayHour(), DateUtils.getTodayMin());
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Written as year-month-day hour:minute from the picker's strings; this replaces
                // the placeholder that the submit check rejects, and querySubmit sends it as
                // meetingTime.
                mTaskTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);

            }
        });
        picker.show();
    }

    /**
     * Builds a preview list from the files that are non-null and exist on disk, then opens the
     * viewer at position; an empty input, or no file passing the check, opens nothing.
     */
    public void ZoomPicture(List<File> picFiles, int position) {
        if (picFiles.isEmpty()) return;
        // The image loader is set again on every call, before the preview starts.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        List<UserViewInfo> list = new ArrayList<>();
        for (int i = 0; i < picFiles.size(); i++) {
            if (picFiles.get(i) != null && picFiles.get(i).exists()) {
                UserViewInfo userViewInfo = new UserViewInfo(picFiles.get(i).getAbsolutePath());
                list.add(userViewInfo);
            }
        }
        if (list.size() > 0) {
            GPreviewBuilder.from(this)
                    .setData(list)
                    .setCurrentIndex(position)
                    .setSingleFling(false)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .start();
        }
    }

    /**
     * Puts every field into one map as a text or file part and posts it; the wait dialog shown
     * here is dismissed on each callback path.
     */
    private void querySubmit() {
        WaitDialog.show(ScoreManagerAcitvity.this, "正在上传..");
        Map<String, RequestBody> parameters = new HashMap<>();
        //会议时间
        RequestBody meetingTime = RequestBody.create(MediaType.parse("text/plain"), mTaskTime.getText().toString());
        parameters.put("meetingTime", meetingTime);

        //交底内容
        RequestBody educateType = RequestBody.create(MediaType.parse("text/plain"), mContentId);
        parameters.put("educateType", educateType);
        RequestBody educateName = RequestBody.create(MediaType.parse("text/plain"), mTxtNote.getText().toString());
        parameters.put("educateName", educateName);
        //参加人员卡号
        StringBuilder cards = new StringBuilder();
        for (int i = 0; i < mWorkerAdapter.getArrayCardNumber().size(); i++) {
            cards.append(mWorkerAdapter.getArrayCardNumber().get(i));
            if (i < mWorkerAdapter.getArrayCardNumber().size() - 1) {
                cards.append(",");
            }
        }
        RequestBody cardNumberList = RequestBody.create(MediaType.parse("text/plain"), cards.toString());
        parameters.put("cardNumberList", cardNumberList);

        //现场照片
        if (mTaskPicAdapter.getArrayFile().size() > 0) {
            // Files are compressed before upload; site photos pass true to the compressor and
            // signature photos pass false.
            List<File> pics = BitmapUtil.getCompressionImage(ScoreManagerAcitvity.this, mTaskPicAdapter.getArrayFile(), true);
            for (int i = 0; i < pics.size(); i++) {
                RequestBody file2 = RequestBody.create(MediaType.parse("multipart/form-data"), pics.get(i));
                // The key closes the part-name quote and adds a filename attribute, so a header
                // written as name="key" names the part files2 and gives the file path as its
                // filename. Two files with the same path share one key, and the later one replaces
                // the earlier entry.
                parameters.put("files2\"; filename=\"" + pics.get(i).getPath(), file2);
            }
        }
        //交底签字
        if (mSignPicAdapter.getArrayFile().size() > 0) {
            List<File> pics = BitmapUtil.getCompressionImage(ScoreManagerAcitvity.this, mSignPicAdapter.getArrayFile(), false);
            for (int i = 0; i < pics.size(); i++) {
                RequestBody file1 = RequestBody.create(MediaType.parse("multipart/form-data"), pics.get(i));
                // Signature photos use the same key scheme under the name files1.
                parameters.put("files1\"; filename=\"" + pics.get(i).getPath(), file1);
            }
        }

        // The request runs on the IO scheduler and its callbacks run on the main thread, where the
        // dialog and the toasts are touched.
        mApp.getOkHttpApi().getCommonService()
                .addScoreContent(parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseIntResponse>() {

                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();

                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        e.printStackTrace();
                        ToastUtil.showToastShort("网络异常！");
                    }

                    @Override
                    public void onNext(BaseIntResponse result) {
                        WaitDialog.dismiss();
                        if (result != null) {
                            // Code 0 counts as success: the server message is shown and the screen
                            // closes after 1000 ms, so the toast can be seen first. Any other code
                            // shows the message and leaves the screen open.
                            if (result.getCode() == 0) {
                                ToastUtil.showToastShort(result.getMessage());
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 1000);
                            } else {
                                ToastUtil.showToastShort(result.getMessage());
                            }
                        } else {
                            // A null body is reported the same way as a network failure.
                            ToastUtil.showToastShort("网络异常");
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing; each request code fills only its own target.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                String msg = data.getStringExtra("DoWorkerBean");
                // The returned JSON list replaces all of the adapter's workers rather than adding
                // to them.
                List<ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean> beans = GsonUtils.jsonToList(msg, ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean.class);
                mWorkerAdapter.setDataList(beans);
            } else if (requestCode == 102) {
                mContentId = data.getStringExtra("id");
                mTxtNote.setText(data.getStringExtra("name"));
            } else if (requestCode == 1001 || requestCode == 1002) {
                // A missing or empty picture list leaves the current pictures unchanged.
                ArrayList<String> backPics = data.getStringArrayListExtra("key_back_pictures");
                if (backPics == null || backPics.size() <= 0) {
                    return;
                }
                List<File> fileList = new ArrayList<>();
                for (int i = 0; i < backPics.size(); i++) {
                    File file = new File(backPics.get(i));
                    fileList.add(file);
                }
                // Code 1001 replaces the site photo list through setArrayList, and 1002 replaces
                // the signature list.
                if (requestCode == 1001) {

                    mTaskPicAdapter.setArrayList(fileList);
                } else {

                    mSignPicAdapter.setArrayList(fileList);
                }
            }
        }
    }

    @OnClick({R.id.icon_left, R.id.txt_task_time, R.id.btn_sumbit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                this.finish();
                break;
            case R.id.txt_task_time:
                choosetDate();
                break;
            case R.id.btn_sumbit:
                // The checks run in order and stop at the first failure: time (empty, or still the
                // placeholder 选择时间), workers, content id, site photos, signature photos. The
                // upload starts only when all of them pass.
                if (StringUtils.isEmpty(mTaskTime.getText().toString()) || "选择时间".equals(mTaskTime.getText().toString())) {
                    ToastUtil.showToastShort("请选择会议时间");
                    return;
                }
                if (mWorkerAdapter.getArrayCardNumber().size() == 0) {
                    ToastUtil.showToastShort("请选择参会人员");
                    return;
                }
                if (StringUtils.isEmpty(mContentId)) {
                    ToastUtil.showToastShort("请选择会议内容");
                    return;
                }
                if (mTaskPicAdapter.getArrayFile().size() == 0) {
                    ToastUtil.showToastShort("请选择现场照片");
                    return;
                }
                if (mSignPicAdapter.getArrayFile().size() == 0) {
                    ToastUtil.showToastShort("请选择签字照片");
                    return;
                }

                querySubmit();
                break;
        }
    }
}
