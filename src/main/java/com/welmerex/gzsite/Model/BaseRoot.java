package com.welmerex.gzsite.Model;

/**
 * Reply that carries only a result code and the server's message (0 is success).
 */
public class BaseRoot {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
