/*
 * Finds the current user's access level for a module: it reads the login auth list from the
 * application's user profile and turns the matching entry's control level into one of the int
 * levels below.
 */
package com.welmerex.gzsite.common;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.xuexiang.xutil.common.StringUtils;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 权限管理模块功能权限定义
 * 无任何权限：0
 * 查看权限：1
 * 管理权限：2
 */
public class AuthModuleManager {

    public static final int NONE_AUTH = 0;

    public static final int VIEW_AUTH = 1;

    public static final int ALL_AUTH = 2;

    //边水标准
    public static final String SIDE_WATER_AUTH = "0";
    //视频标准
    public static final String VIDEO_AUTH = "2";
    //1泛红信号_应急通报权限
    public static final String EMERGENCY_REPORT_AUTH = "1";
    //3设备管理
    public static final String EQUIPEMNTS_AUTH = "3";
    //4人员管理
    public static final String WORKER_AUTH = "4";
    //5流程管理
    public static final String PROCESS_AUTH = "5";
    //6泛红信号_设备权限
    public static final String DEVICE_AUTH = "6";
    //7设备
    public static final String HELMET_AUTH = "7";
    //泛红信号_应急管理权限
    public static final String EMERGENCY_MANAGER_AUTH = "8";
    //泛红信号_隐患管理权限
    public static final String HIDDEN_DANAGER_AUTH = "9";

    //环境保护
    public static final String ENV_AUTH = "10";

    //首页岸基权限
    public static final String SHIP_AUTH = "11";

    //积分功能权限
    public static final String SCORE_AUTH = "12";

    //涉水拍摄功能权限
    public static final String TAKE_PHOTO_AUTH = "13";


    /**
     * Returns the control level of the first entry whose module equals the given code, parsed from
     * its string; for example an entry for "3" with level "2" yields 2, which is ALL_AUTH.
     */
    public static int getModuleAuth(String module){
        if (MyApplication.getInstance().userProfile.getUserInfo() != null && MyApplication.getInstance().userProfile.getUserInfo().getLoginAuthList() != null ) {
            UserInfoBean user = MyApplication.getInstance().userProfile.getUserInfo();
            List<UserInfoBean.LoginAuthListBean> modules = user.getLoginAuthList();
            // Every matching entry is collected, but only the first in list order is used.
            List<UserInfoBean.LoginAuthListBean> filter = modules.stream().filter(auth -> auth.getModule().equals(module)).collect(Collectors.toList());
            if (filter.size() > 0) {
                UserInfoBean.LoginAuthListBean loginAuthListBean = filter.get(0);
                return StringUtils.toInt(loginAuthListBean.getControlLevel());
            }
        }
        // Reached when user info or its auth list is null, or when no entry matches.
        return NONE_AUTH;
    }
}
