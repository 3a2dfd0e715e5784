/*
 * Holds the subjects a score entry may refer to, each an id and a display name; both are text, so
 * an id compares as a string, not a number.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/score/getEducateList: the subjects a score entry can refer to. */
public class ScoreContentBean implements Serializable {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
