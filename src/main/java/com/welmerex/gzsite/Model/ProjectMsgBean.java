/*
 * Models a three-level tree that Android can flatten into a Parcel and rebuild: a top object with
 * an int code, a message and a list of DataBean; each DataBean has four int counters and a list of
 * IndexInfoBeansBean; each of those has project fields plus a list of EventTypeListBean. Parceling
 * runs top-down, with each writeToParcel writing its own fields and then handing its child list to
 * the Parcel. Unparceling mirrors this through each class's CREATOR and protected Parcel
 * constructor, so every class must read values in exactly the order it wrote them.
 */
package com.welmerex.gzsite.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProjectMsgBean implements Parcelable {

    /**
     * Plain int, so it reads 0 until it is set or unparceled; nothing here checks its value.
     */
    private int code;
    private String message;
    /**
     * May be null because nothing assigns a default list, and a null written by writeToParcel
     * comes back as null from createTypedArrayList.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Builds the text by string concatenation, so null fields print as the word null; a fresh
     * instance gives ProjectMsgBean{code=0, message='null', data=null}. The data part uses the
     * list's own toString, and since DataBean does not override toString, each element prints as
     * its class name and hash code.
     */
    @Override
    public String toString() {
        return "ProjectMsgBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Returning 0 declares that this object's parcel holds no file descriptors or other special
     * contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code, message, then the DataBean list; the protected Parcel constructor must read the
     * same three values in this same order, or every later read lands on the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        // writeTypedList writes the list size followed by each element through its own
        // writeToParcel, which in turn writes that element's nested list.
        dest.writeTypedList(this.data);
    }

    /**
     * Leaves code at 0 and message and data null; callers fill them through the setters.
     */
    public ProjectMsgBean() {
    }

    /**
     * Reached through CREATOR; reads the int, the string and the typed list back in the order
     * writeToParcel used.
     */
    protected ProjectMsgBean(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        // DataBean.CREATOR builds each element, so it must exist and match DataBean's write order
        // for the whole subtree to come back intact.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * The Parcelable contract needs this public static CREATOR field; createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of the requested size with every
     * slot null.
     */
    public static final Parcelable.Creator<ProjectMsgBean> CREATOR = new Parcelable.Creator<ProjectMsgBean>() {
        @Override
        public ProjectMsgBean createFromParcel(Parcel source) {
            return new ProjectMsgBean(source);
        }

        @Override
        public ProjectMsgBean[] newArray(int size) {
            return new ProjectMsgBean[size];
        }
    };

    /**
     * Static nested class, so an instance can be created without any ProjectMsgBean. It holds four
     * int counters, each 0 by default, and the list of project entries, which may be null.
     */
    public static class DataBean implements Parcelable {

        private int workerTotal;
        private int managerCount;
        private int serviceCompanyTeamCount;
        private int teamWorkerCount;
        private List<IndexInfoBeansBean> indexInfoBeans;

        public int getWorkerTotal() {
            return workerTotal;
        }

        public void setWorkerTotal(int workerTotal) {
            this.workerTotal = workerTotal;
        }

        public int getManagerCount() {
            return managerCount;
        }

        public void setManagerCount(int managerCount) {
            this.managerCount = managerCount;
        }

        public int getServiceCompanyTeamCount() {
            return serviceCompanyTeamCount;
        }

        public void setServiceCompanyTeamCount(int serviceCompanyTeamCount) {
            this.serviceCompanyTeamCount = serviceCompanyTeamCount;
        }

        public int getTeamWorkerCount() {
            return teamWorkerCount;
        }

        public void setTeamWorkerCount(int teamWorkerCount) {
            this.teamWorkerCount = teamWorkerCount;
        }

        public List<IndexInfoBeansBean> getIndexInfoBeans() {
            return indexInfoBeans;
        }

        public void setIndexInfoBeans(List<IndexInfoBeansBean> indexInfoBeans) {
            this.indexInfoBeans = indexInfoBeans;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Four ints first, then the IndexInfoBeansBean list; any change to this order needs the
         * same change in the Parcel constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.workerTotal);
            dest.writeInt(this.managerCount);
            dest.writeInt(this.serviceCompanyTeamCount);
            dest.writeInt(this.teamWorkerCount);
            dest.writeTypedList(this.indexInfoBeans);
        }

        public DataBean() {
        }

        /**
         * Mirrors writeToParcel exactly: four readInt calls in field order, then
         * createTypedArrayList with the nested class's CREATOR.
         */
        protected DataBean(Parcel in) {
            this.workerTotal = in.readInt();
            this.managerCount = in.readInt();
            this.serviceCompanyTeamCount = in.readInt();
            this.teamWorkerCount = in.readInt();
            this.indexInfoBeans = in.createTypedArrayList(IndexInfoBeansBean.CREATOR);
        }

        /**
         * Creator needs no Parcelable prefix here because DataBean implements Parcelable and so
         * inherits the nested Creator interface as a member type.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Holds one project entry: 20 String fields, 5 int fields, one boolean and the event list,
         * each with a plain getter and setter and no checks.
         */
        public static class IndexInfoBeansBean implements Parcelable {

            private String proId;
            private String projectCode;
            private String projectName;
            private String provinceArea;
            private String cityArea;
            private String area;
            private String projectManager;
            private String managerContact;
            private int projectCost;
            private String supervision;
            private String projectDescription;
            private int projectCategory;
            private String ownerName;
            private String areaCode;
            private int buildingArea;
            private String startDate;
            private String completeDate;
            private int projectStatus;
            private String companyCode;
            private String envirDeviceCode;
            /**
             * Being a boolean, its getter uses the is-prefix, so it is isTaskBoolean rather than
             * getTaskBoolean.
             */
            private boolean taskBoolean;
            private int videoType;
            private String contractorOrgCode;
            private String buildCorporationCode;
            private String builderLicenceNum;
            private String sketchMap;
            /**
             * Set to a new empty ArrayList when built from a Parcel, but null after the no-arg
             * constructor until setEventTypeList is called.
             */
            private List<EventTypeListBean> eventTypeList;

            public String getProId() {
                return proId;
            }

            public void setProId(String proId) {
                this.proId = proId;
            }

            public String getProjectCode() {
                return projectCode;
            }

            public void setProjectCode(String projectCode) {
                this.projectCode = projectCode;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getProvinceArea() {
                return provinceArea;
            }

            public void setProvinceArea(String provinceArea) {
                this.provinceArea = provinceArea;
            }

            public String getCityArea() {
                return cityArea;
            }

            public void setCityArea(String cityArea) {
                this.cityArea = cityArea;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getProjectManager() {
                return projectManager;
            }

            public void setProjectManager(String projectManager) {
                this.projectManager = projectManager;
            }

            public String getManagerContact() {
                return managerContact;
            }

            public void setManagerContact(String managerContact) {
                this.managerContact = managerContact;
            }

            public int getProjectCost() {
                return projectCost;
            }

            public void setProjectCost(int projectCost) {
                this.projectCost = projectCost;
            }

            public String getSupervision() {
                return supervision;
            }

            public void setSupervision(String supervision) {
                this.supervision = supervision;
            }

            public String getProjectDescription() {
                return projectDescription;
            }

            public void setProjectDescription(String projectDescription) {
                this.projectDescription = projectDescription;
            }

            public int getProjectCategory() {
                return projectCategory;
            }

            public void setProjectCategory(int projectCategory) {
                this.projectCategory = projectCategory;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public int getBuildingArea() {
                return buildingArea;
            }

            public void setBuildingArea(int buildingArea) {
                this.buildingArea = buildingArea;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getCompleteDate() {
                return completeDate;
            }

            public void setCompleteDate(String completeDate) {
                this.completeDate = completeDate;
            }

            public int getProjectStatus() {
                return projectStatus;
            }

            public void setProjectStatus(int projectStatus) {
                this.projectStatus = projectStatus;
            }

            public String getCompanyCode() {
                return companyCode;
            }

            public void setCompanyCode(String companyCode) {
                this.companyCode = companyCode;
            }

            public String getEnvirDeviceCode() {
                return envirDeviceCode;
            }

            public void setEnvirDeviceCode(String envirDeviceCode) {
                this.envirDeviceCode = envirDeviceCode;
            }

            public boolean isTaskBoolean() {
                return taskBoolean;
            }

            public void setTaskBoolean(boolean taskBoolean) {
                this.taskBoolean = taskBoolean;
            }

            public int getVideoType() {
                return videoType;
            }

            public void setVideoType(int videoType) {
                this.videoType = videoType;
            }

            public String getContractorOrgCode() {
                return contractorOrgCode;
            }

            public void setContractorOrgCode(String contractorOrgCode) {
                this.contractorOrgCode = contractorOrgCode;
            }

            public String getBuildCorporationCode() {
                return buildCorporationCode;
            }

            public void setBuildCorporationCode(String buildCorporationCode) {
                this.buildCorporationCode = buildCorporationCode;
            }

            public String getBuilderLicenceNum() {
                return builderLicenceNum;
            }

            public void setBuilderLicenceNum(String builderLicenceNum) {
                this.builderLicenceNum = builderLicenceNum;
            }

            public String getSketchMap() {
                return sketchMap;
            }

            public void setSketchMap(String sketchMap) {
                this.sketchMap = sketchMap;
            }

            public List<EventTypeListBean> getEventTypeList() {
                return eventTypeList;
            }

            /**
             * Lists every field, quoting the String ones; eventTypeList prints through each
             * element's own toString, for example [EventTypeListBean{type=1, total=3}].
             */
            @Override
            public String toString() {
                return "IndexInfoBeansBean{" +
                        "proId='" + proId + '\'' +
                        ", projectCode='" + projectCode + '\'' +
                        ", projectName='" + projectName + '\'' +
                        ", provinceArea='" + provinceArea + '\'' +
                        ", cityArea='" + cityArea + '\'' +
                        ", area='" + area + '\'' +
                        ", projectManager='" + projectManager + '\'' +
                        ", managerContact='" + managerContact + '\'' +
                        ", projectCost=" + projectCost +
                        ", supervision='" + supervision + '\'' +
                        ", projectDescription='" + projectDescription + '\'' +
                        ", projectCategory=" + projectCategory +
                        ", ownerName='" + ownerName + '\'' +
                        ", areaCode='" + areaCode + '\'' +
                        ", buildingArea=" + buildingArea +
                        ", startDate='" + startDate + '\'' +
                        ", completeDate='" + completeDate + '\'' +
                        ", projectStatus=" + projectStatus +
                        ", companyCode='" + companyCode + '\'' +
                        ", envirDeviceCode='" + envirDeviceCode + '\'' +
                        ", taskBoolean=" + taskBoolean +
                        ", videoType=" + videoType +
                        ", contractorOrgCode='" + contractorOrgCode + '\'' +
                        ", buildCorporationCode='" + buildCorporationCode + '\'' +
                        ", builderLicenceNum='" + builderLicenceNum + '\'' +
                        ", sketchMap='" + sketchMap + '\'' +
                        ", eventTypeList=" + eventTypeList +
                        '}';
            }

            public void setEventTypeList(List<EventTypeListBean> eventTypeList) {
                this.eventTypeList = eventTypeList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the 27 fields in declaration order, picking writeString, writeInt, writeByte
             * or writeList by field type; the Parcel constructor depends on this exact sequence
             * and these exact types.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.proId);
                dest.writeString(this.projectCode);
                dest.writeString(this.projectName);
                dest.writeString(this.provinceArea);
                dest.writeString(this.cityArea);
                dest.writeString(this.area);
                dest.writeString(this.projectManager);
                dest.writeString(this.managerContact);
                dest.writeInt(this.projectCost);
                dest.writeString(this.supervision);
                dest.writeString(this.projectDescription);
                dest.writeInt(this.projectCategory);
                dest.writeString(this.ownerName);
                dest.writeString(this.areaCode);
                dest.writeInt(this.buildingArea);
                dest.writeString(this.startDate);
                dest.writeString(this.completeDate);
                dest.writeInt(this.projectStatus);
                dest.writeString(this.companyCode);
                dest.writeString(this.envirDeviceCode);
                // The boolean goes in as one byte: true is written as 1 and false as 0, and the
                // constructor turns it back with readByte() != 0, so 1 yields true.
                dest.writeByte(this.taskBoolean ? (byte) 1 : (byte) 0);
                dest.writeInt(this.videoType);
                dest.writeString(this.contractorOrgCode);
                dest.writeString(this.buildCorporationCode);
                dest.writeString(this.builderLicenceNum);
                dest.writeString(this.sketchMap);
                // writeList is used rather than writeTypedList because the elements are
                // Serializable, not Parcelable; each element is written as a serialized object.
                dest.writeList(this.eventTypeList);
            }

            public IndexInfoBeansBean() {
            }

            /**
             * Reads the fields back in the same order and with the same types that writeToParcel
             * wrote them.
             */
            protected IndexInfoBeansBean(Parcel in) {
                this.proId = in.readString();
                this.projectCode = in.readString();
                this.projectName = in.readString();
                this.provinceArea = in.readString();
                this.cityArea = in.readString();
                this.area = in.readString();
                this.projectManager = in.readString();
                this.managerContact = in.readString();
                this.projectCost = in.readInt();
                this.supervision = in.readString();
                this.projectDescription = in.readString();
                this.projectCategory = in.readInt();
                this.ownerName = in.readString();
                this.areaCode = in.readString();
                this.buildingArea = in.readInt();
                this.startDate = in.readString();
                this.completeDate = in.readString();
                this.projectStatus = in.readInt();
                this.companyCode = in.readString();
                this.envirDeviceCode = in.readString();
                this.taskBoolean = in.readByte() != 0;
                this.videoType = in.readInt();
                this.contractorOrgCode = in.readString();
                this.buildCorporationCode = in.readString();
                this.builderLicenceNum = in.readString();
                this.sketchMap = in.readString();
                // The list must exist before readList, which appends the read elements into the
                // given list rather than returning a new one, so the field is non-null after this
                // constructor.
                this.eventTypeList = new ArrayList<EventTypeListBean>();
                // The class loader of EventTypeListBean is passed so the serialized elements can
                // be resolved to that class while reading.
                in.readList(this.eventTypeList, EventTypeListBean.class.getClassLoader());
            }

            /**
             * Used both for a single entry and by the typed-list read in DataBean's Parcel
             * constructor.
             */
            public static final Parcelable.Creator<IndexInfoBeansBean> CREATOR = new Parcelable.Creator<IndexInfoBeansBean>() {
                @Override
                public IndexInfoBeansBean createFromParcel(Parcel source) {
                    return new IndexInfoBeansBean(source);
                }

                @Override
                public IndexInfoBeansBean[] newArray(int size) {
                    return new IndexInfoBeansBean[size];
                }
            };

            /**
             * Serializable rather than Parcelable, so it has no CREATOR and reaches a parcel only
             * through writeList and readList in the enclosing class. Both fields are ints that
             * default to 0.
             */
            public static class EventTypeListBean implements java.io.Serializable {

                private int type;
                private int total;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                /**
                 * With type 2 and total 5, this returns EventTypeListBean{type=2, total=5}.
                 */
                @Override
                public String toString() {
                    return "EventTypeListBean{" +
                            "type=" + type +
                            ", total=" + total +
                            '}';
                }
            }
        }
    }
}
