package com.meishu.sdk.core.loader;

import com.meishu.sdk.core.ad.BaseAd;
import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.utils.AdErrorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ad SDK: what every loader shares. It serves the ads handed in for the slot's
 * pid, at most the slot's fetch count; a pid with nothing handed in gives an error.
 */
public abstract class AdLoader<T, L extends AdLoadListener<T>> {
    /** The ads to serve by pid, as the host's part or a test hands them in. */
    public static final Map<String, List<? extends BaseAd>> served = new ConcurrentHashMap<>();

    public final MsAdSlot adSlot;
    public final L listener;

    protected AdLoader(MsAdSlot adSlot, L listener) {
        this.adSlot = adSlot;
        this.listener = listener;
    }

    public void loadAd() {
        List<? extends BaseAd> ads = served.get(adSlot.pid);
        if (ads == null) {
            listener.onAdError(new AdErrorInfo(404, "no ad for pid " + adSlot.pid));
            return;
        }
        List<BaseAd> given = new ArrayList<>(ads.subList(0, Math.min(ads.size(), adSlot.fetchCount)));
        for (BaseAd ad : given) {
            ad.loader = this;
        }
        listener.onAdReady(ready(given));
    }

    /** The first ad, or null when none is handed in; the feed loader hands on the whole list. */
    @SuppressWarnings("unchecked")
    protected T ready(List<BaseAd> ads) {
        return ads.isEmpty() ? null : (T) ads.get(0);
    }

    public void destroy() {
    }
}
