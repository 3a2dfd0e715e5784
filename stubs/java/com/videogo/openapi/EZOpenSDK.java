// Stand-in for the EZVIZ OpenSDK (com.videogo): a video cloud (native, and not served) that can't be reached here.
// Every camera command goes through the video cloud, so each one fails with a BaseException saying so.
package com.videogo.openapi;

import com.videogo.exception.BaseException;

public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    /** With no video cloud there is nothing to sign in to. */
    public void setAccessToken(String accessToken) {
    }

    /** Would return the URL of a snapshot of the camera's channel. */
    public String captureCamera(String deviceSerial, int channelNo) throws BaseException {
        throw new BaseException("无法连接视频云，截图失败");
    }

    /** Would return whether the camera accepted the pan/tilt/zoom command. */
    public boolean controlPTZ(String deviceSerial, int channelNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        throw new BaseException("无法连接视频云，云台控制失败");
    }
}
