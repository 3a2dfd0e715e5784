package com.welmerex.gzsite.Model;

import java.io.Serializable;

/** Reply of the spray controller's set actions (code 200 means done). */
public class SprayBackInfoBean implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
