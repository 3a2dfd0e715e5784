package com.welmerex.gzsite.Model;

import java.io.Serializable;

/** Reply of /api/safetyHelmet/binding and untyingBinging. */
public class bingingBean implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }
}
