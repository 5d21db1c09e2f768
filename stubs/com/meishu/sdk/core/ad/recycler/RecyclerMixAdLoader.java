package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;

import com.meishu.sdk.core.ad.BaseAd;
import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.loader.AdLoader;

import java.util.List;

/**
 * Stand-in for the ad SDK: loads up to the slot's fetch count of feed ads.
 */
public class RecyclerMixAdLoader extends AdLoader<List<RecyclerAdData>, RecyclerAdEventListener> {
    public RecyclerMixAdLoader(Activity activity, MsAdSlot adSlot, RecyclerAdEventListener listener) {
        super(adSlot, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected List<RecyclerAdData> ready(List<BaseAd> ads) {
        return (List<RecyclerAdData>) (List<?>) ads;
    }
}
