// Stand-in for com.mobile.auth.gatewayauth.ActivityResultListener (carrier one-key sign-in SDK activity-result callback; no registry serves the SDK).
package com.mobile.auth.gatewayauth;

import android.content.Intent;

/** Activity results that reach the auth page. */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
