/*
 * Holds the signed-in user's data as Gson parses it: identity and contact strings, company fields,
 * a boxed level and score, and two nested lists. CompanyCodeListBean rows are the companies on
 * offer, and LoginAuthListBean rows give per-module access. Only getters are declared, so no value
 * can change through this class's methods after parsing.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/** The logged-in user (reply of /api/app/login), kept in the user profile. */
public class UserInfoBean implements Serializable {
    /**
     * Held exactly as received; null if the login reply lacks it.
     */
    private String token;
    private String phone;
    private String workerName;
    private String position;
    private String headImage;
    private String loginId;
    private String companyCode;
    private String companyBelongId;
    private String companyBelongName;
    /**
     * Boxed Integer rather than int, so a missing key reads as null, not 0, and unboxing it
     * without a check throws NullPointerException.
     */
    private Integer level;
    /**
     * Boxed like level, so it needs the same null check before any arithmetic.
     */
    private Integer score;
    private List<CompanyCodeListBean> companyCodeList;
    private List<LoginAuthListBean> loginAuthList;

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getWorkerName() {
        return workerName;
    }

    public String getPosition() {
        return position;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyBelongId() {
        return companyBelongId;
    }

    public String getCompanyBelongName() {
        return companyBelongName;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getScore() {
        return score;
    }

    public List<CompanyCodeListBean> getCompanyCodeList() {
        return companyCodeList;
    }

    public List<LoginAuthListBean> getLoginAuthList() {
        return loginAuthList;
    }

    /** A company the user may pick: loginId is its company code. */
    public static class CompanyCodeListBean implements Serializable {
        private String loginId;
        private String userName;
        /**
         * A plain int here, unlike the outer boxed level, so a missing key reads as 0.
         */
        private int level;

        public String getLoginId() {
            return loginId;
        }

        public String getUserName() {
            return userName;
        }

        public int getLevel() {
            return level;
        }
    }

    /** The user's level in one module (see AuthModuleManager): controlLevel "0" none, "1" view, "2" manage. */
    public static class LoginAuthListBean implements Serializable {
        private String module;
        /**
         * A String, so checks compare it with "0", "1" or "2" as text, never as numbers.
         */
        private String controlLevel;

        public String getModule() {
            return module;
        }

        public String getControlLevel() {
            return controlLevel;
        }
    }
}
