// Stand-in for the Baidu OCR SDK (com.baidu.ocr): a cloud recognition service (not served either) that can't be reached here.
package com.baidu.ocr.sdk.model;

import java.io.File;

/** A request to read one side ("front" or "back") of an ID card. */
public class IDCardParams {
    private File imageFile;
    private String idCardSide;
    private boolean detectDirection;
    private int imageQuality;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }
}
