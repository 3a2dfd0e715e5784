/*
 * Drives a screen for raising a site task: the user attaches up to six photos, sets a deadline, a
 * type tag loaded from the server, one of three severity levels, a note, the people who handle it
 * and, optionally, people to score with a plus or minus sign. All of it is then submitted as one
 * multipart request. The photo list and the handler list each keep a trailing placeholder entry
 * that the grid shows as the add cell. submitData strips both placeholders before building the
 * request and puts them back if the upload fails. Picker screens answer through onActivityResult,
 * which rebuilds the matching list and refreshes its adapter.
 */
package com.welmerex.gzsite.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.DoTaskWorkerAdapter;
import com.welmerex.gzsite.Adapter.ScoreWokerAdapter;
import com.welmerex.gzsite.Adapter.TaskPicAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Loadmore.TestImageLoader;
import com.welmerex.gzsite.Model.BaseRoot;
import com.welmerex.gzsite.Model.DoTaskListBean;
import com.welmerex.gzsite.Model.PicBean;
import com.welmerex.gzsite.Model.ScoreWokerListBean;
import com.welmerex.gzsite.Model.TaskTagsBean;
import com.welmerex.gzsite.Model.UserViewInfo;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.BitmapUtil;
import com.welmerex.gzsite.Util.DateUtils;
import com.welmerex.gzsite.Util.GsonUtils;
import com.welmerex.gzsite.Util.PhotoPickerDialog;
import com.welmerex.gzsite.Util.ShareUtils;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.TypeRadioGroup;
import com.kongzue.dialog.v3.WaitDialog;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.io.File;
import java.io.Serializable;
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

public class BuildTaskActivity extends SuperActivity {

    @BindView(R.id.rv_task_pic)
    RecyclerView rv_task_pic;
    @BindView(R.id.rv_do_task_worker)
    RecyclerView rv_do_task_worker;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.layout_title_time)
    RelativeLayout layout_title_time;
    @BindView(R.id.text_task_time)
    TextView text_task_time;
    @BindView(R.id.text_note)
    TextView text_note;
    @BindView(R.id.type_radio_group)
    TypeRadioGroup type_radio_group;
    @BindView(R.id.grade_radio_group)
    TypeRadioGroup grade_radio_group;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.warn_red_dot)
    ImageView warn_red_dot;

    @BindView(R.id.radioGroup)
    RadioGroup mradioGroup;

    TaskPicAdapter taskPicAdapter;

    /**
     * Cap on real photos. The selector is limited to this count, and setRvData drops the entry at
     * this index, so with six photos the add cell disappears.
     */
    public int MAX_SELECT_COUNT = 6;
    /**
     * Count of real photos in picFiles. The grid position equal to this count is the add cell,
     * because the placeholder sits right after the real photos.
     */
    public int NOW_SELECT_COUNT = 0;
    /**
     * Request code for the multi-image selector; its result is read by setFile.
     */
    private final static int REQUEST_CODE_SELECT_IMG = 1001;
    /**
     * Request code for the image editor; the edited file is inserted before the placeholder.
     */
    public static final int REQ_CHANGE_PHOTO = 1003;
    /**
     * A capture result is not added directly; the image editor is opened on photoFile first.
     */
    private final static int REQUEST_CODE_CAPTURE = 1002;
    private PhotoPickerDialog dialog;//自定义对话框类对象
    /**
     * Trailing placeholder appended to picFiles after the real photos; it is also the file handed
     * to the image editor after a capture.
     */
    private File photoFile;
    /**
     * Photos to upload followed by the placeholder photoFile. For the real photos, its indices
     * match selectedPictures.
     */
    public List<File> picFiles = new ArrayList<>();
    /**
     * Rows for the photo grid, rebuilt from picFiles by setRvData.
     */
    List<PicBean> picBeans = new ArrayList<>();
    /**
     * Chosen handlers followed by the placeholder lastBean, whose empId is null. The last grid
     * position opens the handler picker.
     */
    List<DoTaskListBean.DataBean.ListBean> doTaskBeans = new ArrayList<>();
    public TaskTagsBean taskTagsBean = new TaskTagsBean();
    /**
     * Comma-joined handler empIds, rebuilt by submitData from the list without its placeholder.
     */
    public String empIds = null;
    /**
     * Type tag text as last reported by the type group; submit refuses to run while it is empty.
     */
    public String tags;
    /**
     * Deadline in the form year-month-day hour:minute, written by the date picker.
     */
    public String endTime;
    public String isChange;
    /**
     * Severity text as last reported by the grade group; submit refuses to run while it is empty.
     */
    public String grade;
    /**
     * Severity labels. The button for index i carries tag i+1, so the three labels map to tags 1,
     * 2 and 3.
     */
    private String[] grades = {"轻微","一般","紧急"};
    DoTaskWorkerAdapter doTaskWorkerAdapter;
    /**
     * Placeholder most recently appended by setRvWorkerData. Failed submits add this same object
     * back after submitData removed it.
     */
    DoTaskListBean.DataBean.ListBean lastBean;
    private MyApplication mApp;
    @BindView(R.id.rv_do_task_score)
    RecyclerView mRvScoreWorker;
    private ScoreWokerAdapter mScoreWorkerAdapter;
    /**
     * Paths from the image selector, passed back to it so earlier choices stay checked; aligned by
     * index with the real photos in picFiles.
     */
    private ArrayList<String> selectedPictures = new ArrayList<>();

    /**
     * Score sign sent as symbol: 0 when none is chosen, 1 for the add button, 2 for the subtract
     * button.
     */
    private int mSymbol = 0;


    @Override
    public int getContentViewId() {
        return R.layout.activity_build_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first because it sets mApp, which initData reads. The adapters are created
        // before initData as well.
        initView();
        // Asks the parent not to intercept touch events, so an enclosing scroll container does not
        // take this grid's touches.
        rv_task_pic.getParent().requestDisallowInterceptTouchEvent(true);
        rv_task_pic.setLayoutManager(new GridLayoutManager(this, 3));    //列数也是在代码里写死的,这里是3列
        rv_task_pic.setHasFixedSize(true);
        rv_task_pic.setItemAnimator(new DefaultItemAnimator());

        rv_do_task_worker.getParent().requestDisallowInterceptTouchEvent(true);
        rv_do_task_worker.setLayoutManager(new GridLayoutManager(this, 6));    //列数也是在代码里写死的,这里是6列
        rv_do_task_worker.setHasFixedSize(true);
        rv_do_task_worker.setItemAnimator(new DefaultItemAnimator());
        initPicAdapter();
        initWorkerAdapter();
        initData();
    }

    private void initView() {
        // mApp supplies the user profile and the HTTP service to initData and submitData.
        mApp = (MyApplication) getApplication();
        dialog = new PhotoPickerDialog(this);
        text_context.setText("新增任务");
        icon_left.setImageResource(R.drawable.back);   //设置左上角标为返回图标
        icon_left.setVisibility(View.VISIBLE);
        icon_right.setVisibility(View.INVISIBLE);
        warn_red_dot.setVisibility(View.INVISIBLE);
        Intent i = getIntent();
        isChange = i.getExtras().getString("isChange");
        setSpacing(type_radio_group, 12, 1);
        // Keeps the latest text from the type group. Its buttons are added only later, when the
        // tags arrive in initData.
        type_radio_group.setListener(new TypeRadioGroup.OnclickListener() {
            @Override
            public void OnText(String text) {
                tags = text;
            }
        });

        setSpacing(grade_radio_group, 12, 1);
        grade_radio_group.setListener(new TypeRadioGroup.OnclickListener() {
            @Override
            public void OnText(String text) {
                grade = text;
            }
        });
        // Adds one button per severity label. For example, the third label gets tag 3.
        for (int i1 = 0; i1 < grades.length; i1++) {
            RadioButton temp = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addtype, null);
            temp.setText(grades[i1]);
            temp.setTag((i1 + 1) + "");
            grade_radio_group.addView(temp);
        }
        mradioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked button from the group. Any other id leaves mSymbol unchanged.
                int radioButtonId = group.getCheckedRadioButtonId();
                switch (radioButtonId){
                    case R.id.rb_add:
                        mSymbol = 1;
                        break;
                    case R.id.rb_sub:
                        mSymbol = 2;
                        break;
                }
            }
        });
    }

    private void setSpacing(TypeRadioGroup typeRadioGroup, int widthdp, int heightdp) {
        typeRadioGroup.setHorizontalSpacing(widthdp);
        typeRadioGroup.setVerticalSpacing(heightdp);
    }

    private void initPicAdapter() {
        taskPicAdapter = new TaskPicAdapter(this);    //布局adapter
        rv_task_pic.setAdapter(taskPicAdapter);
        // Tapping the add cell opens the selector with the current paths preselected; any other
        // cell opens the full-screen preview at that index. With two photos, picFiles is [p0, p1,
        // placeholder] and position 2 is the add cell.
        rv_task_pic.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //param position It is start with 0
                if (position == NOW_SELECT_COUNT) {
                    SelectorHelper.selectPictures(BuildTaskActivity.this, MAX_SELECT_COUNT, true, selectedPictures, REQUEST_CODE_SELECT_IMG);
                } else {
                    ZoomPicture(position);
                }
            }
        });
        taskPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the same index from both lists before rebuilding the grid, which relies
                // on selectedPictures and picFiles lining up.
                selectedPictures.remove(position);
                picFiles.remove(position);
                NOW_SELECT_COUNT--;
                setRvData(picFiles);
            }
        });
        // Starts the list with only the placeholder, so position 0 is the add cell while
        // NOW_SELECT_COUNT is 0.
        picFiles.add(photoFile);
        setRvData(picFiles);
    }

    private void initWorkerAdapter(){
        doTaskWorkerAdapter = new DoTaskWorkerAdapter(this);    //布局adapter
        rv_do_task_worker.setAdapter(doTaskWorkerAdapter);
        rv_do_task_worker.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the final cell, the placeholder, opens the handler picker. The picker
                // receives the current list with that placeholder included.
                if (position == doTaskBeans.size() - 1) {
                    Intent intent = new Intent(BuildTaskActivity.this,DoTaskWorkerActivity.class);
                    intent.putExtra("NowWorkerBean", (Serializable) doTaskBeans);
                    startActivityForResult(intent,101);
                }
            }
        });
        // Appends the placeholder so the empty grid still shows its add cell.
        setRvWorkerData(doTaskBeans);

        //评分列表
        mScoreWorkerAdapter = new ScoreWokerAdapter(this);    //布局adapter
        mRvScoreWorker.setAdapter(mScoreWorkerAdapter);
        mScoreWorkerAdapter.setOnItemClickListener((adapter,view ,position)->{
            ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean bean = (ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean)adapter.getItem(position);
            // Only a row with no bean or an empty guid opens the score selector. The other workers
            // are sent as JSON, and the answer returns under request 201.
            if (bean == null || StringUtils.isEmpty(bean.getGuid())){
                Intent intent = new Intent(this, ScoreWorkerSelectList.class);
                Bundle bundle = new Bundle();
                List<ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean> beans = new ArrayList<>(mScoreWorkerAdapter.getData());
                // Drops the tapped row so that only real workers are sent to the selector.
                beans.remove(bean);
                bundle.putString("worker", JsonUtil.toJson(beans));
                intent.putExtras(bundle);
                startActivityForResult(intent, 201);
            }
        });
    }

    private void initData(){
        JSONObject object = null;
        try {
            object = new JSONObject();
            String companyCode = mApp.userProfile.getProjectCodeLast();
            object.put("companyCode", companyCode);
        } catch (Exception e) {

        }
        // If reading the project code or putting it fails, the exception is swallowed and the body
        // is sent without companyCode.
        RequestBody jsonObject = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // Results are observed on the main thread because onNext inflates and adds views.
        mApp.getOkHttpApi().getCommonService().getTagsSSP(jsonObject).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaskTagsBean>() {
                    @Override
                    public void onCompleted(){
                    }
                    @Override
                    public void onError(Throwable e){
                        ToastUtil.showToastShort("网络异常！");
                    }
                    @Override
                    public void onNext(TaskTagsBean result){
                        try {
                            if (result != null) {
                                // Code 0 means success. Each returned tag becomes a radio button
                                // whose view tag is the tag id.
                                if (result.getCode() == 0) {
                                    taskTagsBean = result;
                                    if (result.getData() != null){
                                        for (int i = 0; i < result.getData().size(); i++) {
                                            RadioButton temp = (RadioButton) getLayoutInflater().inflate(R.layout.radiobutton_addtype, null);
                                            temp.setText(result.getData().get(i).getTagName());
                                            temp.setTag(result.getData().get(i).getTagId());
                                            type_radio_group.addView(temp);
                                        }
                                    }
                                } else {
                                    ToastUtil.showToastShort("失败！");
                                }
                            } else {
                                ToastUtil.showToastShort("抱歉，未成功！");
                            }
                        }catch (Exception e){
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    /**
     * Must only run after onClick's checks pass: it assumes both lists still end in their
     * placeholders and that tags, endTime and grade are set.
     */
    private void submitData(){
        WaitDialog.show(BuildTaskActivity.this, "正在上传");
        String companyCode = mApp.userProfile.getProjectCodeLast();
        String textDesc= text_note.getText().toString().trim();
        // Strips the handler placeholder. For example, [A, B, placeholder] becomes [A, B], and the
        // loop then yields empIds A,B.
        doTaskBeans.remove(doTaskBeans.size()-1);
        empIds = "";
        for (int i = 0; i < doTaskBeans.size(); i ++) {
            if (i == 0) {
                empIds = doTaskBeans.get(i).getEmpId();
            } else {
                empIds += ("," + doTaskBeans.get(i).getEmpId());
            }
        }
        Map<String, RequestBody> parameters = new HashMap<>();
        RequestBody rbCompanyCode = RequestBody.create(MediaType.parse("text/plain"), companyCode);
        RequestBody rbWorkerIds = RequestBody.create(MediaType.parse("text/plain"), empIds);
        RequestBody rbTags = RequestBody.create(MediaType.parse("text/plain"), tags);
        RequestBody rbEndTime = RequestBody.create(MediaType.parse("text/plain"), endTime);
        RequestBody rbDesc = RequestBody.create(MediaType.parse("text/plain"), textDesc);
        RequestBody rbGrade = RequestBody.create(MediaType.parse("text/plain"), grade);
        if (picFiles.size() > 0){
            // Strips the photo placeholder, so only real photos are compressed and uploaded.
            picFiles.remove(picFiles.size()-1);
        }
        List<File> zipFile = BitmapUtil.getCompressionImage(this,picFiles , true);
        int length = zipFile.size();
        for (int w = 0; w < length; w ++) {
            // The embedded quotes close the name value early. When a form-data header is built as
            // name="key", it then reads name files with a filename set to the photo's path.
            String videoname = "files\"; filename=\"" + zipFile.get(w).getPath();
            MediaType mediaType = MediaType.parse("multipart/form-data");
            RequestBody requestBody = RequestBody.create(mediaType,zipFile.get(w));
            parameters.put(videoname,requestBody);
        }
        parameters.put("companyCode",rbCompanyCode);
        parameters.put("workerIds",rbWorkerIds);
        parameters.put("tags",rbTags);
        parameters.put("endTime",rbEndTime);
        parameters.put("note",rbDesc);
        parameters.put("level",rbGrade);
        // Score worker ids are sent only when the adapter has some, joined by commas with no
        // trailing comma.
        if (mScoreWorkerAdapter.getArrayId().size() > 0){
            StringBuilder builder = new StringBuilder();
            for (int i = 0;i<mScoreWorkerAdapter.getArrayId().size();i++){
                builder.append(mScoreWorkerAdapter.getArrayId().get(i));
                if (i<mScoreWorkerAdapter.getArrayId().size() -1){
                    builder.append(",");
                }
            }
            RequestBody rbScoreWorkerIds = RequestBody.create(MediaType.parse("text/plain"), builder.toString());
            parameters.put("socrePeopleIds", rbScoreWorkerIds);
        }

        // Symbol is sent on every submit, as 0 when no sign was chosen.
        RequestBody mSymbolNum = RequestBody.create(MediaType.parse("text/plain"), "" + mSymbol);
        parameters.put("symbol", mSymbolNum);


        mApp.getOkHttpApi().getCommonService().SSPTaskCommit(parameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRoot>() {
                    @Override
                    public void onCompleted(){
                        WaitDialog.dismiss();
                    }
                    @Override
                    public void onError(Throwable e){
                        WaitDialog.dismiss();
                        // Puts both placeholders back, so the grids and a retry see the lists in
                        // the shape they expect.
                        picFiles.add(photoFile);
                        doTaskBeans.add(lastBean);
                        ToastUtil.showToastShort("网络异常！");
                    }
                    @Override
                    public void onNext(BaseRoot result){
                        WaitDialog.dismiss();
                        if (result != null) {
                            // On success the placeholders stay removed, and the screen either
                            // opens sharing or closes after a cancel.
                            if (result.getCode() == 0) {
                                ToastUtil.showToastShort("成功发起任务");
                                AlertDialog.Builder builder = new AlertDialog.Builder(BuildTaskActivity.this);
                                builder.setMessage("您确定要分享此任务吗？");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        ShareUtils.shareShot(BuildTaskActivity.this);
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Closes the screen one second after the dialog is
                                        // dismissed.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 1000);
                                    }
                                });
                                builder.show();
                            }else{
                                // A non-zero code restores both placeholders, the same as a
                                // network error.
                                picFiles.add(photoFile);
                                doTaskBeans.add(lastBean);
                                ToastUtil.showToastShort("失败！");
                            }
                        } else {
                            picFiles.add(photoFile);
                            doTaskBeans.add(lastBean);
                            ToastUtil.showToastShort("抱歉，未成功！");
                        }
                    }
                });
    }




    /**
     * Back closes the screen and the time row opens the date picker. Submit runs its checks in
     * order, stops at the first failure with a toast, then asks for confirmation before calling
     * submitData.
     */
    @OnClick({R.id.icon_left,R.id.layout_title_time,R.id.btn_submit_task})
    public void onClick(@Nullable View v) {
        switch (v.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.layout_title_time:
                chooseStartDate();
                break;
            case R.id.btn_submit_task:
                // A single entry is only the placeholder, so no photo has been chosen yet.
                if (picFiles.size() <= 1){
                    ToastUtil.showToastShort("请至少选择一个图片！");
                    break;
                }
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtil.showToastShort("请选择截止时间！");
                    break;
                }
                if (TextUtils.isEmpty(tags)) {
                    ToastUtil.showToastShort("请选择所属类型！");
                    break;
                }
                if (TextUtils.isEmpty(grade)) {
                    ToastUtil.showToastShort("请选择事件状况！");
                    break;
                }
                if (TextUtils.isEmpty(text_note.getText().toString().trim())) {
                    ToastUtil.showToastShort("请填写问题描述！");
                    break;
                }
                // A single entry is only the placeholder lastBean, so no handler has been chosen
                // yet.
                if (doTaskBeans.size() <= 1){
                    ToastUtil.showToastShort("请至少选择一个处理人员！");
                    break;
                }
                // A plus or minus sign is required only when score workers have been chosen.
                if(mScoreWorkerAdapter.getArrayCardNumber().size()>0 && mSymbol == 0){
                    ToastUtil.showToastShort("请选择加分或减分项");
                    break;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(BuildTaskActivity.this);
                builder.setMessage("您确定要发起此任务吗？");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // setFile rebuilds picFiles from the selection before the grid is refreshed.
            setFile(data);
            setRvData(picFiles);
        }else if (requestCode == 201 && resultCode == RESULT_OK){

            //加分列表
            String msg = data.getStringExtra("DoWorkerBean");
            // The score selector returns its chosen workers as JSON; they replace the whole score
            // list.
            List<ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean> beans = GsonUtils.jsonToList(msg, ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean.class);
            mScoreWorkerAdapter.setDataList(beans);
        }
        else if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, IMGEditActivity.class);
            try {
                Uri photoURI = Uri.fromFile(photoFile);
                intent.putExtra("IMAGE_URI", photoURI);
                startActivityForResult(intent, REQ_CHANGE_PHOTO);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }else if(requestCode == 101 && resultCode == 102){
            doTaskBeans.clear();
            doTaskBeans = (List<DoTaskListBean.DataBean.ListBean>) data.getSerializableExtra("DoWorkerBean");
            // setRvWorkerData appends a fresh placeholder to the returned list and hands it to the
            // adapter.
            setRvWorkerData(doTaskBeans);
        }
        else if (requestCode == REQ_CHANGE_PHOTO && resultCode == RESULT_OK && data != null) {
            File editFile = null;
            String editPath = data.getStringExtra("path");

            if (!TextUtils.isEmpty(editPath)) {
                editFile = new File(editPath);
            }
            // The edited file goes in before the placeholder. For example, [p0, placeholder]
            // becomes [p0, edited, placeholder], and the count goes from 1 to 2.
            if (editFile != null && editFile.exists()) {
                picFiles.remove(picFiles.size() - 1);
                picFiles.add(editFile);
                picFiles.add(photoFile);
                NOW_SELECT_COUNT++;
                setRvData(picFiles);
            }
        }
    }

    /**
     * Limits the choice to between today and the same day fifty years ahead, at any minute of the
     * day. The picker opens on the current time.
     */
    private void chooseStartDate() {
        DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setDateRangeStart(DateUtils.getTodayYear(), DateUtils.getTodayMonth(), DateUtils.getTodayDay());
        picker.setDateRangeEnd(DateUtils.getTodayYear()+50, DateUtils.getTodayMonth(), DateUtils.getTodayDay());
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        picker.setTopLineColor((int) 0x995372fc);
        picker.setLabelTextColor((int) 0xff5372fc);
        picker.setDividerColor((int) 0xff5372fc);
        picker.setSelectedItem(DateUtils.getTodayYear(), DateUtils.getTodayMonth(), DateUtils.getTodayDay(), DateUtils.getTodayHour(), DateUtils.getTodayMin());
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Builds the deadline from the strings the picker supplies and shows it on the
                // time row.
                endTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                text_task_time.setText(endTime);
            }
        });
        picker.show();
    }

    /**
     * Marks the final entry as last and skips the entry at index MAX_SELECT_COUNT. With six photos
     * plus the placeholder there are seven entries, so index 6 is dropped and no add cell shows.
     */
    private void setRvData(List<File> data) {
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
     * Appends a new placeholder with a null empId to the list passed in, which changes that list,
     * then hands the same list to the adapter.
     */
    private void setRvWorkerData(List<DoTaskListBean.DataBean.ListBean> data) {
        lastBean = new DoTaskListBean.DataBean.ListBean();
        lastBean.setEmpId(null);
        data.add(lastBean);
        doTaskWorkerAdapter.setNewData(data);
    }

    /**
     * An empty answer from the selector keeps the earlier selection, and with no selection at all
     * picFiles is left untouched. Otherwise picFiles becomes the chosen paths followed by the
     * placeholder, and NOW_SELECT_COUNT becomes their count.
     */
    private void setFile(Intent data){
        ArrayList<String> backPics = data.getStringArrayListExtra("key_back_pictures");

        if (backPics != null && backPics.size() > 0) {
            selectedPictures.clear();
            selectedPictures.addAll(backPics);
        }

        if (selectedPictures.isEmpty())
            return;
        picFiles.clear();
        NOW_SELECT_COUNT = 0;
        for (int i = 0; i < selectedPictures.size(); i++) {
            File file = new File(selectedPictures.get(i));
            picFiles.add(file);
            NOW_SELECT_COUNT ++;
        }
        picFiles.add(photoFile);
    }

    public void ZoomPicture(int position) {
        // Sets the preview's image loader on every call before building the list of images.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());        //先初始化图片加载器
        List<UserViewInfo> list = new ArrayList<>();
        if (picFiles.isEmpty()) {
            return;
        } else {
            for (int i = 0; i < picFiles.size(); i++) {
                // Null files are skipped. A null trailing placeholder is therefore left out, and
                // the grid positions of real photos match the preview indices.
                if (picFiles.get(i) != null && !StringUtils.isEmpty(picFiles.get(i).getAbsolutePath())) {
                    UserViewInfo userViewInfo = new UserViewInfo(picFiles.get(i).getAbsolutePath());
                    list.add(userViewInfo);
                }
            }
        }
        GPreviewBuilder.from(this)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();                       //启动
    }

    @Override
    protected void onResume() {
        // Only defers to the base class.
        super.onResume();
    }
}
