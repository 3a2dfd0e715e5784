package com.welmerex.gzsite.Model;

/**
 * Reply of /api/crashNew/isWorkable: data tells whether the worker may report on the event.
 */
public class ButtonVisibilityBean {

    private int code;
    private boolean data;

    public int getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }
}
