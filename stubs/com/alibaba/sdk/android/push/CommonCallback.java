// Stand-in for com.alibaba.sdk.android.push.CommonCallback (Alibaba Cloud push SDK callback; no registry serves the SDK).
package com.alibaba.sdk.android.push;

/** Result of an asynchronous push-service call. The stand-in calls it on the main thread. */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
