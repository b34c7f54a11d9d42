package com.cyretro.activity.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

/**
 * One shared loopj client for every server call, so the session cookie is sent with each request.
 */
public class BaseHttpUtils {

    /**
     * Static, so cookies and settings are shared by every caller for the life of the process.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();
    private static PersistentCookieStore cookieStore;

    public static void get(String url, AsyncHttpResponseHandler handler) {
        // Returns at once; the handler receives the result later.
        client.get(url, handler);
    }

    /**
     * params may be null.
     */
    public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(url, params, handler);
    }

    /**
     * The app's one cookie store, created on the application context and installed on the client.
     */
    public static synchronized PersistentCookieStore getCookie(Context context) {
        // Created on the first call only; before that, the client has no persisted cookie store.
        // The lock keeps two callers from installing different stores.
        if (cookieStore == null) {
            // The application context keeps the static store from holding an activity.
            cookieStore = new PersistentCookieStore(context.getApplicationContext());
            client.setCookieStore(cookieStore);
        }
        return cookieStore;
    }

    public static AsyncHttpClient getClient() {
        return client;
    }
}
