package com.cyretro.activity;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.ValueCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Host fidelity (registered in robolectric.properties): Android's WebView CookieManager logs and ignores
 * setCookie(url, null), where Robolectric's RoboCookieManager throws a NullPointerException. The login
 * screen's SMS tab hands it null whenever the cookie store is empty.
 */
@Implements(CookieManager.class)
public class WebViewCookieManagerShadow {
    /**
     * One manager per test, so cookies set in a test stay visible to it; the resetter drops it.
     */
    private static RoboCookieManager instance;

    @Implementation
    protected static CookieManager getInstance() {
        // Created lazily, so every getInstance in a test returns the same manager.
        if (instance == null) {
            instance = new NullValueIgnored();
        }
        return instance;
    }

    /**
     * Robolectric calls this between tests, so no cookies carry over.
     */
    @Resetter
    public static void reset() {
        instance = null;
    }

    private static final class NullValueIgnored extends RoboCookieManager {
        @Override
        public void setCookie(String url, String value) {
            // A null value is dropped without error, as on Android.
            if (value != null) {
                super.setCookie(url, value);
            }
        }

        @Override
        public void setCookie(String url, String value, ValueCallback<Boolean> callback) {
            // With a null value, the callback is never called.
            if (value != null) {
                super.setCookie(url, value, callback);
            }
        }
    }
}
