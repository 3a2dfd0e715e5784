/*
 * Holds the parsed tag list reply: a code and DataBean rows that pair a tag id with its name.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/ssp/tags: the task type tags. */
public class TaskTagsBean implements Serializable {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Kept as a String, so tag ids are compared as text.
         */
        private String tagId;
        private String tagName;

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
