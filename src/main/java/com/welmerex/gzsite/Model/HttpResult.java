package com.welmerex.gzsite.Model;

/**
 * Common reply of the API: code 0 is success, message is the server's text and data the payload.
 * OkHttpApi.HttpResultFunc unwraps it.
 */
public class HttpResult<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
