package com.welmerex.gzsite.Model;

/**
 * Result code and message of a request, as the login screen hands them on.
 */
public class CommonResultInfo {

    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
