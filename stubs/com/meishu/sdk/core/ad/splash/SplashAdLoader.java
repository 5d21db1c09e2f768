package com.meishu.sdk.core.ad.splash;

import android.app.Activity;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.loader.AdLoader;

/**
 * Stand-in for the ad SDK: loads one splash ad, within the given timeout.
 */
public class SplashAdLoader extends AdLoader<ISplashAd, SplashAdEventListener> {
    public final int timeout;

    public SplashAdLoader(Activity activity, MsAdSlot adSlot, SplashAdEventListener listener, int timeout) {
        super(adSlot, listener);
        this.timeout = timeout;
    }
}
