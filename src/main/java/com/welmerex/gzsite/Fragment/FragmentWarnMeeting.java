/*
 * Shows meeting notices stored as a JSON list in preferences under NOTIFI_MEETING. Notices whose
 * creation time is more than a day away from now are dropped, and the shorter list is written
 * back. onCreateView binds the views, then initView sets up the refresh layout, the list and the
 * empty view before initData loads the list. The refresh gesture and a tap on the empty view both
 * run initData again. Tapping a row opens the meeting room activity with that row's room number
 * and the current user's name as extras.
 */
package com.welmerex.gzsite.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmerex.gzsite.Adapter.WarnMeetingAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.WarnMeetingBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.PreferenceUtil;
import com.welmerex.gzsite.View.MyDecoration;
import com.welmerex.gzsite.trtc.TRTCNewRoomActivity;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 会议通知
 */
public class FragmentWarnMeeting extends BaseFragment {

    @BindView(R.id.rv_my_receiver)
    RecyclerView mRvReceive;
    @BindView(R.id.prl_view)
    SwipeRefreshLayout mPrlView;

    /**
     * Number of seconds in one day (86400); initData converts a notice's age from milliseconds to
     * seconds and compares it with this.
     */
    public static final int DAY = 60 * 60 * 24;
    /**
     * Created in initView, so initData must not run before initView has run.
     */
    private WarnMeetingAdapter mAdapter;
    /**
     * The adapter shows this view only when the pruned list is empty; tapping it reloads the list.
     */
    private View notDataView;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_warn_meeting;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout given by getContentViewId, and binding has to happen
        // before initView touches mPrlView or mRvReceive.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    private void initView() {
        mPrlView.setColorSchemeColors(Color.rgb(47, 223, 189));
        mPrlView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        mRvReceive.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvReceive.addItemDecoration(new MyDecoration());

        mAdapter = new WarnMeetingAdapter(getContext());
        mRvReceive.setAdapter(mAdapter);


        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TRTCNewRoomActivity.class);
                // requireNonNull throws if the adapter has no item at this position, instead of
                // passing null into the cast.
                intent.putExtra("room_id", ((WarnMeetingBean) Objects.requireNonNull(adapter.getItem(position))).getRoomNo());
                intent.putExtra("user_id", MyApplication.getInstance().userProfile.getUserNameLast());
                startActivity(intent);
            }
        });

        // Inflated against the RecyclerView's parent so it gets layout params, but not attached
        // (false); setEmptyView attaches it later.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRvReceive.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData() {
        // With the empty default nothing is loaded, the adapter keeps what it had, and only the
        // spinner is stopped.
        String meetingJson = PreferenceUtil.getInstanse(getContext()).getString("NOTIFI_MEETING", "");
        if (!StringUtils.isEmpty(meetingJson)) {

            // The TypeToken supplies the generic List type, so each element parses as a
            // WarnMeetingBean.
            List<WarnMeetingBean> meetingBeans = JsonUtil.fromJson(meetingJson, new TypeToken<List<WarnMeetingBean>>() {
            }.getType());

            if (meetingBeans != null) {
                // Set when any notice is removed, so preferences are rewritten only when the list
                // actually shrank.
                boolean isChange = false;
                // 移除创建时间超过一天的会议
                for (Iterator<WarnMeetingBean> iterator = meetingBeans.iterator(); iterator.hasNext(); ) {
                    WarnMeetingBean meetingBean = iterator.next();
                    long curmills = DateUtils.getNowMills();
                    long mills = DateUtils.string2Millis(meetingBean.getCreateTime(), DateUtils.yyyyMMddHHmmss.get());

                    // abs makes a future time count the same as a past one, so a notice created 25
                    // hours ahead is removed too.
                    long different = Math.abs(curmills - mills);

                    // Integer division truncates, and the test is strict. Example: an age of
                    // 90000000 ms gives 90000 s, which is over 86400, so the notice is removed. An
                    // age of 86400999 ms gives 86400 s, so that notice stays.
                    if (different / 1000 > DAY) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // during the loop.
                        iterator.remove();
                        isChange = true;
                    }
                }

                if (isChange) {
                    PreferenceUtil.getInstanse(getContext()).putString("NOTIFI_MEETING", JsonUtil.toJson(meetingBeans));
                }


                // Both branches replace the adapter's rows; only the empty case also installs the
                // empty view.
                if (meetingBeans.size() > 0) {
                    mAdapter.setNewData(meetingBeans);
                } else {
                    mAdapter.setNewData(meetingBeans);
                    mAdapter.setEmptyView(notDataView);
                }
            }
        }
        // Runs on every path, including empty or unparsable JSON, so a pull-to-refresh always
        // ends.
        mPrlView.setRefreshing(false);
    }
}
