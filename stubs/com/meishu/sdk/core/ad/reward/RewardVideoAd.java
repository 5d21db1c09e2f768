package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.ad.BaseAd;

/**
 * Stand-in for the ad SDK: a rewarded video ad; its video events go to {@link #mediaListener}.
 */
public class RewardVideoAd extends BaseAd {
    public RewardAdMediaListener mediaListener;

    public RewardVideoAd(String ecpm) {
        super(ecpm);
    }

    public void setMediaListener(RewardAdMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }
}
