// Stand-in for com.tencent.mm.sdk.modelmsg.SendMessageToWX (WeChat open SDK share request; no registry serves this old SDK package).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** Sharing a message to WeChat. */
public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    /** A share request: the message and where it goes (a chat session or the timeline). */
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        public Req() {
        }
    }
}
