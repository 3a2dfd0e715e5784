/*
 * Holds one parsed page of inspection photos: code and message at the top, then DataBean wrapping
 * the list of ListBean rows. Every row field is a String, including the finish flag and the level,
 * so callers compare text rather than numbers.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/ssp/photo_list: one page of inspection photos. */
public class TaskPhotoListBean implements Serializable {
    private int code;
    private String message;
    /**
     * The rows sit one level down, in data.list, so both data and list need a null check before
     * use.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String id;
            private String tags;
            private String workerName;
            private String note;
            private String createTime;
            /**
             * A String here, while TaskListBean keeps isFinish as an int, so a missing key gives
             * null rather than 0.
             */
            private String isFinish;
            private String eventLevel;
            /**
             * All of a row's image paths arrive together in this one string.
             */
            private String imgPaths;

            public String getId() {
                return id;
            }

            public String getTags() {
                return tags;
            }

            public String getWorkerName() {
                return workerName;
            }

            public String getNote() {
                return note;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getIsFinish() {
                return isFinish;
            }

            public String getEventLevel() {
                return eventLevel;
            }

            public String getImgPaths() {
                return imgPaths;
            }
        }
    }
}
