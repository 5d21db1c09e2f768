package com.meishu.sdk.core.ad.recycler;

/**
 * Stand-in for the ad SDK: what a person does with a bound feed ad, and a failed render.
 */
public interface RecylcerAdInteractionListener {
    void onAdClicked();

    void onAdExposure();

    void onAdClosed();

    void onAdRenderFailed();
}
