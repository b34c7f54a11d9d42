// Stand-in for com.mobile.auth.gatewayauth.AuthUIControlClickListener (carrier one-key sign-in SDK auth-page click listener; no registry serves the SDK).
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** A click on the auth page: code "7000xx", and a JSON object string of details (isChecked, name, url). */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
