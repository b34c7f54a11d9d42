// Stand-in for com.mobile.auth.gatewayauth.CustomInterface (carrier one-key sign-in SDK custom-view click callback; no registry serves the SDK).
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** A click on a view the app added to the auth page. */
public interface CustomInterface {
    void onClick(Context context);
}
