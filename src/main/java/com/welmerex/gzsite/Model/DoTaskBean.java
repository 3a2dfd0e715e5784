/*
 * Holds one worker's id, phone, head image, name and work type, plus a checked flag that only
 * changes through setChecked.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;

/**
 * 描述 选择执行人员bean
 */
public class DoTaskBean implements Serializable{
    private String empId;
    private String cellPhone;
    private String headImage;
    private String workerName;
    private String workType;
    /**
     * Starts false; it is not transient, so the checked state is written with the other fields
     * when the bean is serialized.
     */
    private boolean isChecked;

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getWorkType() {
        return workType;
    }

    /**
     * The boolean accessor uses the isX form, so the property reads as checked while the field
     * itself is named isChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
