package com.welmerex.gzsite.JPush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.WarnMeetingBean;
import com.welmerex.gzsite.Model.YJManagerBean;
import com.welmerex.gzsite.Util.PreferenceUtil;
import com.welmerex.gzsite.common.MyActivityManager;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the custom messages that the push service broadcasts (the JSON text in EXTRA_MESSAGE) and
 * hands each on: a meeting notice (a WarnMeetingBean, it names a roomNo) joins the list stored under
 * NOTIFI_MEETING that FragmentWarnMeeting shows; an emergency (a YJManagerBean, it names a msgType)
 * pops up on the screen in front.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        if (StringUtils.isEmpty(message)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(message);
            if (json.has("roomNo")) {
                PreferenceUtil preferences = PreferenceUtil.getInstanse(context);
                List<WarnMeetingBean> meetings = JsonUtil.fromJson(preferences.getString("NOTIFI_MEETING", ""),
                        new TypeToken<List<WarnMeetingBean>>() {
                        }.getType());
                if (meetings == null) {
                    meetings = new ArrayList<>();
                }
                meetings.add(JsonUtil.fromJson(message, WarnMeetingBean.class));
                preferences.putString("NOTIFI_MEETING", JsonUtil.toJson(meetings));
            } else if (json.has("msgType")) {
                Activity current = MyActivityManager.getInstance().getCurrentActivity();
                if (current instanceof SuperActivity) {
                    ((SuperActivity) current).showdialog(JsonUtil.fromJson(message, YJManagerBean.class));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
