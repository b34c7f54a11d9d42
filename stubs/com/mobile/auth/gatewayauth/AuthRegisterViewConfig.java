// Stand-in for com.mobile.auth.gatewayauth.AuthRegisterViewConfig (carrier one-key sign-in SDK custom-view registration; no registry serves the SDK).
package com.mobile.auth.gatewayauth;

import android.view.View;

/** A view the app adds to the auth page (root 0: page body, 2: privacy alert), with its click callback. */
public class AuthRegisterViewConfig {
    private final View view;
    private final int rootViewId;
    private final CustomInterface customInterface;

    private AuthRegisterViewConfig(Builder b) {
        this.view = b.view;
        this.rootViewId = b.rootViewId;
        this.customInterface = b.customInterface;
    }

    public View getView() {
        return view;
    }

    public CustomInterface getCustomInterface() {
        return customInterface;
    }

    public static class Builder {
        private View view;
        private int rootViewId;
        private CustomInterface customInterface;

        public Builder() {
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
