// Stand-in for com.mobile.auth.gatewayauth.PnsReporter (carrier one-key sign-in SDK logger switch; no registry serves the SDK).
package com.mobile.auth.gatewayauth;

/** The helper's logging switch; the stand-in only keeps the setting. */
public class PnsReporter {
    private volatile boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        this.loggerEnable = enable;
    }
}
