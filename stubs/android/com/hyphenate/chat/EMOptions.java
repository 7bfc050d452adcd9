// Stand-in for the Hyphenate (Easemob) IM SDK, which cannot be had here: the client settings, kept
// as given.
package com.hyphenate.chat;

public class EMOptions {
    private String appKey;
    private boolean acceptInvitationAlways;
    private boolean requireAck;
    private boolean requireDeliveryAck;
    private boolean autoLogin;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAcceptInvitationAlways(boolean accept) {
        acceptInvitationAlways = accept;
    }

    public void setRequireAck(boolean require) {
        requireAck = require;
    }

    public void setRequireDeliveryAck(boolean require) {
        requireDeliveryAck = require;
    }

    public void setAutoLogin(boolean auto) {
        autoLogin = auto;
    }
}
