/*
 * Holds one page of emergency events: a result code, the server message and a data object whose
 * list gives each event's id, level, type id, status, image string, room, creator and creation
 * time.
 */
package com.welmerex.gzsite.Model;

import java.util.List;

/**
 * Reply of /api/crashNew/getEmEvent: one page of emergency events.
 */
public class EmergencyResultBean {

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

    /**
     * data wraps the list in an object, so an absent page and an empty page differ: the first
     * leaves data null, the second gives an empty list.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * All fields are strings even where they look numeric (level, status, ids), so they
             * are compared as text.
             */
            private String msgId;
            private String level;
            private String crashTypeId;
            private String status;
            private String crashEventImage;
            private String roomNo;
            private String crashCreater;
            private String createTime;

            public String getMsgId() {
                return msgId;
            }

            public String getLevel() {
                return level;
            }

            public String getCrashTypeId() {
                return crashTypeId;
            }

            public String getStatus() {
                return status;
            }

            public String getCrashEventImage() {
                return crashEventImage;
            }

            public String getRoomNo() {
                return roomNo;
            }

            public String getCrashCreater() {
                return crashCreater;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
