// Stand-in for the Hyphenate (Easemob) IM SDK, which cannot be had here: an image body that keeps
// the local file path; nothing is uploaded.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;
    private final boolean sendOriginalImage;

    public EMImageMessageBody(String localUrl, boolean sendOriginalImage) {
        this.localUrl = localUrl;
        this.sendOriginalImage = sendOriginalImage;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public boolean isSendOriginalImage() {
        return sendOriginalImage;
    }
}
