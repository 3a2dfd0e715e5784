/*
 * Holds the parsed photo chart reply: a code, a message and one DataBean per tag with its photo
 * count.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/ssp/photo_pie: hazard photos counted per type (tag) over the chosen dates. */
public class TaskPhotoChartBean implements Serializable {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String tagName;
        /**
         * An int count, so a missing key reads as 0 rather than null.
         */
        private int tagNum;

        public String getTagName() {
            return tagName;
        }

        public int getTagNum() {
            return tagNum;
        }
    }
}
