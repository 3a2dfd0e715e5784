package com.welmerex.gzsite.Net.exception;

/**
 * A reply whose code is not 0, carrying the text to show: the server's message, or "加载失败".
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
