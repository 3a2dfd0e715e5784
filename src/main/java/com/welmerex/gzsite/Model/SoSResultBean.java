package com.welmerex.gzsite.Model;

import java.io.Serializable;

/** Reply of /api/app/sos/isManager (data: the user is a manager) and /api/app/sos/dealEvent. */
public class SoSResultBean implements Serializable {
    private int code;
    private boolean data;

    public int getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }
}
