/*
 * Loads and shows one interstitial ad for a slot on behalf of the host framework. load validates
 * the slot id and SDK init state and requests the ad. On ready it stores the ad, sets its bid
 * price from eCPM and wires click, close and exposure to the host callbacks. The stored ad is
 * shared state: isReady, show and the bid-result methods all act on it, and destroy clears it
 * together with the loader.
 */
package com.meishu.sdk.platform.uniad.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdEventListener;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.meishu.sdk.platform.uniad.UniMsInitManager;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;

import java.util.HashMap;

public class UniMsInterstitialAdapter extends UniAdCustomInterstitialLoader {
    private InterstitialAdLoader interstitialAdLoader;
    /**
     * Set by the loader callback; null before a load completes, after destroy, or when the SDK
     * reports ready with no ad.
     */
    private InterstitialAd interstitialAd;

    @Override
    public boolean isReady() {
        // Depends only on whether an ad object is held; showing the ad does not clear it.
        return interstitialAd != null;
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showAd();
        } else {
            // Calling show without an ad reports a play error instead of throwing.
            onAdPlayError(-1, "ad is null");
        }
    }

    @Override
    public int getBidType() {
        return 1;
    }

    @Override
    public void load(final Activity activity, UniAdSlot adSlot) {
        if (adSlot == null || TextUtils.isEmpty(adSlot.getSlotId())) {
            onLoadFail(-1, "slotId is empty");
            return;
        }
        if (!UniMsInitManager.getInstance().isInit()) {
            onLoadFail(-1, "sdk not init");
            return;
        }

        MsAdSlot msAdSlot = new MsAdSlot.Builder()
                .setPid(adSlot.getSlotId())
                .setIsClickToClose(false)
                .build();
        interstitialAdLoader = new InterstitialAdLoader(activity, msAdSlot, new InterstitialAdEventListener() {
            @Override
            public void onAdReady(InterstitialAd ad) {
                // Stored before the null check, so a null ad from the SDK clears any earlier ad.
                interstitialAd = ad;
                if (interstitialAd != null) {
                    // Same pricing rule as the feed adapter: eCPM text is parsed, cut to an int,
                    // and left unset if it is missing or does not parse.
                    if (getBidType() == 1 && interstitialAd.getData() != null
                            && interstitialAd.getData().getEcpm() != null) {
                        try {
                            int ecpm = (int) Double.parseDouble(interstitialAd.getData().getEcpm());
                            // The price is set on the adapter itself rather than on a per-ad
                            // object, because each load yields one ad.
                            setBidPrice(ecpm);
                        } catch (NumberFormatException ignore) {
                        }
                    }

                    interstitialAd.setInteractionListener(new InteractionListener() {
                        @Override
                        public void onAdClicked() {
                            UniMsInterstitialAdapter.this.onAdClicked();
                        }

                        @Override
                        public void onAdClosed() {
                            UniMsInterstitialAdapter.this.onAdClosed();
                        }

                        @Override
                        public void onAdExposure() {
                            UniMsInterstitialAdapter.this.onAdShow();
                        }
                    });
                }

                // Reached even when the ad is null, in which case isReady stays false.
                onLoadSuccess();

            }

            @Override
            public void onAdError(AdErrorInfo error) {
                // A null error becomes code -1 with a generic message.
                onLoadFail(error != null ? error.getCode() : -1,
                        error != null ? error.getMessage() : "load error");
            }
        });
        interstitialAdLoader.loadAd();
    }

    @Override
    public void onBidSuccess(int expectCostPrice, int highestLossPrice) {
        // Bid results that arrive before a load or after destroy are dropped.
        if (interstitialAd == null) return;
        HashMap<String,Object> winInfo = new HashMap<>();
        winInfo.put("expectCostPrice", expectCostPrice);
        winInfo.put("highestLossPrice", highestLossPrice);
        interstitialAd.sendWinNotification(winInfo);
    }

    @Override
    public void onBidFail(int winPrice, int lossPrice) {
        if (interstitialAd == null) return;

        HashMap<String,Object> lossInfo = new HashMap<>();
        lossInfo.put("winPrice", winPrice);
        lossInfo.put("lossReason", 1);
        interstitialAd.sendLossNotification(lossInfo);
    }

    @Override
    public void destroy() {
        // The ad is only dereferenced, while the loader is both destroyed and released.
        interstitialAd = null;
        if (interstitialAdLoader != null) {
            interstitialAdLoader.destroy();
            interstitialAdLoader = null;
        }
    }
}
