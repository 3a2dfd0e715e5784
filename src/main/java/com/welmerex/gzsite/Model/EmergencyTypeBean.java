package com.welmerex.gzsite.Model;

import java.util.List;

/**
 * Reply of /api/typeMessage/findType: the emergency types offered on the report screen.
 */
public class EmergencyTypeBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String type;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }
}
