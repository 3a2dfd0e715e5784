package com.welmerex.gzsite.Model;

/**
 * Reply whose data is a number (e.g. the count of changed rows); null when the server sends none.
 */
public class BaseIntResponse {

    private int code;
    private String message;
    private Integer data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Integer getData() {
        return data;
    }
}
