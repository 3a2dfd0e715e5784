/*
 * Holds one page of machine operators. data gives pages, the page count, and a list of operators,
 * each an operatorId and a name.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/equipment/operator: one page of machine operators. */
public class SearchUserBean implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * pages is an int, so when the reply lacks it the value stays 0, the same as for an empty
         * result.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String operatorId;
            private String workerName;

            public String getOperatorId() {
                return operatorId;
            }

            public String getWorkerName() {
                return workerName;
            }
        }
    }
}
