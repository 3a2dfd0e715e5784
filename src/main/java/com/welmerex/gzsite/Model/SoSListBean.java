/*
 * Holds the SoS events as a list directly under the reply, each with an id, a message, the
 * worker's name, a creation time and the user who processed it. Fields have only getters.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/sos/getList: SoS events; a null processUser means not yet handled. */
public class SoSListBean implements Serializable {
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
        private String message;
        private String workerName;
        private String gmtCreate;
        /**
         * Being a String, processUser can be null, and the getter returns null unchanged.
         */
        private String processUser;

        public String getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public String getWorkerName() {
            return workerName;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getProcessUser() {
            return processUser;
        }
    }
}
