package com.welmerex.gzsite.Application;

import android.content.Context;

import com.google.gson.Gson;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.Util.PreferenceUtil;

/**
 * The signed-in user and the values kept from the last login (token, position, head image,
 * project code, mobile) and the push setting. Every value is saved through PreferenceUtil, so it
 * is still there after a restart.
 */
public class UserProfile {

    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_TOKEN = "tokenLast";
    private static final String KEY_POSITION = "position";
    private static final String KEY_HEAD_IMAGE = "headImageLast";
    private static final String KEY_PROJECT_CODE = "projectCodeLast";
    private static final String KEY_MOBILE = "mobileLast";
    private static final String KEY_PUSH = "enablePushNotification";

    private final PreferenceUtil prefs;
    private final Gson gson = new Gson();
    private UserInfoBean userInfo;

    public UserProfile(Context context) {
        prefs = PreferenceUtil.getInstanse(context);
        String json = prefs.getString(KEY_USER_INFO, null);
        userInfo = json == null ? null : gson.fromJson(json, UserInfoBean.class);
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * null signs the user out: the saved user is removed.
     */
    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        prefs.putString(KEY_USER_INFO, userInfo == null ? null : gson.toJson(userInfo));
    }

    /**
     * The user's id (loginId), or null when no one is signed in.
     */
    public String getUserId() {
        return userInfo == null ? null : userInfo.getLoginId();
    }

    /**
     * The user's name (workerName), or null when no one is signed in.
     */
    public String getUserNameLast() {
        return userInfo == null ? null : userInfo.getWorkerName();
    }

    public void setTokenLast(String token) {
        prefs.putString(KEY_TOKEN, token);
    }

    public String getPosition() {
        return prefs.getString(KEY_POSITION, null);
    }

    public void setPosition(String position) {
        prefs.putString(KEY_POSITION, position);
    }

    public String getHeadImageLast() {
        return prefs.getString(KEY_HEAD_IMAGE, null);
    }

    public void setHeadImageLast(String headImage) {
        prefs.putString(KEY_HEAD_IMAGE, headImage);
    }

    public String getProjectCodeLast() {
        return prefs.getString(KEY_PROJECT_CODE, null);
    }

    public void setProjectCodeLast(String projectCode) {
        prefs.putString(KEY_PROJECT_CODE, projectCode);
    }

    public String getMobileLast() {
        return prefs.getString(KEY_MOBILE, null);
    }

    public void setMobileLast(String mobile) {
        prefs.putString(KEY_MOBILE, mobile);
    }

    /**
     * On until the user turns it off.
     */
    public boolean getEnablePushNotification() {
        return prefs.getBoolean(KEY_PUSH, true);
    }

    public void setEnablePushNotification(boolean enable) {
        prefs.putBoolean(KEY_PUSH, enable);
    }
}
