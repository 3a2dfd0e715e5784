/*
 * Holds one worker's score history under three wrappers: the reply's data, then workerScoreBeans,
 * then its list. Each ListBean gives a reason message, a time and a score. Reaching a record goes
 * through getData, getWorkerScoreBeans and getList, and any of these returns null when its key is
 * missing.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/score/getScoreList: one worker's score records. */
public class ScorePersonListBean implements Serializable {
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
        private WorkerScoreBeansBean workerScoreBeans;

        public WorkerScoreBeansBean getWorkerScoreBeans() {
            return workerScoreBeans;
        }

        public static class WorkerScoreBeansBean implements Serializable {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {
                private String message;
                private String time;
                /**
                 * score is text, so a caller that sums or compares scores must parse it first.
                 */
                private String score;

                public String getMessage() {
                    return message;
                }

                public String getTime() {
                    return time;
                }

                public String getScore() {
                    return score;
                }
            }
        }
    }
}
