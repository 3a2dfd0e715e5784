/*
 * Lends T items through dequeueOutputBuffer; callers hand each back through enqueueOutputBuffer.
 */
package com.welmerex.gzsite.trtc.customcapture.pipeline;

public interface Provider<T> {
    /**
     * 出borrow
     */
    T dequeueOutputBuffer();

    /**
     * 入return
     */
    void enqueueOutputBuffer(T image);
}
