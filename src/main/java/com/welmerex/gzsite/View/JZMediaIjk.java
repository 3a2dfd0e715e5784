/*
 * Plugs into the video view an engine that never plays. Preparing only reports an
 * unsupported-media error back to the view, and the other playback calls do nothing or return zero
 * or false. Preparation starts from onSurfaceTextureAvailable when no surface is saved, and
 * release clears the saved surface so the next available surface prepares again.
 */
package com.welmerex.gzsite.View;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * 播放器的解码引擎（ijkplayer）。ijkplayer 是原生解码库，此处无法运行：准备播放时只通过播放器的
 * 错误回调报告无法播放，与没有解码器的播放器一样；其余操作无可播放的内容。
 */
public class JZMediaIjk extends JZMediaInterface {

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        handler = new Handler();
        // The handler is bound to the calling thread's looper, so onError runs after prepare
        // returns rather than inside it.
        handler.post(() -> jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED));
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void seekTo(long time) {
    }

    @Override
    public void release() {
        SAVED_SURFACE = null;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    /** 播放画面就绪后开始准备（与库自带的引擎相同：同一画面只准备一次） */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first available surface is saved and prepare runs; while one is saved, a new texture
        // view gets the saved surface back instead of preparing again.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
