// Stand-in for the Baidu OCR SDK (com.baidu.ocr): a cloud recognition service (not served either) that can't be reached here.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "[" + errorCode + "] " + getMessage();
    }
}
