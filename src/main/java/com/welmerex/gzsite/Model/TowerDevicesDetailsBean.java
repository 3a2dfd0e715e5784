/*
 * Holds one tower-device response: an int code, a message, a Data payload and an Error. Data
 * groups the nested parts: live readings in TowerData, identity and online state in
 * TowerDeviceInfo, thresholds in TowerAlarm, bounds in TowerLimit, a WorkerInfo contact, and two
 * counts kept as strings. Each nested class is a non-static inner class, so it can only be created
 * through an existing outer object, for example bean.new Data() and then data.new TowerData().
 * Every level implements Serializable, and serializing an inner object also writes the enclosing
 * object it refers to.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;

/**
 * The plain setters and getters store and return each value as given, with no checks and no
 * defaults beyond Java's own.
 */
public class TowerDevicesDetailsBean implements Serializable {
    /**
     * This is a primitive, so it reads 0 until setCode is called; nothing here relates its value
     * to message, data or error.
     */
    private int code;
    private String message;
    /**
     * This stays null until setData runs, and no accessor creates a missing level, so a chain such
     * as getData().getTowerData().getAngle() needs a null check at each step.
     */
    private Data data;
    /**
     * Error declares no fields, so a non-null value here carries nothing beyond its presence.
     */
    private Error error;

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

    public void setError(Error error) {
        this.error = error;
    }

    public Error getError() {
        return error;
    }

    /**
     * Like the other nested types, this is an inner class, so an instance is made with bean.new
     * Error().
     */
    public class Error implements Serializable {

    }

    /**
     * Each Data keeps a hidden reference to the bean that created it, and that bean is serialized
     * along with it.
     */
    public class Data implements Serializable {

        private TowerData towerData;

        private TowerDeviceInfo towerDeviceInfo;

        /**
         * This is kept as a String, not a number; nothing here parses it, so any text, including
         * null or empty, passes through unchanged.
         */
        private String weightCount;

        private TowerAlarm towerAlarm;

        /**
         * This gets the same string handling as weightCount, so callers that compare or add counts
         * must convert them first.
         */
        private String collideCount;

        private TowerLimit towerLimit;

        private WorkerInfo workerInfo;

        public void setTowerData(TowerData towerData) {
            this.towerData = towerData;
        }

        public TowerData getTowerData() {
            return towerData;
        }

        public void setTowerDeviceInfo(TowerDeviceInfo towerDeviceInfo) {
            this.towerDeviceInfo = towerDeviceInfo;
        }

        public TowerDeviceInfo getTowerDeviceInfo() {
            return towerDeviceInfo;
        }

        public void setWeightCount(String weightCount) {
            this.weightCount = weightCount;
        }

        public String getWeightCount() {
            return weightCount;
        }

        public void setTowerAlarm(TowerAlarm towerAlarm) {
            this.towerAlarm = towerAlarm;
        }

        public TowerAlarm getTowerAlarm() {
            return towerAlarm;
        }

        public void setCollideCount(String collideCount) {
            this.collideCount = collideCount;
        }

        public String getCollideCount() {
            return collideCount;
        }

        public TowerLimit getTowerLimit() {
            return towerLimit;
        }

        public void setTowerLimit(TowerLimit towerLimit) {
            this.towerLimit = towerLimit;
        }

        public void setWorkerInfo(WorkerInfo workerInfo) {
            this.workerInfo = workerInfo;
        }

        public WorkerInfo getWorkerInfo() {
            return workerInfo;
        }

        /**
         * This holds one device's identity and connection state; towernumber and device also
         * appear in TowerData, and nothing here keeps the two copies in step.
         */
        public class TowerDeviceInfo implements Serializable {

            private String towernumber;

            private String device;

            /**
             * This is kept as text, unlike the long inserttime in TowerData, so the two times
             * cannot be compared without parsing.
             */
            private String updateTime;

            /**
             * This int defaults to 0 when never set; this class gives particular values no
             * meaning.
             */
            private int online;

            private String deviceName;

            public int getOnline() {
                return online;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setOnline(int online) {
                this.online = online;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDevice(String device) {
                this.device = device;
            }

            public String getDevice() {
                return device;
            }

            public void setTowernumber(String towernumber) {
                this.towernumber = towernumber;
            }

            public String getTowernumber() {
                return towernumber;
            }

        }

        /**
         * This holds one reading of the tower. The decimal fields are primitive double, while
         * their accessors take and return Double, so each call boxes or unboxes the value.
         */
        public class TowerData implements Serializable {

            private int bbno;

            /**
             * This is primitive, so it reads 0.0 until set and can never hold null.
             */
            private double angle;

            private String dtunumber;

            private int wightpercent;

            private double loadweightr;

            /**
             * This is stored as a long, unlike the String time fields elsewhere in this file; its
             * unit is not fixed by this class.
             */
            private long inserttime;

            /**
             * This is a String, while the other status-like fields here are ints; the accessors
             * keep the field's exact spelling, getIS_HANDEL and setIS_HANDEL.
             */
            private String IS_HANDEL;

            private int fengsupercent;

            private double height;

            private int relaystatuscode;

            private int fall;

            private String device;

            private double radius;

            private String towernumber;

            /**
             * Wind speed is text, while fengsupercent beside it is an int, so the two cannot be
             * used together without converting.
             */
            private String windspeed;

            private double lijupercent;

            private int cjjsblx;

            private String guid;

            private int direction;


            public void setFengsupercent(int fengsupercent) {
                this.fengsupercent = fengsupercent;
            }

            public int getFengsupercent() {
                return fengsupercent;
            }

            public void setCjjsblx(int cjjsblx) {
                this.cjjsblx = cjjsblx;
            }

            public int getCjjsblx() {
                return cjjsblx;
            }


            public void setDirection(int direction) {
                this.direction = direction;
            }

            public int getDirection() {
                return direction;
            }

            /**
             * A null argument throws NullPointerException, because the Double is unboxed into the
             * primitive field before it is assigned.
             */
            public void setLoadweightr(Double loadweightr) {
                this.loadweightr = loadweightr;
            }

            /**
             * The stored double is boxed on each call, so the result is never null; an unset field
             * returns 0.0.
             */
            public Double getLoadweightr() {
                return loadweightr;
            }

            public void setDtunumber(String dtunumber) {
                this.dtunumber = dtunumber;
            }

            public String getDtunumber() {
                return dtunumber;
            }

            /**
             * As with setLoadweightr, passing null here throws on unboxing instead of clearing the
             * value.
             */
            public void setAngle(Double angle) {
                this.angle = angle;
            }

            public Double getAngle() {
                return angle;
            }

            public void setWindspeed(String windspeed) {
                this.windspeed = windspeed;
            }

            public String getWindspeed() {
                return windspeed;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getGuid() {
                return guid;
            }

            public void setInserttime(long inserttime) {
                this.inserttime = inserttime;
            }

            public long getInserttime() {
                return inserttime;
            }

            public void setIS_HANDEL(String IS_HANDEL) {
                this.IS_HANDEL = IS_HANDEL;
            }

            public String getIS_HANDEL() {
                return IS_HANDEL;
            }

            /**
             * A null height throws NullPointerException on unboxing; there is no way to mark the
             * height as unknown.
             */
            public void setHeight(Double height) {
                this.height = height;
            }

            public Double getHeight() {
                return height;
            }

            public void setRelaystatuscode(int relaystatuscode) {
                this.relaystatuscode = relaystatuscode;
            }

            public int getRelaystatuscode() {
                return relaystatuscode;
            }

            public void setFall(int fall) {
                this.fall = fall;
            }

            public int getFall() {
                return fall;
            }

            public void setDevice(String device) {
                this.device = device;
            }

            public String getDevice() {
                return device;
            }

            /**
             * Null is rejected here the same way, through unboxing into the primitive radius
             * field.
             */
            public void setRadius(Double radius) {
                this.radius = radius;
            }

            public Double getRadius() {
                return radius;
            }

            public void setTowernumber(String towernumber) {
                this.towernumber = towernumber;
            }

            public String getTowernumber() {
                return towernumber;
            }

            /**
             * Null is rejected here too; getLijupercent always returns a number, which is 0.0 if
             * this was never called.
             */
            public void setLijupercent(Double lijupercent) {
                this.lijupercent = lijupercent;
            }

            public Double getLijupercent() {
                return lijupercent;
            }

            public void setBbno(int bbno) {
                this.bbno = bbno;
            }

            public int getBbno() {
                return bbno;
            }

            public void setWightpercent(int wightpercent) {
                this.wightpercent = wightpercent;
            }

            public int getWightpercent() {
                return wightpercent;
            }

        }
        /**
         * Unlike TowerData, all three bounds are boxed Double fields, so each getter returns null
         * until its setter has been called, and null can be set back.
         */
        public class TowerLimit implements Serializable {

            private Double toplimit;

            private Double farlimit;

            private Double startlimitno;

            public Double getToplimit() {
                return toplimit;
            }

            public Double getFarlimit() {
                return farlimit;
            }

            public Double getStartlimitno() {
                return startlimitno;
            }

            public void setToplimit(Double toplimit) {
                this.toplimit = toplimit;
            }

            public void setFarlimit(Double farlimit) {
                this.farlimit = farlimit;
            }

            public void setStartlimitno(Double startlimitno) {
                this.startlimitno = startlimitno;
            }

        }

        /**
         * The thresholds come in mixed types. The Long and Double fields can be null, while the
         * int and double fields default to 0 and 0.0, so an unset int field cannot be told apart
         * from a real zero.
         */
        public class TowerAlarm implements Serializable {

            /**
             * This Long holds only whole numbers, while torquewarnration is a double, so copying
             * between them drops any fraction; for example, 12.7 becomes 12.
             */
            private Long torquealarmration;

            private String device;

            /**
             * This Double can be null, while veritalwarning is an int that defaults to 0.
             */
            private Double veritalalarm;

            private Long weightalarmration;

            private int levelwarning;

            private int speedwarn;

            private int titlewarn;

            private int levelalarm;

            private int veritalwarning;

            private double weightwarnration;

            private double torquewarnration;

            private int titlealarm;

            private String guid;

            private int speedalarm;

            public void setLevelwarning(int levelwarning) {
                this.levelwarning = levelwarning;
            }

            public int getLevelwarning() {
                return levelwarning;
            }

            public void setVeritalwarning(int veritalwarning) {
                this.veritalwarning = veritalwarning;
            }

            public int getVeritalwarning() {
                return veritalwarning;
            }


            public void setTorquealarmration(Long torquealarmration) {
                this.torquealarmration = torquealarmration;
            }

            public Long getTorquealarmration() {
                return torquealarmration;
            }

            public void setVeritalalarm(Double veritalalarm) {
                this.veritalalarm = veritalalarm;
            }

            public Double getVeritalalarm() {
                return veritalalarm;
            }

            public void setWeightalarmration(Long weightalarmration) {
                this.weightalarmration = weightalarmration;
            }

            public Long getWeightalarmration() {
                return weightalarmration;
            }

            public void setSpeedwarn(int speedwarn) {
                this.speedwarn = speedwarn;
            }

            public int getSpeedwarn() {
                return speedwarn;
            }

            public void setTitlewarn(int titlewarn) {
                this.titlewarn = titlewarn;
            }

            public int getTitlewarn() {
                return titlewarn;
            }

            public void setLevelalarm(int levelalarm) {
                this.levelalarm = levelalarm;
            }

            public int getLevelalarm() {
                return levelalarm;
            }


            /**
             * The parameter is a primitive double, unlike the Double setters in TowerData, so a
             * null Double passed here fails when it is unboxed at the call site.
             */
            public void setWeightwarnration(double weightwarnration) {
                this.weightwarnration = weightwarnration;
            }

            public double getWeightwarnration() {
                return weightwarnration;
            }

            public void setTorquewarnration(double torquewarnration) {
                this.torquewarnration = torquewarnration;
            }

            public double getTorquewarnration() {
                return torquewarnration;
            }

            public void setTitlealarm(int titlealarm) {
                this.titlealarm = titlealarm;
            }

            public int getTitlealarm() {
                return titlealarm;
            }


            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getGuid() {
                return guid;
            }

            public void setSpeedalarm(int speedalarm) {
                this.speedalarm = speedalarm;
            }

            public int getSpeedalarm() {
                return speedalarm;
            }

            public void setDevice(String device) {
                this.device = device;
            }

            public String getDevice() {
                return device;
            }

        }

        /**
         * Both fields are free text; no format check is made on the phone string.
         */
        public class WorkerInfo implements Serializable {
            private String workerName;
            private String phone;

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPhone() {
                return phone;
            }

            public void setWorkerName(String workerName) {
                this.workerName = workerName;
            }

            public String getWorkerName() {
                return workerName;
            }
        }
    }
}
