/*
 * Holds the parsed task details reply: a code and one Data object, with fields filled by Gson
 * matching JSON keys to field names. Data carries the task's text, two photo lists and two Worker
 * lists. Worker is the one type here with a setter, so its flag can change after parsing while
 * every other value stays as received.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/ssp/info: one task with its handlers, score workers and photos. */
public class TaskInfoBean implements Serializable {
    private int code;
    /**
     * Left null when the reply has no data key, so check it before reading any task field.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String tagName;
        private String eventLevel;
        private String note;
        private String finishNote;
        private String endTime;
        private String score;
        /**
         * Each photo list is matched to its own JSON key and stays null, not empty, when that key
         * is missing.
         */
        private List<String> imgPath;
        private List<String> finishImgPaths;
        private List<Worker> worker;
        private List<Worker> scoreWorker;

        public String getTagName() {
            return tagName;
        }

        public String getEventLevel() {
            return eventLevel;
        }

        public String getNote() {
            return note;
        }

        public String getFinishNote() {
            return finishNote;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getScore() {
            return score;
        }

        public List<String> getImgPath() {
            return imgPath;
        }

        public List<String> getFinishImgPaths() {
            return finishImgPaths;
        }

        public List<Worker> getWorker() {
            return worker;
        }

        public List<Worker> getScoreWorker() {
            return scoreWorker;
        }

        /** first marks the first handler; the screens set it. */
        public static class Worker implements Serializable {
            /**
             * Gson maps keys to field names without renaming, so these upper-case names must match
             * the JSON keys exactly.
             */
            private String head_IMAGE;
            private String worker_NAME;
            /**
             * Defaults to false when the reply lacks the key, and keeps that value until setFirst
             * changes it.
             */
            private boolean first;

            public String getHead_IMAGE() {
                return head_IMAGE;
            }

            public String getWorker_NAME() {
                return worker_NAME;
            }

            public boolean isFirst() {
                return first;
            }

            public void setFirst(boolean first) {
                this.first = first;
            }
        }
    }
}
