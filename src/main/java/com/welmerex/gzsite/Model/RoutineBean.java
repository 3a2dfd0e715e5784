/*
 * Holds the analysis reply. Each DataBean compares two date ranges, date1 and date2, and lists a
 * name and a count for each tag. Every level implements Serializable, because Java serialization
 * of the whole reply needs each object in the tree to be serializable, and that includes the
 * runtime List objects.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/ssp/analysis: per-tag counts of the two compared date ranges. */
public class RoutineBean implements Serializable {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String date1;
        private String date2;
        private List<GetTagsListBean> getTagsList;

        public String getDate1() {
            return date1;
        }

        public String getDate2() {
            return date2;
        }

        public List<GetTagsListBean> getGetTagsList() {
            return getTagsList;
        }

        public static class GetTagsListBean implements Serializable {
            /**
             * The count is text, so a caller that needs a number must parse it first.
             */
            private String tagNum;
            private String tagName;

            public String getTagNum() {
                return tagNum;
            }

            public String getTagName() {
                return tagName;
            }
        }
    }
}
