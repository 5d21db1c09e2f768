/*
 * Connects a splash ad network to a uni-app custom splash loader. load checks the slot and the SDK
 * init state, builds a one-ad request and starts a loader with a fixed timeout. The ready ad is
 * kept in a field that isReady, show and both bid callbacks read, so they do nothing useful until
 * a load has delivered an ad. Network events such as exposure, click, close, skip and countdown
 * end are passed on as the base class callbacks, and destroy clears the ad and releases the
 * loader.
 */
package com.meishu.sdk.platform.uniad.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdEventListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.meishu.sdk.platform.uniad.UniMsInitManager;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;

import java.util.HashMap;

public class UniMsSplashAdapter extends UniAdCustomSplashLoader {
    private SplashAdLoader splashAdLoader;
    private ISplashAd splashAd;

    @Override
    public int getBidType() {
        // Returning 1 marks this adapter as bidding, and onAdReady checks the same value before
        // reporting a price, so changing it here also stops setBidPrice from being called.
        return 1;
    }

    @Override
    public void destroy() {
        // Clearing the ad makes isReady false, turns later show calls into a play error and turns
        // bid callbacks into no-ops.
        splashAd = null;

        if (splashAdLoader != null) {
            splashAdLoader.destroy();
            splashAdLoader = null;
        }
    }

    @Override
    public boolean isReady() {
        // Only whether an ad is present counts, so an ad that has already been shown still reports
        // ready until destroy is called.
        return splashAd != null;
    }

    @Override
    public void load(Activity activity, UniAdSlot adSlot) {
        // A failure here returns before any loader is created, so the loader field keeps whatever
        // a previous load left in it.
        if (adSlot == null || TextUtils.isEmpty(adSlot.getSlotId())) {
            onLoadFail(-1, "slotId is empty");
            return;
        }

        if (!UniMsInitManager.getInstance().isInit()) {
            onLoadFail(-1, "sdk not init");
            return;
        }

        // The slot id is passed through unchanged as the pid, and a fetch count of 1 asks for a
        // single ad.
        MsAdSlot msAdSlot = new MsAdSlot.Builder()
                .setPid(adSlot.getSlotId())
                .setFetchCount(1)
                .build();

        // Each load replaces the loader field without destroying a loader created earlier.
        splashAdLoader = new SplashAdLoader(activity, msAdSlot, new SplashAdEventListener() {
            @Override
            public void onAdReady(ISplashAd splashAd) {
                // The ad is stored even when it is null, so a null ready ad leaves isReady false
                // but still reports load success below.
                UniMsSplashAdapter.this.splashAd = splashAd;
                if(splashAd != null){
                    if(getBidType() == 1 && splashAd.getData() != null
                            && splashAd.getData().getEcpm() != null){
                        try {
                            // The price arrives as a decimal string and is truncated toward zero,
                            // so "12.9" bids 12. A missing or malformed string leaves no bid price
                            // set, but loading still succeeds.
                            int ecpm = (int)Double.parseDouble(splashAd.getData().getEcpm());
                            setBidPrice(ecpm);
                        } catch (NumberFormatException ignore) {

                        }
                    }

                    splashAd.setInteractionListener(new InteractionListener() {
                        @Override
                        public void onAdExposure() {
                            onAdShow();
                        }

                        @Override
                        public void onAdClicked() {
                            UniMsSplashAdapter.this.onAdClicked();
                        }

                        @Override
                        public void onAdClosed() {
                            UniMsSplashAdapter.this.onAdClosed();
                        }
                    });
                }
                onLoadSuccess();
            }

            @Override
            public void onAdPresent(ISplashAd splashAd) {

            }

            @Override
            public void onAdError(AdErrorInfo errorInfo) {
                // When the error info is null, the code -1 and a generic message are used instead.
                onLoadFail(errorInfo != null ? errorInfo.getCode() : -1,
                        errorInfo != null ? errorInfo.getMessage() : "load error");
            }

            @Override
            public void onAdTick(long timer) {

            }

            @Override
            public void onAdSkip(ISplashAd splashAd) {
                UniMsSplashAdapter.this.onAdSkip();
            }

            @Override
            public void onAdTimeOver(ISplashAd splashAd) {
                // The end of the countdown is reported as play end, while tick and present events
                // are ignored.
                onAdPlayEnd();
            }
        }, 5000);

        splashAdLoader.loadAd();
    }

    @Override
    public void show(ViewGroup adContainer) {
        if (splashAd != null) {
            splashAd.showAd(adContainer);
        } else {
            // With no loaded ad, a play error is reported instead of showing anything.
            onAdPlayError(-1, "ad is null");
        }
    }

    @Override
    public void onBidFail(int winPrice, int lossPrice) {
        if(splashAd == null){
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("winPrice", winPrice);
        // The loss reason is always 1 whatever the prices are, and lossPrice is not passed on.
        params.put("lossReason", 1);
        splashAd.sendLossNotification(params);
    }

    @Override
    public void onBidSuccess(int expectCostPrice, int highestLossPrice) {
        if(splashAd == null){
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        // Both prices are sent to the network as given, under these keys.
        params.put("expectCostPrice", expectCostPrice);
        params.put("highestLossPrice", highestLossPrice);
        splashAd.sendWinNotification(params);
    }
}
