// Stand-in for the Meiqia customer-service SDK, which cannot be had here: keeps the debug switch.
package com.meiqia.core;

public class MQManager {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
