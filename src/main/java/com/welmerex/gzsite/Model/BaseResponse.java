package com.welmerex.gzsite.Model;

/**
 * Reply whose data is the server's text, shown as is (acknowledges a meeting notice).
 */
public class BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
