/*
 * Share callbacks; ShareUtil.shareMedia calls only shareNotInstall, when the target app is
 * missing, and shareFailure, when no activity takes the send.
 */
package com.renrono.sigleshopping.shareutil.share;

/**
 * Outcome of one share.
 */
public abstract class ShareListener {
    public abstract void shareSuccess();

    /**
     * 没有安装分享的应用
     */
    public abstract void shareNotInstall();

    public abstract void shareFailure(Exception e);

    public abstract void shareCancel();
}
