package com.welmerex.gzsite.trtc.sdkadapter;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

/**
 * TRTCCloud 事件回调监听器
 */
public interface TRTCCloudManagerListener{
    /**
     * 进入房间结果回调
     * @param result 进入房间结果
     */
    void onEnterRoom(long result);

    /**
     * 退出房间结果回调
     * @param reason 离开房间原因
     */
    void onExitRoom(int reason);

    /**
     * 用户视频画面是否可用
     * @param userId  对应的用户ID
     * @param available 画面是否开启
     */
    void onUserVideoAvailable(String userId, boolean available);

    /**
     * 用户辅流画面是否可用
     * @param userId  对应的用户ID
     * @param available 画面是否开启
     */
    void onUserSubStreamAvailable(String userId, boolean available);

    /**
     * 用户音频是否可用
     * @param userId  对应的用户ID
     * @param available 声音是否开启
     */
    void onUserAudioAvailable(String userId, boolean available);

    /**
     * 首帧回调
     * @param userId 对应的用户ID
     * @param streamType 对应的视频流类型
     * @param width 画面的宽，像素为单位
     * @param height 画面的高，像素为单位
     */
    void onFirstVideoFrame(final String userId, final int streamType, final int width, final int height);

    /**
     * 远端用户加入
     * @param userId 进房的用户userId
     */
    void onRemoteUserEnterRoom(final String userId);

    /**
     * 远端用户退出
     * @param userId 用户ID
     * @param reason 离开房间原因
     */
    void onRemoteUserLeaveRoom(final String userId, final int reason);

    /**
     * 跨房连麦结果
     * @param userId 用户userId
     */
    void onConnectOtherRoom(final String userId, int mode, final String reason);

    /**
     * 断开跨房连麦结果
     */
    void onDisConnectOtherRoom(int mode, final String reason);

    /**
     * 收到自定义消息
     * @param userId    用户userId
     * @param cmdId     消息cmdId
     * @param seq    消息序列号
     */
    void onRecvCustomCmdMsg(String userId, int cmdId, int seq, final byte[] msg);

    /**
     * 收到SEI消息
     * <p>
     * @param userId 用户userId
     */
    void onRecvSEIMsg(String userId, final byte[] message);

    /**
     * 音效播放结束
     */
    void onAudioEffectFinished(int effectId, int code);

    /**
     * 发生错误
     */
    void onError(int errorCode, String errorMsg, Bundle extraInfo);

    /**
     * 网络质量评估
     */
    void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList);

    /**
     * 声音大小事件
     */
    void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume);

    /**
     * SDK对当前连接状态的统计回调
     */
    void onStatistics(TRTCStatistics statistics);
}
