/*
 * Holds event counts as a list of entries with a single count each; only the order tells the
 * vehicle count (index 0) from the people count (index 1).
 */
package com.welmerex.gzsite.Model;

import java.util.List;

/**
 * Reply of /api/app/event/event_car_and_people: event counts, vehicles first, then people.
 */
public class EventCarAndPeopleBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int count;

        public int getCount() {
            return count;
        }
    }
}
