// Stand-in for com.tencent.mm.sdk.modelmsg.WXWebpageObject (WeChat open SDK web-page share object; no registry serves this old SDK package).
package com.tencent.mm.sdk.modelmsg;

/** A web page to share. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }
}
