/*
 * Mutable holder for one video frame kept as a GL texture id, with its EGL context, width, height
 * and millisecond timestamp.
 */
package com.welmerex.gzsite.trtc.customcapture.structs;

import android.opengl.EGLContext;

/**
 * 1. 保存带有视频数据和其他相关数据的对象
 * 2. 它们的时间戳，以ms为单位
 */
public class TextureFrame {
    public int                 textureId;
    public EGLContext          eglContext;
    public int                 width;
    public int                 height;
    public long                timestampMs;
}
