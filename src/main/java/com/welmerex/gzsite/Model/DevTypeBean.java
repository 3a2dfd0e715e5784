/*
 * Holds a device-type reply: a result code, the server message and a list of entries that pair a
 * deviceId with a typeName.
 */
package com.welmerex.gzsite.Model;

import java.util.List;

/**
 * Reply of /api/app/equipment/type: the device types of a category.
 */
public class DevTypeBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only getters exist, so entries are not changed through this class once parsed.
     */
    public static class DataBean {

        private String deviceId;
        private String typeName;

        public String getDeviceId() {
            return deviceId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
