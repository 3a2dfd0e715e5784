/*
 * Carries one meeting record of eight String fields between Android components through Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. CREATOR is the static hook Android uses to rebuild single instances and arrays.
 * toString prints every field on one line.
 */
package com.welmerex.gzsite.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class WarnMeetingBean implements Parcelable {

    private String crashCreater;
    private String crashEventDesc;
    private String createTime;
    private String id;
    private String img;
    private String level;
    private String meetingName;
    private String roomNo;

    public String getCrashCreater() {
        return crashCreater;
    }

    public void setCrashCreater(String crashCreater) {
        this.crashCreater = crashCreater;
    }

    public String getCrashEventDesc() {
        return crashEventDesc;
    }

    public void setCrashEventDesc(String crashEventDesc) {
        this.crashEventDesc = crashEventDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    /**
     * This returns 0 because every field is a String and none is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor exactly. Reading is positional, so adding,
     * removing or reordering a field in only one place shifts every later value. writeString
     * accepts null, and readString gives it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.crashCreater);
        dest.writeString(this.crashEventDesc);
        dest.writeString(this.createTime);
        dest.writeString(this.id);
        dest.writeString(this.img);
        dest.writeString(this.level);
        dest.writeString(this.meetingName);
        dest.writeString(this.roomNo);
    }

    /**
     * This leaves every field null; the values are filled in by the setters.
     */
    public WarnMeetingBean() {
    }

    /**
     * This is reached from CREATOR.createFromParcel, and it reads the strings in the order
     * writeToParcel wrote them.
     */
    protected WarnMeetingBean(Parcel in) {
        this.crashCreater = in.readString();
        this.crashEventDesc = in.readString();
        this.createTime = in.readString();
        this.id = in.readString();
        this.img = in.readString();
        this.level = in.readString();
        this.meetingName = in.readString();
        this.roomNo = in.readString();
    }

    /**
     * Android looks up a public static field with this exact name to unparcel the type, so it
     * cannot be renamed.
     */
    public static final Parcelable.Creator<WarnMeetingBean> CREATOR = new Parcelable.Creator<WarnMeetingBean>() {
        @Override
        public WarnMeetingBean createFromParcel(Parcel source) {
            return new WarnMeetingBean(source);
        }

        @Override
        public WarnMeetingBean[] newArray(int size) {
            return new WarnMeetingBean[size];
        }
    };

    /**
     * A null field prints as the text null inside quotes, for example crashCreater='null'.
     */
    @Override
    public String toString() {
        return "WarnMeetingBean{" +
                "crashCreater='" + crashCreater + '\'' +
                ", crashEventDesc='" + crashEventDesc + '\'' +
                ", createTime='" + createTime + '\'' +
                ", id='" + id + '\'' +
                ", img='" + img + '\'' +
                ", level='" + level + '\'' +
                ", meetingName='" + meetingName + '\'' +
                ", roomNo='" + roomNo + '\'' +
                '}';
    }
}
