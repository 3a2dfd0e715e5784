// Stand-in for the Baidu OCR SDK (com.baidu.ocr): a cloud recognition service (not served either) that can't be reached here.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/** Told the outcome of an OCR request: a result or an error. */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
