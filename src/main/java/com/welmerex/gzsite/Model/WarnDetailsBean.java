/*
 * Holds one response about a warning event: an int code, a message and a Data payload. Data pairs
 * one EventMsg with two lists of people, ManagePeople and InvolvePeople. Those two types have the
 * same three String fields but are distinct classes, so a list of one cannot be assigned to the
 * other. All nested types are non-static inner classes, so they are created through an enclosing
 * instance, as in data.new EventMsg().
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

public class WarnDetailsBean implements Serializable {
    /**
     * This is primitive, so it reads 0 until setCode is called.
     */
    private int code;
    private String message;
    /**
     * This stays null until setData runs; nothing here creates a default payload.
     */
    private Data data;
    public void setCode(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public String getMessage() {
        return message;
    }

    public void setData(Data data) {
        this.data = data;
    }
    public Data getData() {
        return data;
    }

    /**
     * Serializing a Data also writes its enclosing bean, and the two lists serialize only if the
     * List implementation stored in them does.
     */
    public class Data implements Serializable {

        private EventMsg eventMsg;

        /**
         * The setter stores the caller's list object itself, so later changes to that list show
         * through getManagePeople; null stays null.
         */
        private List<ManagePeople> managePeople;

        /**
         * This list is also held by reference; an empty list and null are both possible and are
         * kept as given.
         */
        private List<InvolvePeople> involvePeople;

        public void setEventMsg(EventMsg eventMsg) {
            this.eventMsg = eventMsg;
        }
        public EventMsg getEventMsg() {
            return eventMsg;
        }

        public List<ManagePeople> getManagePeople() {
            return managePeople;
        }
        public void setManagePeople(List<ManagePeople> managePeople) {
            this.managePeople = managePeople;
        }
        public List<InvolvePeople> getInvolvePeople() {
            return involvePeople;
        }
        public void setInvolvePeople(List<InvolvePeople> involvePeople) {
            this.involvePeople = involvePeople;
        }

        /**
         * This has the same fields as ManagePeople; the two are separate types only so that the
         * two lists keep different element classes.
         */
        public class InvolvePeople implements Serializable {

            private String workerName;
            private String workerType;
            private String workerPhone;

            public void setWorkerName(String workerName) {
                this.workerName = workerName;
            }
            public String getWorkerName() {
                return workerName;
            }

            public void setWorkerType(String workerType) {
                this.workerType = workerType;
            }
            public String getWorkerType() {
                return workerType;
            }

            public void setWorkerPhone(String workerPhone) {
                this.workerPhone = workerPhone;
            }
            public String getWorkerPhone() {
                return workerPhone;
            }

        }

        /**
         * Each field is a plain String with no format or presence check.
         */
        public class ManagePeople implements Serializable {

            private String workerName;
            private String workerType;
            private String workerPhone;

            public void setWorkerName(String workerName) {
                this.workerName = workerName;
            }
            public String getWorkerName() {
                return workerName;
            }

            public void setWorkerType(String workerType) {
                this.workerType = workerType;
            }
            public String getWorkerType() {
                return workerType;
            }

            public void setWorkerPhone(String workerPhone) {
                this.workerPhone = workerPhone;
            }
            public String getWorkerPhone() {
                return workerPhone;
            }

        }


        /**
         * Every field is a String, including the times and the handled flag, so nothing here
         * parses, orders or validates them; any text passes through unchanged.
         */
        public class EventMsg implements Serializable {

            private String handelTime;
            private String warnValue;
            private String warningType;
            /**
             * This is a String flag rather than a boolean, so it can also be null or hold any
             * text.
             */
            private String isHandel;
            private String deviceName;
            /**
             * This is a single String, while Data keeps the people it lists in typed lists.
             */
            private String handlePeople;
            private String deviceCode;
            private String collectTime;
            private String eventType;

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }
            public String getDeviceName() {
                return deviceName;
            }

            public void setCollectTime(String collectTime) {
                this.collectTime = collectTime;
            }
            public String getCollectTime() {
                return collectTime;
            }

            public void setWarnValue(String warnValue) {
                this.warnValue = warnValue;
            }
            public String getWarnValue() {
                return warnValue;
            }

            public void setHandlePeople(String handlePeople) {
                this.handlePeople = handlePeople;
            }
            public String getHandlePeople() {
                return handlePeople;
            }

            public void setHandelTime(String handelTime) {
                this.handelTime = handelTime;
            }
            public String getHandelTime() {
                return handelTime;
            }

            public void setDeviceCode(String deviceCode) {
                this.deviceCode = deviceCode;
            }
            public String getDeviceCode() {
                return deviceCode;
            }

            public void setEventType(String eventType) {
                this.eventType = eventType;
            }
            public String getEventType() {
                return eventType;
            }

            public void setWarningType(String warningType) {
                this.warningType = warningType;
            }
            public String getWarningType() {
                return warningType;
            }

            public void setIsHandel(String isHandel) {
                this.isHandel = isHandel;
            }
            public String getIsHandel() {
                return isHandel;
            }

        }

    }
}
