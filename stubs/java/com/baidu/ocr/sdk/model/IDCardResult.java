// Stand-in for the Baidu OCR SDK (com.baidu.ocr): a cloud recognition service (not served either) that can't be reached here.
package com.baidu.ocr.sdk.model;

/** What was read from an ID card, and the picture's status ("normal", "blurred", ...). */
public class IDCardResult {
    private String imageStatus;
    private String idNumber;
    private String name;
    private String address;
    private String gender;
    private String ethnic;
    private String birthday;
    private String expiryDate;

    public String getImageStatus() {
        return imageStatus;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getGender() {
        return gender;
    }

    public String getEthnic() {
        return ethnic;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
