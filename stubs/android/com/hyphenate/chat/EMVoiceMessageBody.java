// Stand-in for the Hyphenate (Easemob) IM SDK, which cannot be had here: a voice body that keeps
// the local file path and the length in seconds; nothing is uploaded.
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMMessageBody {
    private final String localUrl;
    private final int length;

    public EMVoiceMessageBody(String localUrl, int length) {
        this.localUrl = localUrl;
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public int getLength() {
        return length;
    }
}
