// Stand-in for com.alibaba.sdk.android.push.AndroidPopupActivity (Alibaba Cloud push SDK vendor-channel popup base; no registry serves the SDK).
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/**
 * Opened when a notification of a vendor channel is tapped. onCreate reads its intent's "title" and
 * "summary" String extras and the extra map (the "extraMap" JSON string extra, or else the remaining String
 * extras; see {@link PushIntents}) and calls onSysNoticeOpened with them (the map is never null).
 */
public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent != null ? intent.getStringExtra(PushIntents.EXTRA_TITLE) : null;
        String summary = intent != null ? intent.getStringExtra(PushIntents.EXTRA_SUMMARY) : null;
        onSysNoticeOpened(title, summary, PushIntents.extraMap(intent));
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
