/*
 * Mutable holder for one frame: its ByteBuffer region given by offset and size, microsecond
 * timestamp, flags and buffer index.
 */
package com.welmerex.gzsite.trtc.customcapture.structs;

import java.nio.ByteBuffer;

/**
 * 一帧数据
 */
public class Frame {
    public long               presentationTimeUs;
    public int                flags;
    public ByteBuffer         buffer;
    public int                size;
    public int                offset;
    public int                bufferIndex;
}
