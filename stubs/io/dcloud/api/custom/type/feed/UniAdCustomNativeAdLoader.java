package io.dcloud.api.custom.type.feed;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import java.util.List;

/**
 * Stand-in for the uni-ad host: a feed loader, which hands the host its ads as native ads, kept in
 * {@link #nativeAds}.
 */
public abstract class UniAdCustomNativeAdLoader extends UniAdCustomBaseLoader {
    public List<UniAdCustomNativeAd> nativeAds;

    public void onLoadSuccess(List<UniAdCustomNativeAd> ads) {
        nativeAds = ads;
        events.add("onLoadSuccess(" + ads.size() + " ads)");
    }
}
