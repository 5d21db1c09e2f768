package com.meishu.sdk.core.loader;

/**
 * Stand-in for the ad SDK: what a person does with a shown ad.
 */
public interface InteractionListener {
    void onAdClicked();

    void onAdClosed();

    void onAdExposure();
}
