// Stand-in for the Baidu OCR SDK (com.baidu.ocr): a cloud recognition service (not served either) that can't be reached here.
// Every request needs the recognition cloud, which this machine can't reach, so each one is answered on the
// main thread through the caller's listener with an OCRError saying so; none ever yields a token or a result.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    /** Error code of every answer: the recognition service can't be reached. */
    private static final int ERROR_NO_SERVICE = 1;

    private static OCR sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        fail(listener, "无法连接文字识别服务，未取得授权");
    }

    public void recognizeGeneral(GeneralParams params, OnResultListener<GeneralResult> listener) {
        fail(listener, "无法连接文字识别服务");
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        fail(listener, "无法连接文字识别服务");
    }

    /** Holds no connection or model to free. */
    public void release() {
    }

    private void fail(OnResultListener<?> listener, String message) {
        mHandler.post(() -> listener.onError(new OCRError(ERROR_NO_SERVICE, message)));
    }
}
