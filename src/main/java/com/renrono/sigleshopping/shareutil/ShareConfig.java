/*
 * Collects the share platforms' app ids in one mutable object, which ShareManager.init then
 * stores.
 */
package com.renrono.sigleshopping.shareutil;

/**
 * The app ids of the share platforms, set by chaining: instance().qqId(..).weiboId(..).wxId(..).
 */
public class ShareConfig {
    private String qqId;
    private String weiboId;
    private String wxId;

    /**
     * Each call builds a new config, not a shared one, so ids set on one instance never reach
     * another.
     */
    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig qqId(String id) {
        qqId = id;
        return this;
    }

    public ShareConfig weiboId(String id) {
        weiboId = id;
        return this;
    }

    public ShareConfig wxId(String id) {
        wxId = id;
        return this;
    }
}
