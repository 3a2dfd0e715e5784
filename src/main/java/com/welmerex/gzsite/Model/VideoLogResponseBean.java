package com.welmerex.gzsite.Model;

import java.io.Serializable;

/** Reply of /api/app/video/getVideoUrl (the video log); data is not read. */
public class VideoLogResponseBean implements Serializable {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
