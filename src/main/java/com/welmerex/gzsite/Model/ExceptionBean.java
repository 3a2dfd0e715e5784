/*
 * Holds exception counts as name and count pairs; unlike most replies here it carries no code
 * field, only data.
 */
package com.welmerex.gzsite.Model;

import java.util.List;

/**
 * Reply of /api/app/equipment/selectException: exception counts by kind.
 */
public class ExceptionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int count;
        private String name;

        public int getCount() {
            return count;
        }

        public String getName() {
            return name;
        }
    }
}
