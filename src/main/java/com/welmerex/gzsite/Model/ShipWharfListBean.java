/*
 * Holds the docks of a company as a list directly under the reply, each a dockCode and a dockName,
 * both as text.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** Reply of /api/port/getDockCode: the docks of a company. */
public class ShipWharfListBean implements Serializable {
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

    public static class DataBean implements Serializable {
        /**
         * The code and the name come as a pair, so a picker can show dockName and keep dockCode.
         */
        private String dockCode;
        private String dockName;

        public String getDockCode() {
            return dockCode;
        }

        public String getDockName() {
            return dockName;
        }
    }
}
