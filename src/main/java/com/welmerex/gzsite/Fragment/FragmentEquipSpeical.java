/*
 * Shows the details of one piece of equipment, whose vehicle code comes from the hosting
 * EquipInfoManagerActivity, in a pull-to-refresh screen. onCreateView binds the views, then
 * initView sets up a three-column picture grid and the refresh gesture, and getData sends one JSON
 * request. The response is handled on the main thread: the first list entry fills six text fields,
 * and when its special flag is 1 its photo paths fill the grid, where a tap opens a zoomable
 * preview. The order onAttach, then initView, then getData matters, and onDestroyView cancels the
 * pending request.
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
import android.widget.LinearLayout;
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
import com.welmerex.gzsite.Model.EquipmentQuerBean;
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

public class FragmentEquipSpeical extends BaseFragment {

    @BindView(R.id.layout_photo)
    LinearLayout layout_photo;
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
    @BindView(R.id.rv)
    RecyclerView rv_task_pic;
    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    public MyApplication mApp;
    /**
     * Set in onAttach, before onCreateView runs; initView reads the application from it and
     * ZoomPicture casts it to Activity.
     */
    private Context mActivity;
    private String vehicleCode;
    /**
     * Photo paths from the latest response whose special flag is 1; ZoomPicture builds the preview
     * from this list.
     */
    List<String> list_img;
    /**
     * Holds only the most recent request, since each getData call overwrites it; onDestroyView
     * cancels that one.
     */
    private Subscription subscription;
    TaskImageAdapter taskPicAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // The preview library's loader is set up before any tap can reach ZoomPicture.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        // initView must run first because getData reads mApp and vehicleCode, which initView
        // assigns.
        initView();

        getData();
        return rootView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_equip_special;
    }

    private void initView() {
        mApp = (MyApplication) mActivity.getApplicationContext();
        // The cast ties this fragment to EquipInfoManagerActivity; any other host throws
        // ClassCastException.
        vehicleCode = ((EquipInfoManagerActivity) getActivity()).vehicleCode;
        rv_task_pic.getParent().requestDisallowInterceptTouchEvent(true);
        rv_task_pic.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_task_pic.setHasFixedSize(true);
        rv_task_pic.setItemAnimator(new DefaultItemAnimator());

        // Taps report the adapter position, which ZoomPicture uses as the preview's starting
        // index.
        rv_task_pic.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ZoomPicture(position);
            }
        });
        prl_view.setColorSchemeColors(Color.rgb(83, 114, 252));
        // Pulling down reissues the same request with the same vehicle code.
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    private void getData() {
        // Every subscriber callback turns the spinner off, whether the request succeeds or fails.
        prl_view.setRefreshing(true);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", mApp.userProfile.getProjectCodeLast());
            jsonObject.put("deviceId", "");
            // page, pageSize and deviceId are sent as fixed values; only companyCode and
            // vehicleCode change between calls.
            jsonObject.put("page", 0);
            jsonObject.put("pageSize", 0);
            jsonObject.put("vehicleCode",vehicleCode);
        } catch (Exception e) {

        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The request runs on the IO scheduler and its callbacks on the main thread, so they can
        // update views directly.
        subscription = mApp.getOkHttpApi().getCommonService()
                .getEquipmentData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EquipmentQuerBean>() {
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
                    public void onNext(EquipmentQuerBean result) {
                        prl_view.setRefreshing(false);
                        try {
                            if (result != null) {
                                // A code of 0 is the only one treated as success; any other code
                                // shows the failure toast.
                                if (result.getCode() == 0) {
                                    WaitDialog.dismiss();
                                    Log.i("TAG", "onNext: " + result);
                                    // Only the first entry is displayed, even when the list holds
                                    // several.
                                    if (result.getData().getList().size() > 0) {
                                        textOne.setText(result.getData().getList().get(0).getVehicleCode());
                                        textTwo.setText(result.getData().getList().get(0).getTypeName());
                                        textThree.setText(result.getData().getList().get(0).getMainOperatorName());
                                        textFour.setText(result.getData().getList().get(0).getStartTime());
                                        textFiv.setText(result.getData().getList().get(0).getFactoryTime());
                                        // The flag arrives as a string. A non-numeric value throws
                                        // NumberFormatException, which the catch below turns into
                                        // the parse-error toast. Values other than 0 and 1 leave
                                        // textSix and the photo area unchanged.
                                        if(Integer.parseInt(result.getData().getList().get(0).getSpecial()) == 0){
                                            textSix.setText("否");
                                            layout_photo.setVisibility(View.GONE);
                                        }else if(Integer.parseInt(result.getData().getList().get(0).getSpecial()) == 1){
                                            textSix.setText("是");
                                            layout_photo.setVisibility(View.VISIBLE);
                                            // For example, "a.jpg;b.jpg" gives two entries. A new
                                            // adapter replaces the grid's previous one on every
                                            // such response.
                                            String[] path = result.getData().getList().get(0).getDevicePhoto().split(";");
                                            list_img =  new ArrayList<String>(Arrays.asList(path));
                                            taskPicAdapter = new TaskImageAdapter(getActivity());
                                            taskPicAdapter.setNewData(list_img);
                                            rv_task_pic.setAdapter(taskPicAdapter);
                                        }
                                    } else {
                                        ToastUtil.showToastShort("数据为空");
                                    }
                                } else {
                                    ToastUtil.showToastShort("请求失败");
                                }
                            } else {
                                ToastUtil.showToastShort("返回失败");
                            }
                        }catch (Exception e){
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
     * Wraps each path of list_img in order, so the tapped grid position points at the same picture
     * in the preview. Returns without opening anything when the list is empty.
     */
    public void ZoomPicture(int position){
        List<UserViewInfo> list = new ArrayList<>();
        if(list_img.isEmpty()){
            return;
        }
        for (int i = 0; i < list_img.size(); i++) {
            UserViewInfo userViewInfo = new UserViewInfo(String.valueOf(list_img.get(i)));
            userViewInfo.setUrl(String.valueOf(list_img.get(i)));
            // Every path is wrapped with its url set to that same path.
            if (i == list_img.size()) {

            } else {
                list.add(userViewInfo);
            }
        }
        // The preview starts at the tapped index with a dot indicator, and single-fling and drag
        // are turned off.
        GPreviewBuilder.from((Activity) mActivity)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();//启动
    }
    @Override
    public void onDestroyView() {
        // Cancelling stops a late response from setting text on views that were released along
        // with this view.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
