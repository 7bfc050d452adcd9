// Stand-in for the QQ open SDK, which cannot be had here: the session's token, open id and expiry.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String accessToken;
    private String openId;
    private long expiresAt;

    public QQToken(String appId) {
        this.appId = appId;
    }

    // expiresIn is in seconds.
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }
}
