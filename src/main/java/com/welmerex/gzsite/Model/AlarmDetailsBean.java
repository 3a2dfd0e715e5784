/*
 * Holds the event-detail reply: a result code and a page of entries, each naming a vehicle code, a
 * worker, a phone, a message and a creation time, all kept as the server's strings.
 */
package com.welmerex.gzsite.Model;

import java.util.List;

/**
 * Reply of /api/app/event/eventDetail: one page of the people and vehicles of an alarm event.
 */
public class AlarmDetailsBean {

    /**
     * An int that keeps Java's default of 0 when the reply has no code key.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * No getter supplies a default, so a missing list or string stays null.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String vehicleCode;
            private String message;
            private String workerName;
            private String phone;
            private String createTime;

            public String getVehicleCode() {
                return vehicleCode;
            }

            public String getMessage() {
                return message;
            }

            public String getWorkerName() {
                return workerName;
            }

            public String getPhone() {
                return phone;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
