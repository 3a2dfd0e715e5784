/*
 * Serializable profile record with two id fields, a phone, sex, address, age, name, picture link,
 * a type number and a birthday. Each field is stored and returned unchanged. The two int fields
 * default to 0, and the String fields stay null until set.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;

public class applie implements Serializable {
    /**
     * This is separate from guid below; nothing here links or compares the two IDs.
     */
    private String elder_guid;//id
    private String mobile_phone;//手机
    /**
     * This is an int, so an unset value reads 0, the same as an explicit 0.
     */
    private int sex;//性别
    private String address;//住址
    /**
     * Age is text and is not derived from birthday; nothing here keeps the two consistent.
     */
    private String age;//年龄
    private String elder_name;//名称
    private String headimgurl;//头像
    private int smartSiteApp_type;//智能装置类型
    private String guid;
    private String birthday;
    public void setElder_guid(String elder_guid) {
        this.elder_guid = elder_guid;
    }

    public void setGuid(String guid){
        this.guid = guid;
    }

    public void setBirthday(String birthday){
        this.birthday = birthday;
    }
    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setElder_name(String elder_name) {
        this.elder_name = elder_name;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    /**
     * The accessor names keep the field's lowercase start, setsmartSiteApp_type and
     * getsmartSiteApp_type, so callers must use those exact names.
     */
    public void setsmartSiteApp_type(int smartSiteApp_type) {
        this.smartSiteApp_type = smartSiteApp_type;
    }

    public String getElder_guid() {
        return elder_guid;
    }

    public String getGuid(){
        return guid;
    }

    public String getBirthday(){
        return birthday;
    }
    public String getMobile_phone() {
        return mobile_phone;
    }

    public int getSex() {
        return sex;
    }

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getElder_name() {
        return elder_name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getsmartSiteApp_type() {
        return smartSiteApp_type;
    }
}
