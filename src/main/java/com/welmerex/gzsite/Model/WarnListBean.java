/*
 * Holds the parsed warning list: data wraps ListInfo rows, each with a type name, a message, a
 * creation time and a handled flag. There is no code field to check.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/app/site/warning_day and warning_all. */
public class WarnListBean implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<ListInfo> list;

        public List<ListInfo> getList() {
            return list;
        }

        public static class ListInfo implements Serializable {
            private String typeName;
            private String message;
            private String gmtCreate;
            /**
             * A primitive boolean read through getHandle rather than isHandle; a missing key reads
             * as false.
             */
            private boolean handle;

            public String getTypeName() {
                return typeName;
            }

            public String getMessage() {
                return message;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public boolean getHandle() {
                return handle;
            }
        }
    }
}
