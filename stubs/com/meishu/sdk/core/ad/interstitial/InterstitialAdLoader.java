package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.loader.AdLoader;

/**
 * Stand-in for the ad SDK: loads one interstitial ad.
 */
public class InterstitialAdLoader extends AdLoader<InterstitialAd, InterstitialAdEventListener> {
    public InterstitialAdLoader(Activity activity, MsAdSlot adSlot, InterstitialAdEventListener listener) {
        super(adSlot, listener);
    }
}
