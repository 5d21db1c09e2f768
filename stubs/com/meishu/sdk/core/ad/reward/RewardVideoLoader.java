package com.meishu.sdk.core.ad.reward;

import android.app.Activity;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.loader.AdLoader;

/**
 * Stand-in for the ad SDK: loads one rewarded video ad.
 */
public class RewardVideoLoader extends AdLoader<RewardVideoAd, RewardAdEventListener> {
    public RewardVideoLoader(Activity activity, MsAdSlot adSlot, RewardAdEventListener listener) {
        super(adSlot, listener);
    }
}
