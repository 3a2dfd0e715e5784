package com.welmerex.gzsite.Model;

/**
 * Reply whose data is a yes/no flag (/api/crashNew/acceptInfo).
 */
public class BaseBean {

    private int code;
    private boolean data;

    public int getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }
}
