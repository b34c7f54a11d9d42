// Stand-in for com.mobile.auth.gatewayauth.TokenResultListener (carrier one-key sign-in SDK listener; no registry serves the SDK).
package com.mobile.auth.gatewayauth;

/** Answers of the sign-in helper: a JSON object string with "code", "msg" and (on success) "token". */
public interface TokenResultListener {
    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
