// Stand-in for com.tencent.mm.sdk.modelmsg.WXMediaMessage (WeChat open SDK share message; no registry serves this old SDK package).
package com.tencent.mm.sdk.modelmsg;

/** A message to share: a media object (web page, image, ...) with a title, a description and a thumbnail. */
public class WXMediaMessage {
    /** What a message carries. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
