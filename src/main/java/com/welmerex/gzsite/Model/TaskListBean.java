/*
 * Holds the parsed task list reply: a code and a list of Data rows, each a set of strings plus an
 * integer finish flag.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/ssp/list (isFinish 0: not yet handled). */
public class TaskListBean implements Serializable {
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String taskId;
        private String tags;
        private String note;
        private String endTime;
        /**
         * An int, so a row without this key reads as 0, the same as not yet handled.
         */
        private int isFinish;
        /**
         * A single string here, whereas TaskInfoBean holds its photo paths as a List.
         */
        private String imgPaths;

        public String getTaskId() {
            return taskId;
        }

        public String getTags() {
            return tags;
        }

        public String getNote() {
            return note;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public String getImgPaths() {
            return imgPaths;
        }
    }
}
