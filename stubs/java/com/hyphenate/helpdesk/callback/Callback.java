// Stand-in for the Easemob help-desk SDK's callback.Callback (com.hyphenate.helpdesk).
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
