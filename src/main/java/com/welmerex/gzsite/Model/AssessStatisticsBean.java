/*
 * Response model for assessment statistics: a code and message wrap one Data object, which holds
 * two integer status fields and a list of per-type entries. Each entry pairs a type and its
 * display name with a total count, a completed count, a result text and a score kept as a string.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class AssessStatisticsBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Public as well as reachable through getData and setData, so it can be replaced without the
     * setter.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public class Data implements Serializable {
        /**
         * Nested two levels deep as non-static inner classes, so an entry can only be built with a
         * Data instance, which itself needs an AssessStatisticsBean; serializing one entry pulls
         * in both enclosing objects.
         */
        public class smartSiteAppType implements Serializable {
            private String type;
            private String typeName;
            private int totalNum;
            private int completeNum;
            private String resultContent;
            /**
             * The score is a string, so any arithmetic needs parsing first, and a null or
             * non-numeric value fails at that point.
             */
            private String resultScore;


            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public void setResultScore(String resultScore) {
                this.resultScore = resultScore;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setResultContent(String resultContent) {
                this.resultContent = resultContent;
            }

            public void setCompleteNum(int completeNum) {
                this.completeNum = completeNum;
            }

            public String getTypeName() {
                return typeName;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public String getResultScore() {
                return resultScore;
            }

            public String getType() {
                return type;
            }

            public String getResultContent() {
                return resultContent;
            }

            public int getCompleteNum() {
                return completeNum;
            }

        }

        private int isComplete;
        private int isReport;

        /**
         * Public as well as behind its accessors, and null until set, so callers iterating it must
         * check for null first.
         */
        public ArrayList<smartSiteAppType> smartSiteAppList;

        public int getIsComplete() {
            return isComplete;
        }

        public ArrayList<smartSiteAppType> getsmartSiteAppList() {
            return smartSiteAppList;
        }

        public void setIsComplete(int isComplete) {
            this.isComplete = isComplete;
        }

        public void setsmartSiteAppList(ArrayList<smartSiteAppType> smartSiteAppList) {
            this.smartSiteAppList = smartSiteAppList;
        }

        public int getIsReport() {
            return isReport;
        }

        public void setIsReport(int isReport) {
            this.isReport = isReport;
        }
    }

}
