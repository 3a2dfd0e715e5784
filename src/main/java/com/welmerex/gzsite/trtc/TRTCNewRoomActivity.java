/*
 * Opens the meeting room screen with a back icon that finishes it and labels that put the room_id
 * and user_id extras into their string resources. The notify-staff button is shown only when the
 * intent carries a WarnMeetingBean under "bean"; a tap opens NotifierUserManagerFragmentDialog
 * with that bean.
 */
package com.welmerex.gzsite.trtc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.WarnMeetingBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.trtc.widget.remoteuser.NotifierUserManagerFragmentDialog;

/**
 * 视频会议房间：从应急事件详情或会议通知进入，带房间号 room_id 和用户 user_id（应急事件还带会议
 * 信息 bean）。这里没有视频服务（TRTC 只有替身），房间只显示所给的房间号和用户，并说明没有可用的视频服务；
 * 带 bean 时可通知人员入会（NotifierUserManagerFragmentDialog）。
 */
public class TRTCNewRoomActivity extends SuperActivity {

    @Override
    public int getContentViewId() {
        return R.layout.trtc_activity_new_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView iconLeft = findViewById(R.id.icon_left);
        iconLeft.setImageResource(R.drawable.back);
        iconLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_room_id)).setText(getString(R.string.trtc_room_id, getIntent().getStringExtra("room_id")));
        ((TextView) findViewById(R.id.tv_user_id)).setText(getString(R.string.trtc_user_id, getIntent().getStringExtra("user_id")));
        // An emergency's room (it comes with the meeting bean) can call staff in: the notice carries that bean.
        final WarnMeetingBean meetingBean = getIntent().getParcelableExtra("bean");
        View notifier = findViewById(R.id.btn_notifier);
        // Hidden when there is no bean, so the visible button always has a bean to hand to the
        // dialog.
        notifier.setVisibility(meetingBean == null ? View.GONE : View.VISIBLE);
        notifier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog with the same bean, added under the tag "notifier".
                new NotifierUserManagerFragmentDialog(meetingBean).show(getSupportFragmentManager(), "notifier");
            }
        });
    }
}
