package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /api/app/ssp/manager: one page of the workers who can handle a task.
 */
public class DoTaskListBean {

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

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A worker; isChecked is the selection on the picking screen, not part of the reply.
         * Serializable, as the chosen workers travel between screens in an Intent.
         */
        public static class ListBean implements Serializable {

            private String empId;
            private String cellPhone;
            private String headImage;
            private String workerName;
            private String workType;
            private boolean isChecked;

            public String getEmpId() {
                return empId;
            }

            public void setEmpId(String empId) {
                this.empId = empId;
            }

            public String getCellPhone() {
                return cellPhone;
            }

            public String getHeadImage() {
                return headImage;
            }

            public String getWorkerName() {
                return workerName;
            }

            public String getWorkType() {
                return workType;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }
        }
    }
}
