package com.meishu.sdk.core.ad.splash;

import com.meishu.sdk.core.loader.AdLoadListener;

/**
 * Stand-in for the ad SDK: what a splash loader reports.
 */
public interface SplashAdEventListener extends AdLoadListener<ISplashAd> {
    void onAdPresent(ISplashAd splashAd);

    void onAdTick(long timer);

    void onAdSkip(ISplashAd splashAd);

    void onAdTimeOver(ISplashAd splashAd);
}
