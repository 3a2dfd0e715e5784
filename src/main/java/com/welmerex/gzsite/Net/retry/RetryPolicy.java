package com.welmerex.gzsite.Net.retry;

import java.io.IOException;

/**
 * Timeouts are in milliseconds. retry either returns to allow another attempt or throws to stop
 * retrying.
 */
public interface RetryPolicy {

    /**
     * 返回当前超时时间。
     */
    int getCurrentTimeout();

    /**
     * 返回当前重试次数
     */
    int getCurrentRetryCount();

    /**
     * 设置当前超时时间
     *
     * @param currentTimeoutMs
     */
    void setCurrentTimeoutMs(int currentTimeoutMs);

    /**
     * 设置当前重试次数
     *
     * @param retryCount
     */
    void setCurrentRetryCount(int retryCount);

    /**
     * 检查当前是否允许重试
     *
     * @param exception
     */
    void retry(IOException exception) throws IOException;
}
