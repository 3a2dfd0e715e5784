/*
 * Shows the first inspection record for one vehicle, with its photos in a grid. On view creation
 * it binds the views, sets up a three-column grid and pull-to-refresh, then posts a JSON query
 * that carries the project code and the vehicle code taken from the hosting
 * EquipInfoManagerActivity. The response arrives on the main thread: the first list entry fills
 * seven text views, and its semicolon-separated image string becomes list_img, the grid's data.
 * Tapping a cell builds preview items from list_img and opens a zoomable preview at that index.
 * The request subscription is stored so that onDestroyView can unsubscribe it.
 */
package com.welmerex.gzsite.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Activity.EquipInfoManagerActivity;
import com.welmerex.gzsite.Adapter.TaskImageAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Loadmore.TestImageLoader;
import com.welmerex.gzsite.Model.OneEquipmentExamineBean;
import com.welmerex.gzsite.Model.UserViewInfo;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentEquipIntoComm extends BaseFragment {
    /**
     * Set in onAttach and read by initView, so it is already set when onCreateView runs.
     */
    private Context mActivity;
    public MyApplication mApp;
    /**
     * Copied from the host activity in initView and sent as the vehicleCode filter on every
     * request.
     */
    private String vehicleCode;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.text_three)
    TextView textThree;
    @BindView(R.id.text_four)
    TextView textFour;
    @BindView(R.id.text_fiv)
    TextView textFiv;
    @BindView(R.id.text_six)
    TextView textSix;
    @BindView(R.id.text_seven)
    TextView textSeven;
    @BindView(R.id.rv)
    RecyclerView rv_task_pic;
    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;

    TaskImageAdapter taskPicAdapter;
    /**
     * Image URLs shown in the grid and used by ZoomPicture; a new list is made on each successful
     * response, and grid positions match its indexes because the adapter is given this list.
     */
    List<String> list_img;
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Registers the image loader that the preview screen uses, before any preview can be
        // opened.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        // initView must come first, because getData reads mApp and vehicleCode, which initView
        // sets.
        initView();
        getData();
        return rootView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_equip_special_two;
    }

    @Override
    public void onDestroyView() {
        // Stops the response callbacks from writing to views after they have been torn down.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void initView() {
        // The cast requires that the application class is MyApplication.
        mApp = (MyApplication) mActivity.getApplicationContext();
        // Only works inside EquipInfoManagerActivity; any other host makes this cast throw.
        vehicleCode = ((EquipInfoManagerActivity) getActivity()).vehicleCode;
        rv_task_pic.getParent().requestDisallowInterceptTouchEvent(true);
        rv_task_pic.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_task_pic.setHasFixedSize(true);
        rv_task_pic.setItemAnimator(new DefaultItemAnimator());
        // The position passed here is the grid position, which ZoomPicture uses as the start index
        // in the preview.
        rv_task_pic.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZoomPicture(position);
            }
        });
        // 刷新
        prl_view.setColorSchemeColors(Color.rgb(83, 114, 252));
        // A pull-down sends the same request again, and a new adapter replaces the old one when
        // data arrives.
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void getData() {
        // The spinner is shown on the first load as well as on refresh, and each of the three
        // callbacks turns it off.
        prl_view.setRefreshing(true);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", mApp.userProfile.getProjectCodeLast());
            jsonObject.put("page", 0);
            jsonObject.put("pageSize", 0);
            jsonObject.put("vehicleCode", vehicleCode);
        } catch (Exception e) {
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"),
                jsonObject.toString());
        // Runs the call on an IO thread and delivers results on the main thread, so the callbacks
        // can touch views.
        subscription = mApp.getOkHttpApi().getCommonService().getOneEquipmentExamine(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OneEquipmentExamineBean>() {
                    @Override
                    public void onCompleted() {
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        prl_view.setRefreshing(false);
                        ToastUtil.showToastShort("请求失败");
                    }

                    @Override
                    public void onNext(OneEquipmentExamineBean result) {
                        // The spinner is cleared before parsing, so it stops even if parsing
                        // throws below.
                        prl_view.setRefreshing(false);
                        try {
                            if (result != null) {
                                // Only code 0 counts as success; any other code shows the
                                // request-failed toast.
                                if (result.getCode() == 0) {
                                    WaitDialog.dismiss();
                                    Log.i("TAG", "onNext: " + result);
                                    if (result.getData().getList() != null) {
                                        // Only the first entry is used, so an empty non-null list
                                        // throws here and ends in the catch below. A type of 1 or
                                        // 2 picks one of two labels, any other number leaves
                                        // textTwo unchanged, and a non-numeric type throws,
                                        // leaving the remaining views unset.
                                        textOne.setText(result.getData().getList().get(0).getVehicleCode());
                                        //type(1:施工队自检  2：安全员检查)
                                        if (Integer.parseInt(result.getData().getList().get(0).getType()) == 1) {
                                            textTwo.setText("施工队自检");
                                        } else if (Integer.parseInt(result.getData().getList().get(0).getType()) == 2) {
                                            textTwo.setText("安全员检查");
                                        }
                                        // The views are not filled in number order: textSeven gets
                                        // the checker, textThree the phone, textFour the time,
                                        // textFiv the risks and textSix the log.
                                        textSeven.setText(result.getData().getList().get(0).getCheckEmp());
                                        textThree.setText(result.getData().getList().get(0).getCheckPhone());
                                        textFour.setText(result.getData().getList().get(0).getCheckTime());
                                        textFiv.setText(result.getData().getList().get(0).getSecurityRisks());
                                        textSix.setText(result.getData().getList().get(0).getLog());
                                        if (result.getData().getList().get(0).getImgUrl() != null) {
                                            // Splits on ";", so "a.jpg;b.jpg" gives two cells.
                                            // String.split drops trailing empty pieces, so
                                            // "a.jpg;" gives one cell.
                                            String[] path = result.getData().getList().get(0).getImgUrl().split(";");
                                            list_img = new ArrayList<>(Arrays.asList(path));
                                        } else {
                                            // With no image string the grid still gets one cell,
                                            // holding an empty string.
                                            list_img = new ArrayList<>();
                                            list_img.add("");
                                        }
                                        // A fresh adapter is built on every successful response
                                        // and bound to the new list.
                                        taskPicAdapter = new TaskImageAdapter(getActivity());
                                        taskPicAdapter.setNewData(list_img);
                                        rv_task_pic.setAdapter(taskPicAdapter);
                                    } else {
                                        ToastUtil.showToastShort("数据为空");
                                    }
                                } else {
                                    ToastUtil.showToastShort("请求失败");
                                }
                            } else {
                                ToastUtil.showToastShort("返回失败");
                            }
                        } catch (Exception e) {
                            // Any exception thrown while filling the views ends here, so views set
                            // before the failure keep their new text.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Builds a preview item for each URL in list_img, including an empty placeholder, and opens
     * the preview at the tapped position.
     */
    public void ZoomPicture(int position) {
        List<UserViewInfo> imgpathlist = new ArrayList<>();
        // With no URLs there is nothing to preview, so no screen is opened.
        if (list_img.isEmpty())
            return;
        for (int i = 0; i < list_img.size(); i++) {
            UserViewInfo userViewInfo = new UserViewInfo(String.valueOf(list_img.get(i)));
            userViewInfo.setUrl(String.valueOf(list_img.get(i)));
            if (i != list_img.size())
                imgpathlist.add(userViewInfo);
        }
        // mActivity is cast back to Activity for the builder; the preview starts at the tapped
        // image, uses a dot indicator, and has drag turned off.
        GPreviewBuilder.from((Activity) mActivity).setData(imgpathlist).setCurrentIndex(position).setSingleFling(false).setDrag(false).setType(GPreviewBuilder.IndicatorType.Dot).start();
    }
}
