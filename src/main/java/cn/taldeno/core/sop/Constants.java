/*
 * Keeps the WeChat and QQ app IDs in mutable static fields that the share code reads; the setters
 * replace them at run time.
 */
package cn.taldeno.core.sop;

import android.content.Context;

public class Constants {
    public static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static String TENTCENT_ID = "YOUR_TENCENT_APP_ID";

    /**
     * Overwrites the shared field, not just the return value, when the package name matches, so
     * later reads of WEIXIN_APP_ID see the new ID too.
     */
    public static String getWeixinAppId(Context context) {
        if (context.getPackageName().equals("com.welmerex.pension")) {// 养老APP
            WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
        }
        return WEIXIN_APP_ID;
    }

    public static void setWeixinAppId(String weixinAppId) {
        WEIXIN_APP_ID = weixinAppId;
    }

    //设置qq分享appID
    public static void setTentcentId(String tentcentId) {
        TENTCENT_ID = tentcentId;
    }
}
