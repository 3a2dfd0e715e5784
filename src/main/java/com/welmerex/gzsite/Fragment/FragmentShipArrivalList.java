/*
 * Shows a pull-to-refresh list of ship arrival records for one company, filtered by company, dock
 * and state, and opens add, edit, entry and detail screens from it. onCreateView binds the views,
 * sets up the adapter and click handlers, fills the company spinner from the user profile and the
 * status spinner from fixed labels, then requests the dock list; onResume requests the ship list
 * itself. Each spinner selection stores its filter in a field (mCompanyCode, mWharf, mStatus) and
 * calls queryShipList, which posts those fields with the host activity's search text. Deleting
 * asks for confirmation, posts the ship id, and on success removes the row at the tapped position.
 */
package com.welmerex.gzsite.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taldeno.core.util.JsonUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerex.gzsite.Activity.ShipArrivalAddActivity;
import com.welmerex.gzsite.Activity.ShipArrivalEditActivity;
import com.welmerex.gzsite.Activity.ShipArrivalManageActivity;
import com.welmerex.gzsite.Activity.ShipEnterActivity;
import com.welmerex.gzsite.Activity.ShipEnterDetailsActivity;
import com.welmerex.gzsite.Adapter.ShipArriveAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.BaseIntResponse;
import com.welmerex.gzsite.Model.ShipArriveListBean;
import com.welmerex.gzsite.Model.ShipTypeBean;
import com.welmerex.gzsite.Model.ShipWharfListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.common.AuthModuleManager;
import com.kongzue.dialog.v3.WaitDialog;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentShipArrivalList extends BaseFragment {
    @BindView(R.id.nice_spinner_type)
    NiceSpinner mSpinnerType;
    @BindView(R.id.nice_spinner_wharf)
    NiceSpinner mSpineWharf;
    @BindView(R.id.nice_spinner_status)
    NiceSpinner mSpinnerStatus;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.ship_list_view)
    RecyclerView mRvList;

    /**
     * Application instance, assigned in initView; every request and permission check reads the
     * user profile and HTTP service through it.
     */
    private MyApplication mApp;
    /**
     * Shown by the adapter when a list load returns no rows or fails; inflated once with the
     * list's parent for layout params but not attached to it.
     */
    private View notDataView;
    private ShipArriveAdapter mAdapter;

    /**
     * State filter sent as "state": empty means all states, otherwise "0", "1" or "2".
     */
    private String mStatus = "";
    /**
     * Company filter sent as "companyCode"; set by initCodeAdapter and stays null when the profile
     * has no company code list.
     */
    private String mCompanyCode;

    /**
     * Kept index-aligned with the type spinner items: index 0 is empty for the placeholder, index
     * i holds the type name of item i.
     */
    private List<String> mListType = new ArrayList<>();
    private String mType = "";
    private int mTypeIndex = 0;

    /**
     * Kept index-aligned with the dock spinner items: index 0 is empty for the placeholder, index
     * i holds the dock code of item i.
     */
    private List<String> mListWharf = new ArrayList<>();
    /**
     * Dock code sent as "dockCode"; empty means all docks.
     */
    private String mWharf = "";
    /**
     * Remembered dock selection, reapplied each time the dock list is reloaded, for example after
     * a pull to refresh.
     */
    private int mWharfIndex = 0;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ship_arrival_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound only when the base class returns a root view; the init calls below use
        // the bound fields, so they need that binding.
        View rootView = super.onCreateView(inflater, container,
                savedInstanceState);
        if (rootView != null) {
            ButterKnife.bind(this, rootView);
        }

        // initView must run before initCodeAdapter because it assigns mApp, which initCodeAdapter
        // reads.
        initView();
        initCodeAdapter();

        initSpinnerStatusAdapter();
        // The dock list loads asynchronously here; the ship list is requested from onResume, which
        // runs after this.
        queryShipWharf();

        return rootView;
    }

    private void initView(){
        mApp = (MyApplication) mActivity.getApplication();

        mAdapter = new ShipArriveAdapter();
        mRvList.setAdapter(mAdapter);

        // The parent is passed only so layout params resolve; attachToRoot is false so the adapter
        // can own the view as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRvList.getParent(), false);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row bean is captured by the dialog callback below, so its id is read when
                // the user confirms, not when the dialog opens.
                ShipArriveListBean.DataBean bean = (ShipArriveListBean.DataBean) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.btn_delete:
                        // Users whose profile level is 0 can neither delete nor edit; they get a
                        // no-permission toast.
                        if (mApp.userProfile.getUserInfo().getLevel() == 0) {
                            ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                        } else {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                            // Asks whether the user is sure they want to delete this ship record;
                            // only the positive button triggers the request.
                            builder.setMessage("您确定要删除此船舶信息吗？");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog1, int which) {
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // position is the row index at the time of the tap and
                                            // is reused to remove that row once the server
                                            // confirms the delete.
                                            queryDeleteShip(bean.getId(), position);
                                        }
                                    });
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            builder.show();
                        }

                        break;
                    case R.id.btn_edit:
                        if (mApp.userProfile.getUserInfo().getLevel() == 0) {
                            ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                        } else {
                            // Edit depends on state: "0" opens the edit screen, "1" opens the
                            // entry screen, each with the bean serialized to JSON under "bean";
                            // any other state does nothing.
                            if(bean.getState().equals("0")) {
                                Intent intent = new Intent(mActivity, ShipArrivalEditActivity.class);
                                intent.putExtra("bean", JsonUtil.toJsonString(bean));
                                startActivity(intent);
                            }else if(bean.getState().equals("1")) {
                                Intent intent = new Intent(mActivity, ShipEnterActivity.class);
                                intent.putExtra("bean", JsonUtil.toJsonString(bean));
                                startActivity(intent);
                            }
                        }
                        
                        break;
                    case R.id.btn_view:
                        // Viewing needs no permission check and passes only the id, whatever the
                        // state.
                        Intent intent = new Intent(mActivity, ShipEnterDetailsActivity.class);
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShipArriveListBean.DataBean bean = (ShipArriveListBean.DataBean)adapter.getItem(position);

                // A row tap is routed by state: "0" opens the entry screen with the full bean, "1"
                // opens details with status 1, both only for level above 0; "2" opens details for
                // anyone; other values do nothing.
                switch(bean.getState()) {
                    case "0":
                        if (mApp.userProfile.getUserInfo().getLevel() == 0) {
                            ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                        } else {
                            Intent intent = new Intent(mActivity, ShipEnterActivity.class);
                            intent.putExtra("bean", JsonUtil.toJsonString(bean));
                            startActivity(intent);
                        }
                        break;
                    case "1":
                        if (mApp.userProfile.getUserInfo().getLevel() == 0) {
                            ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                        } else {
                            Intent intent1 = new Intent(mActivity, ShipEnterDetailsActivity.class);
                            intent1.putExtra("id", bean.getId());
                            intent1.putExtra("status", 1);
                            startActivity(intent1);
                        }
                        break;
                    case "2":
                        Intent intent = new Intent(mActivity, ShipEnterDetailsActivity.class);
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                        break;
                }
            }
        });

        // A pull refreshes both the dock list and the ship list; the dock reload reapplies the
        // saved dock index.
        mSwipe.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryShipWharf();
                queryShipList();
            }
        });
    }

    private void initCodeAdapter(){
        // Without a profile or company codes the spinner is left unfilled and mCompanyCode stays
        // null.
        if (mApp.userProfile.getUserInfo() == null
                || mApp.userProfile.getUserInfo().getCompanyCodeList() == null
                || mApp.userProfile.getUserInfo().getCompanyCodeList().size() <= 0) {
            return;
        }

        // Two parallel lists built in lockstep: display names for the spinner and login ids for
        // the request, so one position indexes both.
        List<String> datasetcount = new ArrayList<>();
        List<String> mCompanyCodeList = new ArrayList<>();
        for(int i=0;i<mApp.userProfile.getUserInfo().getCompanyCodeList().size();i++) {
            // Only entries whose level is 1 are offered as companies.
            if(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getLevel() == 1) {
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
                mCompanyCodeList.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getLoginId());
            }
        }
        // Fallback when no entry has level 1: for example three entries all at level 2 give a
        // one-item spinner with the company the user belongs to, and that company's id becomes the
        // filter; otherwise the first level-1 entry is preselected.
        if(datasetcount.size() == 0) {
            datasetcount.add(mApp.userProfile.getUserInfo().getCompanyBelongName());
            mCompanyCode = mApp.userProfile.getUserInfo().getCompanyBelongId();
            mCompanyCodeList.add(mCompanyCode);
        }else{
            mCompanyCode = mCompanyCodeList.get(0);
        }

        // Both branches above leave at least one entry, so the spinner is always filled here.
        if(datasetcount.size() > 0) {
            mSpinnerType.attachDataSource(datasetcount);
            mSpinnerType.setSelectedIndex(0);
            mSpinnerType.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                @Override
                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                    // Valid because mCompanyCodeList was filled at the same indexes as the spinner
                    // items.
                    mCompanyCode = mCompanyCodeList.get(position);
                    queryShipList();
                }
            });
        }
    }

    private void initSpinnerStatusAdapter() {
        List<String> itmes = new ArrayList<>();
        // Labels for all states, not entered port, waiting to leave port and left port, in the
        // order the position arithmetic below relies on.
        itmes.add("船舶状态");
        itmes.add("未进港");
        itmes.add("待离港");
        itmes.add("离港");
        mSpinnerStatus.attachDataSource(itmes);
        mSpinnerStatus.setSelectedIndex(0);
        mSpinnerStatus.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // entry 0 means no filter; the others map to state 0..2
                if (position == 0){
                    mStatus = "";
                }else{
                    // Example: position 2 gives "1", so the list is filtered to state "1".
                    mStatus = "" + (position - 1);
                }
                queryShipList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made in the add, edit and entry screens once the
        // user comes back.
        queryShipList();
    }

    /**
     * Loads ship types into the type spinner with a placeholder first, rebuilding mListType so
     * each spinner position maps to a type name in mType.
     */
    private void queryShipType(){
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        "");
        mApp.getOkHttpApi().getCommonService()
                .getShipTypeList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShipTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(ShipTypeBean result) {
                        List<String> itmes = new ArrayList<>();
                        itmes.add("船舶类型");

                        mListType.clear();
                        // The empty entry lines up with the placeholder, so picking it clears the
                        // type filter.
                        mListType.add("");

                        try {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    if (result.getData() != null && result.getData().size() > 0) {
                                        for (int i=0; i<result.getData().size(); i++) {
                                            itmes.add(result.getData().get(i).getType_name());
                                            mListType.add(result.getData().get(i).getType_name());
                                        }
                                    }
                                } else if (result.getCode() != 0){
                                    ToastUtil.showToastShort(result.getMessage());
                                }
                            } else {
                                ToastUtil.showToastShort("网络数据有异常");
                            }
                        } catch (Exception e){
                            ToastUtil.showToastShort("数据解析错误");
                        }

                        if (itmes.size() > 0) {
                            // Resets the saved selection when the new list is shorter than the old
                            // index, so setSelectedIndex stays in range.
                            if (mTypeIndex >= itmes.size()) {
                                mTypeIndex = 0;
                                mType = "";
                            }

                            mSpinnerType.attachDataSource(itmes);
                            mSpinnerType.setSelectedIndex(mTypeIndex);
                            mSpinnerType.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                                @Override
                                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                                    if(position < mListType.size()) {
                                        mType = mListType.get(position);
                                        mTypeIndex = position;
                                        queryShipList();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    private void queryShipWharf(){
        Map<String, String> maps = new HashMap<>();
        // The dock list is requested for the profile's last project code, not for the company
        // chosen in the company spinner.
        maps.put("companyCode", mApp.userProfile.getProjectCodeLast());
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        JsonUtil.toJsonString(maps));
        mApp.getOkHttpApi().getCommonService()
                .getShipWharfList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShipWharfListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(ShipWharfListBean result) {
                        List<String> itmes = new ArrayList<>();
                        itmes.add("到货方式");

                        // Both lists are rebuilt on every response; on an error code or empty data
                        // only the placeholder remains, so the spinner shows just that entry.
                        mListWharf.clear();
                        mListWharf.add("");

                        try {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    if (result.getData() != null && result.getData().size() > 0) {
                                        for (int i=0; i<result.getData().size(); i++) {
                                            itmes.add(result.getData().get(i).getDockName());
                                            // Dock codes are stored as strings by concatenation so
                                            // they can be sent as the "dockCode" value.
                                            mListWharf.add("" + result.getData().get(i).getDockCode());
                                        }
                                    }
                                } else if (result.getCode() != 0){
                                    ToastUtil.showToastShort(result.getMessage());
                                }
                            } else {
                                ToastUtil.showToastShort("网络数据有异常");
                            }
                        } catch (Exception e){
                            ToastUtil.showToastShort("数据解析错误");
                        }

                        if (itmes.size() > 0) {
                            // Example: a saved index of 3 with only two docks returned gives three
                            // items, so the index resets to 0 and the dock filter is cleared.
                            if (mWharfIndex >= itmes.size()) {
                                mWharfIndex = 0;
                                mWharf = "";
                            }

                            mSpineWharf.attachDataSource(itmes);
                            mSpineWharf.setSelectedIndex(mWharfIndex);
                            // The listener is set again on each reload; the bounds check keeps a
                            // position beyond mListWharf from being used.
                            mSpineWharf.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                                @Override
                                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                                    if(position < mListWharf.size()) {
                                        mWharf = mListWharf.get(position);
                                        mWharfIndex = position;
                                        queryShipList();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Builds the request from the current filter fields each time, so callers only need to update
     * a field before calling it.
     */
    public void queryShipList() {
        Map<String, String> maps = new HashMap<>();
        maps.put("companyCode", mCompanyCode);
        // The ship type filter is always sent empty.
        maps.put("shipType", "");
        maps.put("dockCode", mWharf);
        maps.put("state", mStatus);
        // Requires the host to be ShipArrivalManageActivity; any other host makes this cast throw
        // ClassCastException.
        maps.put("shipName", ((ShipArrivalManageActivity) mActivity).getSearchText());

        mSwipe.setRefreshing(true);
        // Clearing the rows first keeps the previous results from showing while the new request is
        // in flight.
        mAdapter.setNewData(null);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        JsonUtil.toJsonString(maps));
        mApp.getOkHttpApi().getCommonService()
                .getShipArriveList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShipArriveListBean>() {
                    @Override
                    public void onCompleted() {
                        // The refresh indicator is stopped in onNext, onCompleted and onError, so
                        // it stops however the request ends.
                        mSwipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSwipe.setRefreshing(false);
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(ShipArriveListBean result) {
                        mSwipe.setRefreshing(false);

                        try {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    // A success code with null data leaves the list cleared
                                    // without the empty view.
                                    if (result.getData() != null) {
                                        if (result.getData().size() > 0) {
                                            mAdapter.setNewData(result.getData());
                                        } else {
                                            // The empty view is shown only when the server returns
                                            // an empty list, an error code, no body or data that
                                            // fails to parse.
                                            mAdapter.setEmptyView(notDataView);
                                        }
                                    }
                                } else if (result.getCode() != 0){
                                    ToastUtil.showToastShort(result.getMessage());
                                    mAdapter.setEmptyView(notDataView);
                                }
                            } else {
                                ToastUtil.showToastShort("网络数据有异常");
                                mAdapter.setEmptyView(notDataView);
                            }
                        } catch (Exception e){
                            ToastUtil.showToastShort("数据解析错误");
                            mAdapter.setEmptyView(notDataView);
                        }
                    }
                });
    }

    private void queryDeleteShip(String shipId, final int position){
        // An empty id returns before any dialog or request.
        if (StringUtils.isEmpty(shipId)){
            return;
        }

        // The host must be an AppCompatActivity; the wait dialog is dismissed in onNext or
        // onError.
        WaitDialog.show((AppCompatActivity) mActivity, "正在删除");

        Map<String, String> maps = new HashMap<>();
        maps.put("shipId", shipId);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        JsonUtil.toJsonString(maps));
        mApp.getOkHttpApi().getCommonService()
                .getDeleteShipArrive(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseIntResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(BaseIntResponse result) {
                        WaitDialog.dismiss();

                        try {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    ToastUtil.showToastShort("删除成功");
                                    // On success the row is removed locally at the tapped position
                                    // instead of reloading the whole list.
                                    mAdapter.remove(position);
                                } else if (result.getCode() != 0){
                                    ToastUtil.showToastShort(result.getMessage());
                                }
                            } else {
                                ToastUtil.showToastShort("网络数据有异常");
                            }
                        } catch (Exception e){
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    @OnClick(R.id.btn_add)
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.btn_add:
                // Adding checks module rights through AuthModuleManager rather than the profile
                // level, and needs at least ALL_AUTH for ship arrivals.
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.SHIP_AUTH) < AuthModuleManager.ALL_AUTH) {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                } else {
                    Intent intent = new Intent(mActivity, ShipArrivalAddActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

}
