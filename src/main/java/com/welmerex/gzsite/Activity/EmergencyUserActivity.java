/*
 * Shows the company's emergency staff as an expandable list, grouped, for a company picked from a
 * spinner. The picked company's login id is posted as {"companyCode": id} to the emergency
 * distribution service. Each successful reply replaces the list's adapter. Pull-to-refresh and
 * spinner changes both reload through initData. Only one request subscription is held at a time: a
 * new load cancels the previous one, and onDestroy cancels the last. Each group header shows its
 * name, head count and an expand arrow. Each person row shows name, state badge, job, a phone
 * number that opens the dialer, and a round avatar.
 */
package com.welmerex.gzsite.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Secondlevel.EmergencyUserBean;
import com.welmerex.gzsite.Util.TextUtil;
import com.welmerex.gzsite.Util.ToastUtil;
import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 人员分布页面
 */
public class EmergencyUserActivity extends SuperActivity {
    /**
     * Assigned in initView and read by initCompanyCode, so initView has to run first.
     */
    public MyApplication mApp;
    @BindView(R.id.expanded_listView)
    RecyclerView recyclerView;
    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;


    @BindView(R.id.icon_left)
    ImageView icon_left;

    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.nice_spinner_code)
    NiceSpinner mSpinner;

    /**
     * Login id of the selected company. It stays null when the user has no usable company entries,
     * and then pull-to-refresh sends no request.
     */
    private String mCompanyCode;

    /**
     * Handle of the current request, replaced on every initData call, so at most one reply can
     * still reach the views.
     */
    private Subscription mSubscription;

    @Override
    @SuppressLint("WrongConstant")
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initCompanyCode dereferences mApp, which initView sets.
        initView();
        initCompanyCode();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_emergency_user;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a late reply from touching views of a finished activity.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initView() {
        text_context.setText("应急人员");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        mApp = (MyApplication) getApplicationContext();//获取Application的实例
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        prl_view.setColorSchemeColors(Color.rgb(83, 114, 252));//设置刷新的圆圈颜色
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no company code there is nothing to load, so the indicator is stopped at
                // once; otherwise it would keep spinning.
                if (!StringUtils.isEmpty(mCompanyCode)){
                    initData(mCompanyCode);
                }else {
                    prl_view.setRefreshing(false);
                }
            }
        });
    }

    private void initCompanyCode() {
        // With no user info, or an empty company list, nothing is loaded and the spinner gets no
        // data.
        if (mApp.userProfile.getUserInfo() != null && mApp.userProfile.getUserInfo().getCompanyCodeList() != null && mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0){
            // Names and login ids are collected in two lists in step, so a spinner position is
            // also an index into mCompanyCodeList. Example: entries with levels [2, 1, 3] give a
            // two-item spinner, where position 0 maps to the second entry's login id.
            List<String> datasetcount = new ArrayList();
            final List<String> mCompanyCodeList = new ArrayList();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                // Entries of level 2 are left out of the spinner and of the id list.
                if(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getLevel() != 2){
                    datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
                    mCompanyCodeList.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getLoginId());
                }
            }
            if (datasetcount.size()>0){
                mSpinner.attachDataSource(datasetcount);
                mSpinner.setSelectedIndex(0);
                mSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        // The position counts only the filtered entries, so it indexes
                        // mCompanyCodeList and not the full company list.
                        mCompanyCode = mCompanyCodeList.get(position);
                        initData(mCompanyCode);
                    }
                });
            }
            // Initial load uses the first company shown in the spinner, or entry 0 of the full list
            // when the spinner got no items.
            mCompanyCode = mCompanyCodeList.size() > 0 ? mCompanyCodeList.get(0) : mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
            initData(mCompanyCode);
        }
    }

    @OnClick({R.id.icon_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
            default:
        }
    }

    /**
     * Turns on the refresh indicator before the request, so loads from the spinner or at start-up
     * show progress too.
     */
    private void initData(String code) {
        prl_view.setRefreshing(true);//加载数据圆圈
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", code);
        } catch (Exception E) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Dropping the older request means a slow reply for a previous company cannot overwrite
        // the list for the newly selected one.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // The request runs on the io scheduler, and its callbacks run on the main thread, where
        // the views may be changed.
        mSubscription = mApp.getOkHttpApi().getCommonService().getEmergencyDistribution(body).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<EmergencyUserBean>() {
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
                    public void onNext(EmergencyUserBean result) {
                        try {
                            if (result != null) {
                                // onCompleted also stops the indicator, which covers the path
                                // where the result is null.
                                prl_view.setRefreshing(false);
                                if (result.getCode() == 0) {
                                    // A fresh adapter is set on each success, so all groups come
                                    // back collapsed. A non-zero code only shows a toast and keeps
                                    // the old list.
                                    recyclerView.setAdapter(new Myadapeter(result.getData()));
                                } else {
                                    ToastUtil.showToastShort("请求失败");
                                }
                            } else {
                                ToastUtil.showToastShort("返回失败");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    //分组适配器
    public class Myadapeter extends BaseExpandableRecyclerViewAdapter<EmergencyUserBean.DataBean, EmergencyUserBean.DataBean.PersonListBean, GroupVH, ChildVH> {

        /**
         * Groups from the reply, used as given. The group count is the size of this list.
         */
        private List<EmergencyUserBean.DataBean> data;

        public Myadapeter(List<EmergencyUserBean.DataBean> data) {
            this.data = data;
        }

        @Override
        public int getGroupCount() {//外层条目的数目
            return data.size();
        }

        @Override
        public EmergencyUserBean.DataBean getGroupItem(int groupIndex) {
            return data.get(groupIndex);
        }

        @Override
        public GroupVH onCreateGroupViewHolder(ViewGroup parent, int groupViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.worker_list_item_group, parent, false);
            return new GroupVH(view);
        }

        @Override
        public void onBindGroupViewHolder(GroupVH holder, EmergencyUserBean.DataBean groupBean, boolean isExpand) {
            holder.group_item_name.setText(groupBean.getGroupName());
            // The head count is the size of the group's person list; for example, 3 people give
            // "共计3人".
            holder.group_item_num.setText("共计" + groupBean.getPersonList().size()+"人");
            // Arrow down when expanded, right when collapsed. GroupVH asks for this rebind when
            // the state flips.
            holder.group_item_indicator.setImageResource(isExpand ? R.drawable.ic_arrow_bottom : R.drawable.ic_arrow_right);
        }

        @Override
        public ChildVH onCreateChildViewHolder(ViewGroup parent, int childViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.worker_list_item_child, parent, false);
            return new ChildVH(view);
        }

        @Override
        public void onBindChildViewHolder(ChildVH holder, EmergencyUserBean.DataBean groupBean, final EmergencyUserBean.DataBean.PersonListBean myChildBean) {
            if (myChildBean != null){
                if (!TextUtil.isEmpty(myChildBean.getWorkerName())){//人员
                    holder.text_name.setText(myChildBean.getWorkerName());
                } else {
                    holder.text_name.setText("");
                }
                if (!TextUtil.isEmpty(myChildBean.getState())){//人员状态
                    // Only "0" and "1" are matched exactly. Any other non-empty state is shown as
                    // the response badge.
                    if ("0".equals(myChildBean.getState())){//待命0
                        holder.text_flag.setText("已待命");
                        holder.text_flag.setTextColor(Color.rgb(34,172,56));
                        holder.img_text_flag.setBackgroundResource(R.drawable.shape_radial_one);
                        holder.img_flag.setBackgroundResource(R.drawable.shape_radial_one);
                    }else if ("1".equals(myChildBean.getState())){//通知1
                        holder.text_flag.setText("已通知");
                        holder.text_flag.setTextColor(Color.rgb(243,114,0));
                        holder.img_text_flag.setBackgroundResource(R.mipmap.yuan_one_img);
                        holder.img_flag.setBackgroundResource(R.mipmap.yuan_one_img);
                    }else{//响应
                        holder.text_flag.setText("响应");
                        holder.text_flag.setTextColor(Color.rgb(65,98,255));
                        holder.img_text_flag.setBackgroundResource(R.drawable.shape_radial_two);
                        holder.img_flag.setBackgroundResource(R.drawable.shape_radial_two);
                    }
                } else {
                    holder.text_flag.setText("");
                    // Resource id 0 removes the background, so no badge shows.
                    holder.img_text_flag.setBackgroundResource(0);
                    holder.img_flag.setBackgroundResource(0);
                }
                if (!TextUtil.isEmpty(myChildBean.getJob())){//职务
                    holder.text_category.setText(myChildBean.getJob());
                } else {
                    holder.text_category.setText("");
                }
                if (!TextUtil.isEmpty(myChildBean.getPhone())){//电话
                    holder.text_phone.setText(myChildBean.getPhone());
                    //添加点击事件
                    holder.text_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //实现点击电话拨打功能
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + myChildBean.getPhone()));
                            startActivity(dialIntent);
                        }
                    });
                } else {
                    holder.text_phone.setText("");
                    holder.text_phone.setOnClickListener(null);
                }
                if (!TextUtil.isEmpty(myChildBean.getPic())){//头像
                    Uri imageUri = Uri.parse(myChildBean.getPic());
                    if (holder != null && imageUri != null && !imageUri.equals("")) {
                        // Loads the avatar at 50×50, cropped to a circle. The default worker icon
                        // is shown while loading and on error.
                        Glide.with(getApplicationContext())
                                .load(imageUri)
                                .placeholder(R.drawable.item_bg_worker_icon) //占位符 也就是加载中的 图片，可为当前应用资源下的图片
                                .error(R.drawable.item_bg_worker_icon)
                                .override(50,50)//指定图片的尺寸
                                .bitmapTransform(new CropCircleTransformation(getApplicationContext()))//CropCircleTransformation圆形  ；RoundedCornersTransformation圆角
                                .into(holder.icon_head);
                    }
                } else {
                    // Clearing cancels any pending load for this view, so an earlier person's
                    // avatar cannot arrive later in a recycled row.
                    Glide.clear(holder.icon_head);
                    holder.icon_head.setImageResource(R.drawable.item_bg_worker_icon);
                }
            }
        }
    }

    static class GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
        public ImageView group_item_indicator;
        public TextView group_item_name,group_item_num;

        GroupVH(View itemView) {
            super(itemView);
            group_item_indicator = (ImageView) itemView.findViewById(R.id.group_item_img);
            group_item_name = (TextView) itemView.findViewById(R.id.group_item_name);
            group_item_num = (TextView) itemView.findViewById(R.id.group_item_num);
        }

        @Override
        protected void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding) {
            // Rebinds this header at its own position so onBindGroupViewHolder redraws the arrow
            // for the new state.
            relatedAdapter.notifyItemChanged(getAdapterPosition());
        }
    }

    static class ChildVH extends RecyclerView.ViewHolder {
        public ImageView img_flag,img_text_flag,icon_head;
        public TextView text_name,text_flag,text_category,text_phone;
        public LinearLayout onclick_linear;

        /**
         * Looks up the row's views once per holder, so binding only sets their contents.
         */
        ChildVH(View itemView) {
            super(itemView);
            icon_head = (ImageView) itemView.findViewById(R.id.icon_head);
            img_flag = (ImageView) itemView.findViewById(R.id.img_flag);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
            img_text_flag = (ImageView) itemView.findViewById(R.id.img_text_flag);
            text_flag = (TextView) itemView.findViewById(R.id.text_flag);
            text_category = (TextView) itemView.findViewById(R.id.text_category);
            onclick_linear = (LinearLayout) itemView.findViewById(R.id.onclick_linear);
            text_phone = (TextView) itemView.findViewById(R.id.text_phone);
        }
    }
}
