package com.welmerex.gzsite.Model;

/**
 * Reply of /api/app/refreshCache: the current user's profile.
 */
public class LoginUserBean {

    private int code;
    private UserInfoBean data;

    public int getCode() {
        return code;
    }

    public UserInfoBean getData() {
        return data;
    }
}
