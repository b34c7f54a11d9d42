// Stand-in for com.alibaba.sdk.android.push.notification.CPushMessage (Alibaba Cloud push SDK message; no registry serves the SDK).
package com.alibaba.sdk.android.push.notification;

/** A pass-through push message (not a notification), given to MessageReceiver.onMessage. */
public class CPushMessage {
    private final String messageId;
    private final String title;
    private final String content;

    public CPushMessage(String messageId, String title, String content) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
