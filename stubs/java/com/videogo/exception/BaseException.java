// Stand-in for the EZVIZ OpenSDK (com.videogo): a video cloud (native, and not served) that can't be reached here.
package com.videogo.exception;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
