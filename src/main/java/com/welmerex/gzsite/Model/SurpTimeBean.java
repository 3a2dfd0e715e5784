/*
 * Plain holder of seven String values, each reached through a matching getter and setter; a getter
 * returns exactly the last value set, or null if none was. It implements no interface, so unlike
 * the other model classes shown it is neither Serializable nor Parcelable.
 */
package com.welmerex.gzsite.Model;

/**
 * All values are kept as Strings with no parsing or validation. The fields are package-private, so
 * classes in com.welmerex.gzsite.Model can read and write them directly, bypassing the accessors.
 */
public class SurpTimeBean {
    String address;
    String constructDay;
    String surp_day;
    String home_weather;
    String surptime_build;
    String surptime_start;
    String home_temperature;


    public String getHome_temperature() {
        return home_temperature;
    }

    /**
     * Stores the argument as given, null or empty included; no unit or format is added.
     */
    public void setHome_temperature(String home_temperature) {
        this.home_temperature = home_temperature;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConstructDay(String constructDay) {
        this.constructDay = constructDay;
    }

    public void setSurp_day(String surp_day) {
        this.surp_day = surp_day;
    }

    public void setHome_weather(String home_weather) {
        this.home_weather = home_weather;
    }

    public void setSurptime_build(String surptime_build) {
        this.surptime_build = surptime_build;
    }

    public void setSurptime_start(String surptime_start) {
        this.surptime_start = surptime_start;
    }

    public String getAddress() {
        return address;
    }

    public String getConstructDay() {
        return constructDay;
    }

    public String getSurp_day() {
        return surp_day;
    }

    public String getHome_weather() {
        return home_weather;
    }

    public String getSurptime_build() {
        return surptime_build;
    }

    public String getSurptime_start() {
        return surptime_start;
    }
}
