/*
 * Loads the companies that have workers for one company code and shows them as a collapsible tree
 * in a grid, with pull-to-refresh and an add button. onCreateView fills the spinner from the
 * signed-in user's company code list, takes the first code and the user level, and builds the tree
 * adapter. onResume, a pull or a spinner pick each call initData, which posts the code as JSON and
 * keeps one live request at a time. A result with code 0 is filtered and handed to refresh, which
 * replaces every tree item with collapsed ones.
 */
package com.welmerex.gzsite.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmerex.gzsite.Activity.AddUserActivity;
import com.welmerex.gzsite.Adapter.workerlist.CompanyItemParent;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.CompanyTeamAndWorkerBean;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.welmerex.gzsite.View.treerecyclerview.adpater.TreeRecyclerType;
import com.welmerex.gzsite.View.treerecyclerview.factory.ItemHelperFactory;
import com.welmerex.gzsite.View.treerecyclerview.item.TreeItem;
import com.welmerex.gzsite.View.treerecyclerview.item.TreeItemGroup;
import com.welmerex.gzsite.common.AuthModuleManager;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentWorkerPresent extends BaseFragment  {
    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    @BindView(R.id.rv_worker)
    RecyclerView rv_worker;
    @BindView(R.id.nice_spinner_code)
    NiceSpinner mSpinner;
    //    companyCode
    private String mCompanyCode;

    /**
     * Set in onAttach, which runs before onCreateView, where it is needed to reach the application
     * object.
     */
    private Context mActivity;
    TreeRecyclerAdapter treeRecyclerAdapter;
    List<CompanyTeamAndWorkerBean.CompanyMasterlist> list_data;
    /**
     * Stays -1 when there is no user info, no company code list or a null level; it is read only
     * when the adapter is built, so a later change is not seen until the view is rebuilt.
     */
    private int mLevel=-1;
    /**
     * The one request in flight; initData cancels it before starting another, and onDestroyView
     * cancels it so no callback reaches released views.
     */
    private Subscription mSubscription;

    //    获取APP全局变量
    public MyApplication mApp;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // ButterKnife must bind this root before any annotated view field is touched.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        mApp = (MyApplication) mActivity.getApplicationContext();
        if (mApp.userProfile.getUserInfo() != null) {
            if (mApp.userProfile.getUserInfo().getCompanyCodeList() != null && mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
                List<String> userNames = new ArrayList<>();
                for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                    // Labels keep list order, so a spinner position is also an index into the
                    // company code list; picking position 2 loads the third entry's login id.
                    userNames.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
                }
                if (userNames.size() > 0) {
                    mSpinner.attachDataSource(userNames);
                    mSpinner.setSelectedIndex(0);
                    mSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                        @Override
                        public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                            mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(position).getLoginId();
                            initData(mCompanyCode);
                        }
                    });

                }

                // The default code is the first entry's, matching index 0 selected above; onResume
                // loads it.
                mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();

                if (mApp.userProfile.getUserInfo().getLevel()!=null){
                    mLevel=mApp.userProfile.getUserInfo().getLevel();
                }
            }

        }

        treeRecyclerAdapter=new TreeRecyclerAdapter(TreeRecyclerType.SHOW_DEFAULT,getActivity(),mLevel);
        // A grid of six spans per row.
        rv_worker.setLayoutManager(new GridLayoutManager(mActivity, 6));
        rv_worker.setItemAnimator(new DefaultItemAnimator());
        rv_worker.setAdapter(treeRecyclerAdapter);

        initview();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, for example after adding a user, with the last
        // chosen code.
        initData(mCompanyCode);
    }

    @Override
    public void onDestroyView() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_worker_present;
    }

    private void initview(){
        prl_view.setColorSchemeResources(R.color.colorPrimary);
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(mCompanyCode);
            }
        });
    }

    private void initData(String code){
        // The spinner shows at once; each callback below turns it off again.
        prl_view.setRefreshing(true);
        JSONObject jsonObject=null;
        try {
            jsonObject=new JSONObject();
            // The body sent is a single field, companyCode, holding the given code.
            jsonObject.put("companyCode",code);
        }catch(Exception e){
        }
        MediaType mMediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mMediaType, jsonObject.toString());

        // Cancelling the old call keeps a slower response for a previous code from overwriting the
        // tree for the new one.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // The call runs on the IO scheduler and results arrive on the main thread, where the views
        // are touched.
        mSubscription = mApp.getOkHttpApi().getCommonService().getServiceCompanyTeamAndWorker(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CompanyTeamAndWorkerBean>() {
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
                    public void onNext(CompanyTeamAndWorkerBean result) {
                        prl_view.setRefreshing(false);
                        try{
                            if (result!=null) {
                                // Only code 0 counts as success; any other code keeps the current
                                // tree and shows a failure toast.
                                if (result.getCode() == 0) {
                                    list_data=new ArrayList<>();
                                    for (int i=0;i<result.getData().size();i++){
                                        // Only companies with at least one worker are kept. If
                                        // none qualify, the tree is cleared.
                                        if (result.getData().get(i).getServiceTeamWorkerCount()>0){
                                            list_data.add(result.getData().get(i));
                                        }
                                    }
                                    refresh(list_data);
                                }
                                else {
                                    ToastUtil.showToastShort("失败");
                                }
                            }
                            else {
                                ToastUtil.showToastShort("返回为空");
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
     * Builds tree items from the filtered list and swaps them in on the UI thread.
     */
    private void refresh(final List<CompanyTeamAndWorkerBean.CompanyMasterlist> companyMasterlist) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ItemHelperFactory.createTreeItemList(companyMasterlist, CompanyItemParent.class, null);
                List<TreeItem> list=ItemHelperFactory.createItems(companyMasterlist,null);
                //保证只是部分展开
                for (TreeItem item : list){
                    // Groups start collapsed so only company rows show until one is opened.
                    if (item instanceof TreeItemGroup){
                        ((TreeItemGroup)item).setExpand(false);
                    }
                }

                // Replacing all items drops any expansion from the previous load.
                treeRecyclerAdapter.getItemManager().replaceAllItem(list);
            }
        });

    }

    @OnClick({R.id.btn_add})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add) {
            //check permission
            if (AuthModuleManager.getModuleAuth(AuthModuleManager.WORKER_AUTH) < AuthModuleManager.ALL_AUTH)
            {
                // Anything below full rights on the worker module stops here with a no-permission
                // toast.
                ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                return;
            }
            Intent intent=new Intent(mActivity, AddUserActivity.class);
            startActivity(intent);
        }
    }
}
