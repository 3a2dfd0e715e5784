/*
 * Lets the user pick workers for scoring from a three-level tree of teams, sub-teams and workers
 * fetched for the user's company. The caller passes already chosen workers as JSON under "worker",
 * and initView parses them into mUsersList. Each response rebuilds the tree, marking those workers
 * and their sub-team and team as selected and expanded. The right title button collects the
 * selected worker-level nodes, returns them as JSON under "DoWorkerBean" with RESULT_OK, and
 * closes; the back icon closes without setting a result.
 */
package com.welmerex.gzsite.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.welmerex.gzsite.Adapter.scoreWokerList.ScoreNodeViewFactory;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.ScoreWokerListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.treeCheckView.TreeNode;
import com.welmerex.gzsite.View.treeCheckView.TreeView;
import com.xuexiang.xutil.net.JsonUtil;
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

public class ScoreWorkerSelectList extends SuperActivity {
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_left)
    ImageView icon_left;


    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.container)
    RelativeLayout mViewGroup;

    private MyApplication mApp;

    /**
     * Workers chosen before this screen opened, matched by guid when the tree is built. It stays
     * empty when no extras were passed.
     */
    private List<ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean> mUsersList = new ArrayList<>();


    /**
     * Stays null until a response yields at least one team with workers; onClick then returns an
     * empty selection.
     */
    private TreeView treeView;
    /**
     * Root of the tree currently shown, replaced by a new root on each successful response.
     */
    private TreeNode root;


    /**
     * initView must run first: queryWorkerList reads mApp, and the tree build reads mUsersList.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initAdapter();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_score_worker_select_list;
    }

    private void initView() {
        text_context.setText("积分人员选择");
        icon_left.setImageResource(R.drawable.back);
        mApp = (MyApplication) getApplicationContext();
        Intent intent = getIntent();
        Bundle data = intent.getExtras();
        if (data != null) {
            String msg = data.getString("worker");
            mUsersList = jsonToList(msg, ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean.class);
        }
    }

    /**
     * Parses a JSON array string into a list of clazz instances with fastjson.
     */
    public <T> List<T> jsonToList(String jsonString, Class<T> clazz) {
        return JSONArray.parseArray(jsonString, clazz);
    }


    @OnClick({R.id.icon_left, R.id.text_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.text_right:
                //树形结构选中节点
                List<ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean> beans = new ArrayList<>();
                // Only level-2 nodes hold worker beans. A selected worker also marks its sub-team
                // and team as selected, so the level check keeps those group nodes out of the
                // result.
                if (treeView != null) {
                    List<TreeNode> nodes = treeView.getSelectedNodes();
                    for (int i = 0; i < nodes.size(); i++) {
                        if (nodes.get(i).getLevel() == 2) {
                            ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean bean = (ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean) nodes.get(i).getValue();
                            beans.add(bean);
                        }
                    }
                }
                Intent intent = new Intent();
                // With no tree or no selected workers, this sends back an empty JSON array, still
                // with RESULT_OK.
                intent.putExtra("DoWorkerBean", JsonUtil.toJson(beans));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void initAdapter() {

        mSwipe.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryWorkerList();
            }
        });
        // The first load runs straight away. A later swipe repeats the same request and rebuilds
        // the tree from scratch.
        queryWorkerList();
    }

    private void queryWorkerList() {
        Map<String, String> maps = new HashMap<>();
        // The company code comes from the user profile, not from the caller's extras.
        maps.put("companyCode", mApp.userProfile.getUserInfo().getCompanyCode());

        mSwipe.setRefreshing(true);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(maps));
        mApp.getOkHttpApi().getCommonService().getScoreWorkerList(body)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Subscriber<ScoreWokerListBean>() {//利用Subscriber 来处理我们的请求成功和失败的回调：
                    @Override
                    public void onCompleted() {
                        mSwipe.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves any tree already on screen in place.
                        ToastUtil.showToastShort("网络异常");
                        mSwipe.setRefreshing(false);

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(ScoreWokerListBean result) {
                        mSwipe.setRefreshing(false);
                        try {
                            if (result != null) {
                                if (result.getCode() == 0 && result.getData() != null) {
                                    // The old tree view and root are dropped before rebuilding, so
                                    // a refresh never shows two trees.
                                    mViewGroup.removeAllViews();
                                    treeView = null;
                                    root = TreeNode.root();
                                    for (int i = 0; i < result.getData().size(); i++) {
                                        //第一层
                                        TreeNode treeNode1 = new TreeNode(result.getData().get(i).getTeam_name());
                                        // These level numbers are what onClick uses to pick out
                                        // worker nodes.
                                        treeNode1.setLevel(0);
                                        if (result.getData().get(i).getTeamMasterlist() != null) {
                                            for (int j = 0; j < result.getData().get(i).getTeamMasterlist().size(); j++) {
                                                //第二层
                                                TreeNode treeNode2 = new TreeNode(result.getData().get(i).getTeamMasterlist().get(j).getTeam_name());
                                                treeNode2.setLevel(1);
                                                if (result.getData().get(i).getTeamMasterlist().get(j).getWorkerMasterlist() != null) {
                                                    for (int m = 0; m < result.getData().get(i).getTeamMasterlist().get(j).getWorkerMasterlist().size(); m++) {
                                                        //第三层
                                                        ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean user = result.getData().get(i).getTeamMasterlist().get(j).getWorkerMasterlist().get(m);
                                                        TreeNode treeNode3 = new TreeNode(user);
                                                        treeNode3.setLevel(2);
                                                        //选中
                                                        if (mUsersList.size() > 0) {
                                                            for (ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean bean : mUsersList) {
                                                                // Matches against the preselected list by guid. The
                                                                // loop stops at the first match, so duplicates in
                                                                // mUsersList change nothing.
                                                                if (user.getGuid().equals(bean.getGuid())) {
                                                                    treeNode3.setSelected(true);
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                        treeNode2.addChild(treeNode3);
                                                        // A selected worker marks and expands its sub-team,
                                                        // and below that its team, so the choice is visible
                                                        // on open; for example, preselecting one worker in
                                                        // sub-team B of team A selects and expands both B
                                                        // and A.
                                                        if (treeNode3.isSelected()) {
                                                            treeNode2.setSelected(true);
                                                            treeNode2.setExpanded(true);
                                                        }

                                                    }
                                                }
                                                // Sub-teams without workers, and below them teams
                                                // without kept sub-teams, are left out so no empty
                                                // branch appears.
                                                if (treeNode2.getChildren().size() > 0) {
                                                    treeNode1.addChild(treeNode2);
                                                    if (treeNode2.isSelected()) {
                                                        treeNode1.setSelected(true);
                                                        treeNode1.setExpanded(true);
                                                    }
                                                }
                                            }
                                        }
                                        if (treeNode1.getChildren().size() > 0) {
                                            root.addChild(treeNode1);
                                        }
                                    }
                                    // If every team was pruned, no tree view is made and the
                                    // cleared container stays empty.
                                    if (root.getChildren().size() > 0) {
                                        treeView = new TreeView(root, ScoreWorkerSelectList.this, new ScoreNodeViewFactory(ScoreWorkerSelectList.this));//传递了根结点和context
                                        View view = treeView.getView();
                                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                        mViewGroup.addView(view);
                                    }
                                }
                            } else {
                                ToastUtil.showToastShort("网络接收异常");
                            }
                        } catch (Exception e) {
                            // Any exception while reading the response or building the tree ends
                            // in the parse-error toast, with the container already cleared.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });

    }
}
