/*
 * Shows the cargo details of one ship visit. It reads the ship code, start time, sheet id and name
 * from the launching Intent, and posts code, time and sheet id as a JSON body to the ship-goods
 * service. The reply fills the times, dock name and photo grid, and either the goods list or the
 * abnormal-reason block. onCreate must run initView before queryData, because initView sets mApp
 * and the request fields that queryData reads. Pull-to-refresh repeats queryData, and onDestroy
 * cancels the stored Rx subscription so a late reply does not touch views of a finished screen.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taldeno.core.util.JsonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.ShipGoodsDetailsAdapter;
import com.welmerex.gzsite.Adapter.TaskImageAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.ShipGoodsDetailsBean;
import com.welmerex.gzsite.Model.UserViewInfo;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.previewlibrary.GPreviewBuilder;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * 船舶载物
 * */
public class ShipGoodsDetailsActivity extends SuperActivity
{
    /**
     * The bound views below are assigned from ShipGoodsDetailsActivity_ViewBinding through package
     * access, so they must not become private.
     */
    @BindView(R.id.icon_right)
    ImageView icon_right;

    @BindView(R.id.text_context)
    TextView text_context;

    @BindView(R.id.icon_left)
    ImageView icon_left;

    @BindView(R.id.prl_view)
    SwipeRefreshLayout mPrlView;

    @BindView(R.id.text_name)
    TextView mTxtName;  //船户名称

    @BindView(R.id.text_in_time)
    TextView mTxtInTime;  //进港时间

    @BindView(R.id.text_out_time)
    TextView mTxtOutTime;  //离港时间

    @BindView(R.id.text_wharf)
    TextView mTxtWharf;  //码头名称

    @BindView(R.id.text_note)
    TextView mTxtNote;     //备注

    @BindView(R.id.layout_photo)
    LinearLayout mLayoutPhoto;  //抓拍图片布局

    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;  //异常描述布局

    @BindView(R.id.layout_goods_list)
    LinearLayout mLayoutGoodsList;  //船舶载物列表

    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;

    @BindView(R.id.rv_ship)
    RecyclerView mRvShip;

    /**
     * mPicAdapter feeds the three-column photo grid and mListAdapter the goods list; both get
     * their data only in queryData's onNext.
     */
    TaskImageAdapter mPicAdapter;
    ShipGoodsDetailsAdapter mListAdapter;

    MyApplication mApp;

    /**
     * Image URLs from the latest reply that carried at least one image; the photo adapter gets
     * this same list, so grid positions match indexes here. It stays null until such a reply
     * arrives.
     */
    private List<String> mArrayImgs;

    /**
     * Only the most recent request is kept here, and only that one is cancelled in onDestroy.
     */
    private Subscription mSubscription;

    /**
     * Request values from the Intent; getStringExtra may replace these empty defaults with null,
     * which queryData checks before building the request.
     */
    private String mCode = "";
    private String mTime = "";
    private String mSheetId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initView loads mCode and mTime and sets mApp, without which queryData
        // would return early or fail on the HTTP call.
        initView();
        queryData();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops onNext and onError from updating views after the activity is
        // destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        // Every id looked up in ShipGoodsDetailsActivity_ViewBinding must exist in this layout,
        // since those lookups are required.
        return R.layout.activity_ship_goods_details;
    }

    private void initView(){
        //标题
        text_context.setText("船舶载物详情");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);

        // The cast holds only while the application class is MyApplication; mApp supplies the HTTP
        // service used by queryData.
        mApp = (MyApplication)this.getApplicationContext();

        mListAdapter = new ShipGoodsDetailsAdapter();

        mRvShip.setLayoutManager(new LinearLayoutManager(this));
        mRvShip.setAdapter(mListAdapter);

        // Asks the grid's parent not to intercept touch events so the photo grid receives the
        // gestures.
        mRvPhoto.getParent().requestDisallowInterceptTouchEvent(true);
        mRvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        mRvPhoto.setHasFixedSize(true);
        mRvPhoto.setItemAnimator(new DefaultItemAnimator());

        mPicAdapter = new TaskImageAdapter(this);

        mRvPhoto.setAdapter(mPicAdapter);
        // A tap opens the full-screen preview at the tapped position, which lines up with
        // mArrayImgs because the adapter holds that list.
        mRvPhoto.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZoomPicture(position);
            }
        });

        //设置刷新风格
        mPrlView.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        // A swipe reruns the whole query, and each run replaces mSubscription.
        mPrlView.setOnRefreshListener(()->{
            queryData();
        });

        // code, time and sheet are sent in the request; name is only displayed, and an empty name
        // leaves the layout's text unchanged.
        Intent getIntent = getIntent();
        mCode = getIntent.getStringExtra("code");
        mTime = getIntent.getStringExtra("time");
        mSheetId = getIntent.getStringExtra("sheet");

        String mName = getIntent.getStringExtra("name");
        if (!StringUtils.isEmpty(mName)){
            mTxtName.setText(mName);
        }
    }

    //放大图片
    public void ZoomPicture(int position){
        List<UserViewInfo> list = new ArrayList<UserViewInfo>();

        // Before any reply with images there is nothing to preview, so taps do nothing.
        if(null==mArrayImgs || mArrayImgs.size()==0)
        {
            return;
        }

        // Each URL becomes one UserViewInfo in grid order, so the tapped position selects the same
        // image in the preview.
        for(int i=0;i<mArrayImgs.size();i++)
        {
            UserViewInfo userViewInfo = new UserViewInfo(String.valueOf(mArrayImgs.get(i)));
            userViewInfo.setUrl(String.valueOf(mArrayImgs.get(i)));

            if(i==mArrayImgs.size())
            {

            }else{
                list.add(userViewInfo);
            }
        }

        // The preview opens at the tapped index with a dot indicator and dragging turned off.
        GPreviewBuilder.from(this)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }

    //查询数据
    private void queryData(){
        // Without both code and time no request is sent; the spinner is cleared because a swipe
        // may have started it.
        if (StringUtils.isEmpty(mCode) || StringUtils.isEmpty(mTime)){
            mPrlView.setRefreshing(false);
            return;
        }

        // Ensures sheetId holds a string in the map even when the Intent had no sheet extra.
        if (mSheetId == null) mSheetId = "";

        // Example: code A1, time t and no sheet give the keys shipCode A1, startTime t and sheetId
        // empty.
        Map<String, String> maps = new HashMap<>();
        maps.put("shipCode", mCode);
        maps.put("startTime", mTime);
        maps.put("sheetId", mSheetId);

        mPrlView.setRefreshing(true);
        RequestBody body = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), JsonUtil
                .toJsonString(maps));

        // The call runs on the io scheduler, and results are delivered on the main thread because
        // every callback updates views.
        mSubscription = mApp.getOkHttpApi().getCommonService().getShipDetailsGoods(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShipGoodsDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        mPrlView.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常！");
                        mPrlView.setRefreshing(false);
                    }

                    @Override
                    public void onNext(ShipGoodsDetailsBean result) {
                        // The spinner is cleared on each outcome, including onCompleted and
                        // onError.
                        mPrlView.setRefreshing(false);

                        try{
                            if (result != null){
                                // Code 0 with null data changes nothing and shows no toast; any
                                // non-zero code shows the server's message.
                                if (result.getCode() == 0 && result.getData()!=null)
                                {
                                    mTxtInTime.setText(result.getData().getStartTime());
                                    mTxtOutTime.setText(result.getData().getEndTime());
                                    mTxtWharf.setText(result.getData().getDockName());

                                    // The photo block shows only for a non-empty list, and
                                    // mArrayImgs is replaced so previews use the new images.
                                    if(null != result.getData().getImgList() && result.getData().getImgList().size()>0)
                                    {
                                        mLayoutPhoto.setVisibility(View.VISIBLE);

                                        mArrayImgs =  result.getData().getImgList();
                                        mPicAdapter.setNewData(mArrayImgs);
                                    }else{
                                        mLayoutPhoto.setVisibility(View.GONE);
                                    }

                                    //船舶状态（合格 异常 ）
                                    if ("合格".equals(result.getData().getStatus())){
                                        mLayoutError.setVisibility(View.GONE);

                                        if (result.getData().getShipQualifyInfo()!=null &&
                                                result.getData().getShipQualifyInfo().size() > 0){
                                            mLayoutGoodsList.setVisibility(View.VISIBLE);
                                            mListAdapter.setNewData(result.getData().getShipQualifyInfo());
                                        }else{
                                            mLayoutGoodsList.setVisibility(View.GONE);
                                        }
                                    }else{
                                        mLayoutError.setVisibility(View.VISIBLE);

                                        // An empty reason keeps whatever note text was shown
                                        // before.
                                        if (!StringUtils.isEmpty(result.getData().getReason())){
                                            mTxtNote.setText(result.getData().getReason());
                                        }
                                    }

                                } else if (result.getCode() != 0) { //失败
                                    ToastUtil.showToastShort(result.getMessage());
                                }
                            }else{
                                ToastUtil.showToastShort("网络异常");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    /**
     * The back icon, the only click target bound here, closes the screen.
     */
    @OnClick({R.id.icon_left})
    public void onClick(View v) {
        if (v.getId() == R.id.icon_left) {
            finish();
        }
    }
}
