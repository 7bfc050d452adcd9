package com.renrono.sigleshopping.shareutil;

/**
 * Keeps the config of the last init.
 */
public class ShareManager {
    static ShareConfig CONFIG;

    public static void init(ShareConfig config) {
        CONFIG = config;
    }
}
