package com.meishu.sdk.core.ad.interstitial;

import com.meishu.sdk.core.loader.AdLoadListener;

/**
 * Stand-in for the ad SDK: what an interstitial loader reports.
 */
public interface InterstitialAdEventListener extends AdLoadListener<InterstitialAd> {
}
