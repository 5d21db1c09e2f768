package com.meishu.sdk.core.ad.reward;

/**
 * Stand-in for the ad SDK: what a rewarded video does while it plays.
 */
public interface RewardAdMediaListener {
    void onSkippedVideo();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError();
}
