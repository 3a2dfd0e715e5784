/*
 * Shows one ship's details as text fields plus a three-column photo grid, reloading on
 * pull-to-refresh. getData posts the ship code from ShipDetailsActivity and, on success, fills the
 * text views, keeps the URL list in list_img and feeds the grid. Tapping a photo calls
 * ZoomPicture, which builds preview entries from list_img and opens the previewer at the tapped
 * position. list_img is written only by a successful response, so the preview always uses the URLs
 * of the last successful load.
 */
package com.welmerex.gzsite.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.taldeno.core.util.JsonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Activity.ShipDetailsActivity;
import com.welmerex.gzsite.Adapter.TaskImageAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Loadmore.TestImageLoader;
import com.welmerex.gzsite.Model.ShipDetailsBean;
import com.welmerex.gzsite.Model.UserViewInfo;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentShipInformation extends BaseFragment {

    @BindView(R.id.text_name)
    TextView mTxtName;
    @BindView(R.id.text_team)
    TextView mTxtTeam;
    @BindView(R.id.text_type)
    TextView mTxtType;
    @BindView(R.id.text_time)
    TextView mTxtTime;
    @BindView(R.id.text_phone)
    TextView mTxtPhone;
    @BindView(R.id.rv_photo)
    RecyclerView rv_task_pic;
    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;//刷新

    TaskImageAdapter taskPicAdapter;
    public MyApplication mApp;
    /**
     * Null until the first successful response; ZoomPicture does nothing while it is null or
     * empty.
     */
    List<String> list_img;
    private Subscription mSubscription;
    @Override
    public int getContentViewId() {
        return R.layout.fragment_ship_information;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Sets the image loader used by the previewer. It runs before any photo can be tapped, on
        // each view creation.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        initView();
        getData();
        return rootView;
    }

    private void initView() {
        // The application object must be MyApplication for this cast to work.
        mApp = (MyApplication) mActivity.getApplicationContext();
        rv_task_pic.getParent().requestDisallowInterceptTouchEvent(true);
        rv_task_pic.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_task_pic.setHasFixedSize(true);
        rv_task_pic.setItemAnimator(new DefaultItemAnimator());
        taskPicAdapter = new TaskImageAdapter(getActivity());
        rv_task_pic.setAdapter(taskPicAdapter);
        // The position passed here is the grid position, which ZoomPicture uses as the preview
        // start index.
        rv_task_pic.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZoomPicture(position);
            }
        });
        prl_view.setColorSchemeColors(Color.rgb(83, 114, 252));
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void getData() {
        // With an empty ship code no request is sent and the spinner is only stopped. The cast and
        // requireNonNull throw if the host is missing or of another type.
        if (!StringUtils.isEmpty(Objects.requireNonNull(((ShipDetailsActivity)getActivity())).getShipCode())) {
            // Shows the spinner for the first load too, not only after a swipe.
            prl_view.setRefreshing(true);
            Map maps = new HashMap<String, String>();
            maps.put("shipCode", ((ShipDetailsActivity) getActivity()).getShipCode());
            // The map is serialized to {"shipCode": <code>} and sent as UTF-8 JSON.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(maps));
            // Each call replaces mSubscription; onDestroyView cancels whichever request is latest.
            mSubscription = mApp.getOkHttpApi().getCommonService().getShipDetails(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShipDetailsBean>() {
                        @Override
                        public void onCompleted() {
                            prl_view.setRefreshing(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.showToastShort("网络异常");
                            prl_view.setRefreshing(false);
                        }

                        @Override
                        public void onNext(ShipDetailsBean result) {
                            prl_view.setRefreshing(false);
                            try {
                                if (result != null) {
                                    // Without code 0 and data, the text views and grid keep what
                                    // they showed before.
                                    if (result.getCode() == 0 && result.getData() != null) {
                                        mTxtName.setText(result.getData().getShipName());
                                        mTxtTeam.setText(result.getData().getTeam());
                                        mTxtPhone.setText(result.getData().getPhone());
                                        mTxtType.setText(result.getData().getShipType());
                                        mTxtTime.setText(result.getData().getEffectiveTime());
                                        // Kept for the preview even when null or empty. The grid
                                        // is cleared when there are no URLs.
                                        list_img = result.getData().getUrlList();
                                        if (result.getData().getUrlList() != null && result.getData().getUrlList().size() > 0) {
                                            taskPicAdapter.setNewData(result.getData().getUrlList());
                                        } else {
                                            taskPicAdapter.setNewData(new ArrayList<String>());
                                        }
                                    } else {
                                        // Code 0 with null data changes nothing and shows no
                                        // toast.
                                        if (result.getCode() != 0) {
                                            ToastUtil.showToastShort(result.getMessage());
                                        }
                                    }
                                } else {
                                    ToastUtil.showToastShort("网上数据异常");
                                }
                            } catch (Exception e) {
                                ToastUtil.showToastShort("数据解析错误");
                            }
                        }
                    });
        } else {
            prl_view.setRefreshing(false);
        }
    }

    /**
     * E.g. with 4 URLs and a tap on position 2, the preview gets 4 entries and opens on the third.
     * Nothing happens when list_img is null or empty.
     */
    public void ZoomPicture(int position) {
        List<UserViewInfo> list = new ArrayList<>();
        if (!(list_img == null || list_img.size() == 0)) {
            for (int i = 0; i < list_img.size(); i++) {
                UserViewInfo userViewInfo = new UserViewInfo(String.valueOf(list_img.get(i)));
                userViewInfo.setUrl(String.valueOf(list_img.get(i)));
                // Every URL is added, so preview indices match grid positions.
                if (i != list_img.size())
                    list.add(userViewInfo);
            }
            // Opens the previewer with dot indicators, drag turned off and setSingleFling(false).
            GPreviewBuilder.from(mActivity)
                    .setData(list)
                    .setCurrentIndex(position)
                    .setSingleFling(false)
                    .setDrag(false)
                    .setType(GPreviewBuilder.IndicatorType.Dot)
                    .start();
        }
    }

    @Override
    public void onDestroyView() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

}
