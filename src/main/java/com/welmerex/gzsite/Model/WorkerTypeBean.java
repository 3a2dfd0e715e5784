/*
 * Holds the parsed worker type reply: a code, then DataBean wrapping ListBean rows that pair a
 * type code with its name.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/worker/getWorkerType. */
public class WorkerTypeBean implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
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
            /**
             * The type code is a String, so it is matched as text, with typeName as its paired
             * name.
             */
            private String workerType;
            private String typeName;

            public String getWorkerType() {
                return workerType;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }
}
