/*
 * Holds the score totals. data wraps a list of workers, each with a name and a total score kept as
 * text. The outer message travels beside code in the same reply, and both are read only through
 * getters.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/score/getScoreAll: workers with their total score. */
public class ScoreQueryListBean implements Serializable {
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
            private String workerName;
            private String score;

            public String getWorkerName() {
                return workerName;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
