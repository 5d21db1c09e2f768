/*
 * Loads native feed ads for a slot and hands the express-rendered ones to the host framework as
 * UniMsFeedExpressAd objects. load checks the slot id and SDK init state, builds a request sized
 * by the slot's ad count, and starts a recycler loader whose listener converts the results. Each
 * converted ad carries its own bid price from eCPM, and rendering and bid notifications happen
 * later on those ad objects rather than on this loader.
 */
package com.meishu.sdk.platform.uniad.feed;

import android.app.Activity;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdEventListener;
import com.meishu.sdk.core.ad.recycler.RecyclerMixAdLoader;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.meishu.sdk.platform.uniad.UniMsInitManager;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;

import java.util.ArrayList;
import java.util.List;

public class UniMsFeedAdapter extends UniAdCustomNativeAdLoader {

    /**
     * Kept for the lifetime of the adapter; each call to load replaces it with a new loader.
     */
    private RecyclerMixAdLoader recyclerMixAdLoader;

    @Override
    public int getBidType() {
        // Always 1, so the eCPM branch in onAdReady runs whenever an ad has a price.
        return 1;
    }

    @Override
    public void load(final Activity context, UniAdSlot adSlot) {
        if (adSlot == null || TextUtils.isEmpty(adSlot.getSlotId())) {
            onLoadFail(-1, "slotId is empty");
            return;
        }
        if (!UniMsInitManager.getInstance().isInit()) {
            onLoadFail(-1, "sdk not init");
            return;
        }

        // A slot count of zero or less falls back to one ad, e.g. a count of 0 requests 1 and a
        // count of 3 requests 3.
        int fetchCount = 1;
        if (adSlot.getAdCount() > 0) {
            fetchCount = adSlot.getAdCount();
        }

        MsAdSlot msAdSlot = new MsAdSlot.Builder()
                .setPid(adSlot.getSlotId())
                .setFetchCount(fetchCount)
                .build();
        recyclerMixAdLoader = new RecyclerMixAdLoader(context, msAdSlot, new RecyclerAdEventListener() {
            @Override
            public void onAdReady(List<RecyclerAdData> adList) {
                if (adList == null || adList.isEmpty()) {
                    onLoadFail(-1, "no fill");
                    return;
                }

                List<UniAdCustomNativeAd> uniExpressAdList = new ArrayList<>();
                for (RecyclerAdData adData : adList) {
                    // Null entries and ads that are not native express are dropped, so a list
                    // holding only self-rendered ads ends in the "no express ad" failure rather
                    // than a success.
                    if (adData != null && adData.isNativeExpress()) {
                        UniAdCustomNativeAd ad = new UniMsFeedExpressAd(context, adData);
                        // 竞价广告需要设置ecpm
                        if (getBidType() == 1 && adData.getData() != null
                                && adData.getData().getEcpm() != null) {
                            try {
                                // eCPM arrives as text and may hold a fraction, so it is parsed as
                                // a double and cut toward zero, e.g. "12.9" becomes 12. A value
                                // that is missing or does not parse leaves the ad without a bid
                                // price, but the ad is still added.
                                int ecpm = (int) Double.parseDouble(adData.getData().getEcpm());
                                ad.setBidPrice(ecpm);
                            } catch (NumberFormatException ignore) {
                            }
                        }
                        uniExpressAdList.add(ad);
                    }
                }

                // Exactly one of onLoadFail or onLoadSuccess is reported for each delivered list.
                if (uniExpressAdList.isEmpty()) {
                    onLoadFail(-1, "no express ad");
                } else {
                    onLoadSuccess(uniExpressAdList);
                }
            }

            @Override
            public void onAdError(AdErrorInfo error) {
                // A null error is still reported, with code -1 and a generic message.
                onLoadFail(error != null ? error.getCode() : -1,
                        error != null ? error.getMessage() : "load error");
            }
        });
        recyclerMixAdLoader.loadAd();
    }
}
