/*
 * Holds the workers whose name matches a search, each with a guid, a name, a phone and a filePath.
 * data is a list directly under the reply, with no paging wrapper.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/worker/getWorkerMasterByName: workers matching a name. */
public class SearchWorkerBean implements Serializable {
    private int code;
    /**
     * The nested class is named Data, not DataBean as in the sibling replies.
     */
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String guid;
        private String worker_name;
        private String phone;
        private String filePath;

        public String getGuid() {
            return guid;
        }

        public String getWorker_name() {
            return worker_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
