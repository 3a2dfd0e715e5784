/*
 * Holds an int code, a message, a list of Data records and an Error object, with plain getters and
 * setters throughout. Each Data record describes one device through mostly String fields, an int
 * online value and a nested WorkerInfo holding a name and phone string. All four classes are
 * Serializable and the nested ones are non-static inner classes, so the whole graph is written
 * together by Java serialization.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

public class TowerDevicesBean implements Serializable {

    private int code;
    private String message;
    private List<Data> data;
    /**
     * Inside this class the name Error means the nested class below, not java.lang.Error, so this
     * field and its accessors use the nested type.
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

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public Error getError() {
        return error;
    }

    /**
     * Has no fields; an instance carries only its hidden reference to the enclosing
     * TowerDevicesBean.
     */
    public class Error implements Serializable {

    }

    /**
     * Must be created as bean.new Data(); besides its own fields it keeps a reference to that
     * TowerDevicesBean, which Java serialization writes along with it.
     */
    public class Data implements Serializable {

        private String cranemodel;
        private String device;
        private String forearmlength;
        private String maxliftingweight;
        /**
         * The only numeric field of Data; it is stored and returned as given, with no check on its
         * range.
         */
        private int online;
        private String ratedliftingmoment;
        private String reararmlength;
        private String sensorstatus;
        private String topheight;
        private String projectName;
        private String deviceName;
        /**
         * Null until setWorkerInfo is called, so callers reading its name or phone must handle
         * that case.
         */
        private WorkerInfo workerInfo;

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setTopheight(String topheight) {
            this.topheight = topheight;
        }

        public String getTopheight() {
            return topheight;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setRatedliftingmoment(String ratedliftingmoment) {
            this.ratedliftingmoment = ratedliftingmoment;
        }

        public String getRatedliftingmoment() {
            return ratedliftingmoment;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setWorkerInfo(WorkerInfo workerInfo) {
            this.workerInfo = workerInfo;
        }

        public WorkerInfo getWorkerInfo() {
            return workerInfo;
        }

        public void setCranemodel(String cranemodel) {
            this.cranemodel = cranemodel;
        }

        public String getCranemodel() {
            return cranemodel;
        }

        public void setForearmlength(String forearmlength) {
            this.forearmlength = forearmlength;
        }

        public String getForearmlength() {
            return forearmlength;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getDevice() {
            return device;
        }

        public void setMaxliftingweight(String maxliftingweight) {
            this.maxliftingweight = maxliftingweight;
        }

        public String getMaxliftingweight() {
            return maxliftingweight;
        }

        public void setSensorstatus(String sensorstatus) {
            this.sensorstatus = sensorstatus;
        }

        public String getSensorstatus() {
            return sensorstatus;
        }

        public void setReararmlength(String reararmlength) {
            this.reararmlength = reararmlength;
        }

        public String getReararmlength() {
            return reararmlength;
        }

        /**
         * Inner class of Data, so creating one needs a Data instance, as data.new WorkerInfo(),
         * and that Data, together with its own enclosing TowerDevicesBean, is serialized along
         * with it.
         */
        public class WorkerInfo implements Serializable {

            private String worker_name;
            private String cell_phone;

            public void setCell_phone(String cell_phone) {
                this.cell_phone = cell_phone;
            }

            public String getCell_phone() {
                return cell_phone;
            }

            public void setWorker_name(String worker_name) {
                this.worker_name = worker_name;
            }

            public String getWorker_name() {
                return worker_name;
            }
        }
    }
}
