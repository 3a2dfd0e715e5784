/*
 * Shows one ship's entry record fetched by its id and, when the caller passes a nonzero status,
 * lets the user send a leave-port request after confirming it. initView reads the intent extras,
 * sets up the picture grid and the goods list, and starts queryDetails. That query posts the id as
 * JSON and fills the header fields, then shows the goods and remark area or the reason area
 * depending on whether the returned status equals 合格. The returned image list becomes both the
 * grid data and picFiles, which ZoomPicture reads to open a full-screen preview at the tapped
 * position. The bottom button either runs queryLeavePort, which closes the screen shortly after a
 * 成功 reply, or simply finishes.
 */
package com.welmerex.gzsite.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taldeno.core.util.JsonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.ShipArrivalGoodsAdapter;
import com.welmerex.gzsite.Adapter.TaskPicHandleAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Loadmore.TestImageLoader;
import com.welmerex.gzsite.Model.BaseIntResponse;
import com.welmerex.gzsite.Model.ShipArriavalGoodDetailsBean;
import com.welmerex.gzsite.Model.UserViewInfo;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ShareUtils;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
  船只入库详情
 */
public class ShipEnterDetailsActivity extends SuperActivity {
    /**
     * Assigned from the layout by ShipEnterDetailsActivity_ViewBinding; clicks on this view,
     * icon_right and bt_select are routed to onClick.
     */
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.rv_task_pic)
    RecyclerView rvTaskPic;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    @BindView(R.id.layout_standard)
    LinearLayout mLayoutStandard;
    @BindView(R.id.layout_faild)
    LinearLayout mLayoutFaild;

    @BindView(R.id.text_name)
    TextView mTxtName;
    @BindView(R.id.text_type)
    TextView mTxtType;
    @BindView(R.id.text_docker)
    TextView mTxtDocker;
    @BindView(R.id.text_man)
    TextView mTxtMan;
    @BindView(R.id.text_remark)
    TextView mTxtRemark;

    @BindView(R.id.text_result)
    TextView mTxtResult;

    @BindView(R.id.bt_select)
    Button mBtnSelect;
    //RecyclerView
    @BindView(R.id.rv_task_goods)
    RecyclerView mRvGoods;

    private ShipArrivalGoodsAdapter mGoodsAdapter;

    /**
     * Ship id from the "id" extra; when it is null or empty, neither request is sent.
     */
    private String mShipId;
    /**
     * The "status" extra, 0 when absent; any nonzero value relabels the button and enables the
     * leave-port flow in onClick and queryLeavePort.
     */
    private int mStatus;
    //图片处理s
    private TaskPicHandleAdapter taskPicAdapter;
    /**
     * Image URLs used by the preview, indexed the same way as the grid; replaced by the list from
     * a details reply only when that list is non-empty, so an empty reply keeps the previous
     * images.
     */
    public List<String> picFiles = new ArrayList<>(); //存储图片文件
    public MyApplication mApp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses the bound view fields immediately, so they must already be set when
        // super.onCreate returns.
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ship_enter_details;
    }

    private void initView(){
        text_context.setText("货物详情");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setImageResource(R.drawable.img_share);

        mApp=(MyApplication)getApplicationContext();
        Intent intent =getIntent();
        mShipId=intent.getStringExtra("id");
        mStatus=intent.getIntExtra("status",0);
        // For example, status 1 shows 离港 on the button, while status 0 keeps the label from the
        // layout.
        if(mStatus !=0){
            mBtnSelect.setText("离港");
        }

        // Registers the loader the preview library uses, before any tap can reach ZoomPicture.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        rvTaskPic.getParent().requestDisallowInterceptTouchEvent(true);
        // Three columns, so five images fill two rows of three and two.
        rvTaskPic.setLayoutManager(new GridLayoutManager(this, 3));
        rvTaskPic.setHasFixedSize(true);
        rvTaskPic.setItemAnimator(new DefaultItemAnimator());
        initPicAdapter();

        //swipe
        mSwipe.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        // Pull-to-refresh runs the same details query again.
        mSwipe.setOnRefreshListener(()->queryDetails());


        mGoodsAdapter=new ShipArrivalGoodsAdapter();
        mRvGoods.setAdapter(mGoodsAdapter);

        // Initial load; queryDetails turns the refresh spinner on itself.
        queryDetails();



    }
    private void initPicAdapter() {
        taskPicAdapter = new TaskPicHandleAdapter(this);
        rvTaskPic.setAdapter(taskPicAdapter);

        // Taps are caught at the RecyclerView level through the adapter library's touch listener,
        // which supplies the adapter position used as the preview's starting index.
        rvTaskPic.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                ZoomPicture(position);
            }
        });


    }
    /**
     * Builds one UserViewInfo per picFiles entry, in order, so position selects the same image the
     * user tapped; returns without opening anything when there are no images.
     */
    public void ZoomPicture(int position) {
        List<UserViewInfo> list = new ArrayList<>();
        if (picFiles.isEmpty()) return;
        for (int i = 0; i < picFiles.size(); i++) {
            UserViewInfo userViewInfo = new UserViewInfo(picFiles.get(i));

            userViewInfo.setUrl(picFiles.get(i));

            list.add(userViewInfo);
        }

        // Opens the preview at the tapped image with dot indicators, and with both setSingleFling
        // and setDrag set to false.
        GPreviewBuilder.from(this)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();//启动
    }

    /*
    查询详情
     */
    private void queryDetails(){
        // Without an id there is nothing to query; the spinner is cleared so that a
        // pull-to-refresh does not keep spinning.
        if(StringUtils.isEmpty(mShipId)){
            mSwipe.setRefreshing(false);
            return;
        }
        Map<String,String> maps=new HashMap<>();
        maps.put("shipId",mShipId);


        mSwipe.setRefreshing(true);
        // The body is a JSON object with a single key, for example {"shipId":"S12"}.
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJsonString(maps));
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks below can update views directly.
        mApp.getOkHttpApi()
                .getCommonService()
                .getEnterShipDetails(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShipArriavalGoodDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        mSwipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSwipe.setRefreshing(false);
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(ShipArriavalGoodDetailsBean result) {
                        // The spinner is cleared on every outcome: here, in onCompleted, and in
                        // onError.
                        mSwipe.setRefreshing(false);
                        // Any exception while filling the views is reported as a parse-error toast
                        // instead of reaching the subscriber's error path.
                        try{
                            if(result !=null){
                                // Only code 0 with data fills the screen; code 0 without data
                                // changes nothing, and any other code shows the server's message.
                                if(result.getCode()==0 &&
                                        result.getData() !=null){
                                    ShipArriavalGoodDetailsBean.DataBean bean=result.getData();
                                    // Each null or empty text value is displayed as --.
                                    if(StringUtils.isEmpty(bean.getShipName())){
                                        mTxtName.setText("--");
                                    }else {
                                        mTxtName.setText(bean.getShipName());
                                    }
                                    if(StringUtils.isEmpty(bean.getShipType())){
                                        mTxtType.setText("--");
                                    }else{
                                        mTxtType.setText(bean.getShipType());
                                    }
                                    if(StringUtils.isEmpty(bean.getDockName())){
                                        mTxtDocker.setText("--");
                                    }else{
                                        mTxtDocker.setText(bean.getDockName());
                                    }
                                    // A missing or empty image list leaves both the grid and
                                    // picFiles as they were.
                                    if(bean.getImgList() !=null && bean.getImgList().size()>0){
                                        taskPicAdapter.setNewData(bean.getImgList());
                                        picFiles=bean.getImgList();
                                    }

                                    // Exact string match: any other status, including null, hides
                                    // the goods area and shows the reason area instead.
                                    if("合格".equals(bean.getStatus())){
                                        mLayoutFaild.setVisibility(View.GONE);
                                        mLayoutStandard.setVisibility(View.VISIBLE);
                                        if(StringUtils.isEmpty(bean.getOperatorPerson())){
                                            mTxtMan.setText("--");
                                        }else {
                                            mTxtMan.setText(bean.getOperatorPerson());
                                        }

                                        // The remark is set only when present; otherwise the view
                                        // keeps whatever text it already had.
                                        if(!StringUtils.isEmpty(bean.getWtDesc())){
                                            mTxtRemark.setText(bean.getWtDesc());
                                        }

                                        //货物列表数据
                                        if(bean.getStockList() !=null && bean.getStockList().size()>0){
                                            // Like the images, the goods list is replaced only
                                            // when the reply has at least one entry.
                                            mGoodsAdapter.setNewData(bean.getStockList());
                                        }
                                    }else {
                                        mLayoutFaild.setVisibility(View.VISIBLE);
                                        mLayoutStandard.setVisibility(View.GONE);

                                        if(StringUtils.isEmpty(bean.getReason())){
                                            mTxtResult.setText("--");
                                        }else {
                                            mTxtResult.setText(bean.getReason());
                                        }



                                    }


                                }else if(result.getCode() !=0){
                                    ToastUtil.showToastShort(result.getMessage());
                                }
                            }else {
                                ToastUtil.showToastShort("网络数据有异常");

                            }
                        }catch (Exception e){
                            ToastUtil.showToastShort("数据解析错误");
                        }

                    }
                });
    }

    /*
    船只离港
     */
    private void queryLeavePort(){
        // The status check repeats the condition onClick already applies, so this request is never
        // sent for a status-0 record.
        if(StringUtils.isEmpty(mShipId) || mStatus ==0){
            return;
        }
        Map<String,String> maps=new HashMap<>();
        maps.put("shipId",mShipId);

        // The modal wait dialog stays until onNext, onError or onCompleted dismisses it.
        WaitDialog.show(this,"正在离港");
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJsonString(maps));
        mApp.getOkHttpApi()
                .getCommonService()
                .getLeaveShipPort(body)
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
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(BaseIntResponse result) {
                        WaitDialog.dismiss();
                        try{
                            if(result !=null){
                                // Success needs code 0 and non-null data; the server message is
                                // shown in every such case, but only the exact message 成功 closes
                                // the screen.
                                if(result.getCode()==0 &&
                                        result.getData() !=null){

                                    ToastUtil.showToastShort(result.getMessage());

                                    if("成功".equals(result.getMessage())){
                                        //离港操作完成后应该直接跳出当前页面
                                        Handler handler=new Handler();
                                        // The Handler is created on the main thread, since this
                                        // callback runs there, so finish runs on it 500 ms later,
                                        // after the toast has been shown.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        },500);
                                    }
                                }
                            }else {
                                ToastUtil.showToastShort("网络数据有异常");
                            }
                        }catch (Exception e){
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }


    /**
     * One handler for the back arrow, the share icon and the bottom button, wired to those views
     * by the binding class.
     */
    @OnClick({R.id.icon_left, R.id.icon_right,R.id.bt_select})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.icon_right:
                ShareUtils.shareShot(this);
                break;
            case R.id.bt_select:
                // A nonzero status asks for confirmation first, and only the positive button calls
                // queryLeavePort, while the negative one just closes the dialog; a status of 0
                // makes the button finish the screen.
                if(mStatus !=0){
                    AlertDialog.Builder builder=new AlertDialog.Builder(this);
                    builder.setMessage("您确定此船舶要离港吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            queryLeavePort();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }else {
                    finish();
                }

                break;
            default:
                break;
        }
    }

}
