package com.welmerex.gzsite.Model;

import java.io.Serializable;

/** Reply of /api/app/worker/saveHeadImageUrl: data is the new head image URL. */
public class UpLoadPicBean implements Serializable {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
