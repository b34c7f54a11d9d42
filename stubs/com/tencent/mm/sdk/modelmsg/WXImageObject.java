// Stand-in for com.tencent.mm.sdk.modelmsg.WXImageObject (WeChat open SDK image share object; no registry serves this old SDK package).
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** An image to share. The bitmap is copied to PNG bytes at once, so the caller may recycle it afterwards. */
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;

    public WXImageObject(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            imageData = out.toByteArray();
        } catch (RuntimeException e) {
            imageData = null;
        }
    }
}
