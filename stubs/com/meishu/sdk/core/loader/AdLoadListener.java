package com.meishu.sdk.core.loader;

import com.meishu.sdk.core.utils.AdErrorInfo;

/**
 * Stand-in for the ad SDK: the outcome of a load, which every format's listener hears.
 */
public interface AdLoadListener<T> {
    void onAdReady(T ad);

    void onAdError(AdErrorInfo error);
}
