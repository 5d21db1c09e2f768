package com.meishu.sdk.core;

import android.content.Context;

/**
 * Stand-in for the ad SDK: its entry point. It keeps the config it was started with.
 */
public class AdSdk {
    private static MSAdConfig config;

    public static void init(Context context, MSAdConfig adConfig) {
        config = adConfig;
    }

    /** The config given to init, null before it. */
    public static MSAdConfig adConfig() {
        return config;
    }

    public static String getVersionName() {
        return "0.0.0-stand-in";
    }
}
