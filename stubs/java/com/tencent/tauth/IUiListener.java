// Stand-in for the QQ Open SDK's result listener (the QQ app and cloud share service; not served by any registry).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
