/*
 * Holds one page of scored tasks. data wraps a list whose entries give an id, a tag name, a note,
 * an end time and the image paths. Nothing here records a page number or a count, so only the
 * caller that made the request knows which page a list belongs to.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/score/getTaskScoreList: one page of scored tasks. */
public class ScoreTaskListBean implements Serializable {
    private int code;
    private String message;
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
            private String tagName;
            private String note;
            private String endTime;
            /**
             * imgPaths is one string rather than a list, so a caller must split it itself.
             */
            private String imgPaths;

            public String getId() {
                return id;
            }

            public String getTagName() {
                return tagName;
            }

            public String getNote() {
                return note;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getImgPaths() {
                return imgPaths;
            }
        }
    }
}
