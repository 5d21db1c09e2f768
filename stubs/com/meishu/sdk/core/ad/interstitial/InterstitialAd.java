package com.meishu.sdk.core.ad.interstitial;

import com.meishu.sdk.core.ad.BaseAd;

/**
 * Stand-in for the ad SDK: an interstitial ad.
 */
public class InterstitialAd extends BaseAd {
    public InterstitialAd(String ecpm) {
        super(ecpm);
    }
}
