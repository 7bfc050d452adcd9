/*
 * Holds the app's custom message permission name as a compile-time constant.
 */
package com.renrono.sigleshopping;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.renrono.sigleshopping.permission.JPUSH_MESSAGE";
    }
}
