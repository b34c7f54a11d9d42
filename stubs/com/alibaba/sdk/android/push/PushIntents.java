// Stand-in helper for the Alibaba Cloud push SDK: the intents that MessageReceiver and AliyunMessageIntentService turn into callbacks.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The intents of the push stand-in. A test (or anything standing in for the push channel) sends one of these
 * actions to the app's MessageReceiver subclass (as a broadcast, or by calling onReceive) or to its
 * AliyunMessageIntentService subclass (startService); both dispatch the same way:
 *
 * <pre>
 * action                                                       callback
 * com.alibaba.push2.action.NOTIFICATION_RECEIVED               onNotification(ctx, title, summary, Map extraMap)
 * com.alibaba.push2.action.NOTIFICATION_RECEIVED_IN_APP        onNotificationReceivedInApp(ctx, title, summary, Map extraMap,
 *                                                                  openType, openActivity, openUrl)
 * com.alibaba.push2.action.MESSAGE_RECEIVED                    onMessage(ctx, CPushMessage(messageId, title, content))
 * com.alibaba.push2.action.NOTIFICATION_OPENED                 onNotificationOpened(ctx, title, summary, String extraMap)
 * com.alibaba.push2.action.NOTIFICATION_CLICKED_WITH_NO_ACTION onNotificationClickedWithNoAction(ctx, title, summary, String extraMap)
 * com.alibaba.push2.action.NOTIFICATION_REMOVED                onNotificationRemoved(ctx, messageId)
 * </pre>
 *
 * Extras (all optional): "title", "summary", "content", "messageId" (Strings); "extraMap" (String: a JSON
 * object of string values, e.g. {"openUrl":"https://..."}); "openType" (int, default 0); "openActivity" and
 * "openUrl" (Strings, the parameters of NOTIFICATION_RECEIVED_IN_APP). When "extraMap" is absent, the
 * intent's other String extras (all but "title", "summary", "content" and "messageId"; so a plain "openUrl"
 * extra lands in the map) make the extra map instead. Callbacks taking a String extraMap get it as a JSON
 * object string; those taking a Map get the parsed map (never null).
 * Intents with any other action are ignored.
 */
public final class PushIntents {
    public static final String ACTION_NOTIFICATION_RECEIVED = "com.alibaba.push2.action.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED_IN_APP = "com.alibaba.push2.action.NOTIFICATION_RECEIVED_IN_APP";
    public static final String ACTION_MESSAGE_RECEIVED = "com.alibaba.push2.action.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_CLICKED_WITH_NO_ACTION = "com.alibaba.push2.action.NOTIFICATION_CLICKED_WITH_NO_ACTION";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_EXTRA_MAP = "extraMap";
    public static final String EXTRA_OPEN_TYPE = "openType";
    public static final String EXTRA_OPEN_ACTIVITY = "openActivity";
    public static final String EXTRA_OPEN_URL = "openUrl";

    private static final String TAG = "PushStandIn";

    private PushIntents() {
    }

    /** The six callbacks, as both MessageReceiver and AliyunMessageIntentService have them. */
    interface Target {
        void notification(Context c, String title, String summary, Map<String, String> extraMap);

        void receivedInApp(Context c, String title, String summary, Map<String, String> extraMap,
                           int openType, String openActivity, String openUrl);

        void message(Context c, CPushMessage message);

        void opened(Context c, String title, String summary, String extraMap);

        void clickedWithNoAction(Context c, String title, String summary, String extraMap);

        void removed(Context c, String messageId);
    }

    static void dispatch(Context c, Intent intent, Target t) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        switch (intent.getAction()) {
            case ACTION_NOTIFICATION_RECEIVED:
                t.notification(c, title, summary, extraMap(intent));
                break;
            case ACTION_NOTIFICATION_RECEIVED_IN_APP:
                t.receivedInApp(c, title, summary, extraMap(intent), intent.getIntExtra(EXTRA_OPEN_TYPE, 0),
                        intent.getStringExtra(EXTRA_OPEN_ACTIVITY), intent.getStringExtra(EXTRA_OPEN_URL));
                break;
            case ACTION_MESSAGE_RECEIVED:
                t.message(c, new CPushMessage(intent.getStringExtra(EXTRA_MESSAGE_ID), title,
                        intent.getStringExtra(EXTRA_CONTENT)));
                break;
            case ACTION_NOTIFICATION_OPENED:
                t.opened(c, title, summary, extraMapJson(intent));
                break;
            case ACTION_NOTIFICATION_CLICKED_WITH_NO_ACTION:
                t.clickedWithNoAction(c, title, summary, extraMapJson(intent));
                break;
            case ACTION_NOTIFICATION_REMOVED:
                t.removed(c, intent.getStringExtra(EXTRA_MESSAGE_ID));
                break;
            default:
                Log.d(TAG, "ignored push intent " + intent.getAction());
        }
    }

    /** The extra map of an intent: its "extraMap" JSON, else its other String extras. Never null. */
    @SuppressWarnings("deprecation")
    static Map<String, String> extraMap(Intent intent) {
        Map<String, String> map = new LinkedHashMap<>();
        if (intent == null) {
            return map;
        }
        String json = intent.getStringExtra(EXTRA_EXTRA_MAP);
        if (json != null) {
            try {
                JSONObject o = new JSONObject(json);
                Iterator<String> keys = o.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    map.put(k, o.optString(k));
                }
            } catch (JSONException e) {
                Log.w(TAG, "extraMap is not a JSON object: " + json);
            }
            return map;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String k : extras.keySet()) {
                if (isNamedExtra(k)) {
                    continue;
                }
                Object v = extras.get(k);
                if (v instanceof String) {
                    map.put(k, (String) v);
                }
            }
        }
        return map;
    }

    /** The extra map of an intent as a JSON object string: its "extraMap" as given, else built. */
    static String extraMapJson(Intent intent) {
        String json = intent.getStringExtra(EXTRA_EXTRA_MAP);
        if (json != null) {
            return json;
        }
        return new JSONObject(extraMap(intent)).toString();
    }

    private static boolean isNamedExtra(String k) {
        return EXTRA_TITLE.equals(k) || EXTRA_SUMMARY.equals(k) || EXTRA_CONTENT.equals(k)
                || EXTRA_MESSAGE_ID.equals(k) || EXTRA_EXTRA_MAP.equals(k);
    }
}
