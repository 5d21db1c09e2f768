/*
 * Loads and shows one rewarded video for a slot on behalf of the host framework. load validates
 * the slot id and SDK init state, pushes the slot's user id into the SDK's global ad config, and
 * requests an ad carrying the slot's extra data for reward verification. When the ad is ready, it
 * is stored, priced from eCPM and given media and interaction listeners that forward skip,
 * completion, video error, click, close, exposure and reward to the host. isReady, show and the
 * bid-result methods all read the stored ad, and destroy clears it along with the loader.
 */
package com.meishu.sdk.platform.uniad.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.ad.reward.RewardAdEventListener;
import com.meishu.sdk.core.ad.reward.RewardAdMediaListener;
import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.loader.InteractionListener;
import com.meishu.sdk.core.utils.AdErrorInfo;
import com.meishu.sdk.platform.uniad.UniMsInitManager;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;

import java.util.HashMap;
import java.util.Map;

public class UniMsRewardAdapter extends UniAdCustomRewardLoader {
    /**
     * Replaced on every load call; destroy releases it.
     */
    private RewardVideoLoader rewardVideoLoader;

    /**
     * Null before a load completes, after destroy, or when the SDK reports ready without an ad.
     */
    private RewardVideoAd rewardVideoAd;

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
        // The user id goes into the SDK-wide config object rather than the per-request slot, so a
        // later load from any slot overwrites it; when no config exists, the step is skipped.
        if (AdSdk.adConfig() != null) {
            AdSdk.adConfig().userId(adSlot.getUserId());
        }

        MsAdSlot msAdSlot = new MsAdSlot.Builder()
                .setPid(adSlot.getSlotId())
                .setRewardVerifyExt(adSlot.getExtra())
                .build();
        rewardVideoLoader = new RewardVideoLoader(activity, msAdSlot, new RewardAdEventListener() {
            @Override
            public void onAdReady(RewardVideoAd ad) {
                // Stored before the null check, so a null ad clears any earlier one and isReady
                // then returns false.
                rewardVideoAd = ad;

                if (rewardVideoAd != null) {
                    if (getBidType() == 1 && rewardVideoAd.getData() != null
                            && rewardVideoAd.getData().getEcpm() != null) {
                        try {
                            // eCPM text is parsed and truncated, e.g. "8.7" bids 8; if it does not
                            // parse or is missing, no price is set.
                            int ecpm = (int) Double.parseDouble(rewardVideoAd.getData().getEcpm());
                            setBidPrice(ecpm);
                        } catch (NumberFormatException ignore) {
                        }
                    }
                    // Only skip, completion and error reach the host; start, pause and resume are
                    // not forwarded.
                    rewardVideoAd.setMediaListener(new RewardAdMediaListener() {
                        @Override
                        public void onSkippedVideo() {
                            UniMsRewardAdapter.this.onAdSkip();
                        }

                        @Override
                        public void onVideoStart() {

                        }

                        @Override
                        public void onVideoPause() {

                        }

                        @Override
                        public void onVideoResume() {

                        }

                        @Override
                        public void onVideoCompleted() {
                            UniMsRewardAdapter.this.onAdPlayEnd();
                        }

                        @Override
                        public void onVideoError() {
                            UniMsRewardAdapter.this.onAdPlayError(-1, "video error");
                        }
                    });
                    rewardVideoAd.setInteractionListener(new InteractionListener() {
                        @Override
                        public void onAdClicked() {
                            UniMsRewardAdapter.this.onAdClicked();
                        }

                        @Override
                        public void onAdClosed() {
                            UniMsRewardAdapter.this.onAdClosed();
                        }

                        @Override
                        public void onAdExposure() {
                            UniMsRewardAdapter.this.onAdShow();
                        }
                    });
                }

                // Called whether or not an ad arrived.
                onLoadSuccess();
            }

            @Override
            public void onAdError(AdErrorInfo error) {
                onLoadFail(error != null ? error.getCode() : -1,
                        error != null ? error.getMessage() : "load error");
            }

            @Override
            public void onVideoCached(RewardVideoAd rewardVideoAd) {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The SDK's reward details map is not passed on, so the host gets only a bare
                // reward signal.
                UniMsRewardAdapter.this.onReward();
            }
        });
        rewardVideoLoader.loadAd();
    }

    @Override
    public void show(Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAd();
        } else {
            // With no ad, show reports a play error instead of throwing.
            onAdPlayError(-1, "ad is null");
        }
    }

    @Override
    public boolean isReady() {
        return rewardVideoAd != null;
    }

    @Override
    public void onBidSuccess(int expectCostPrice, int highestLossPrice) {
        // Bid results that arrive before a load or after destroy are ignored.
        if (rewardVideoAd == null) return;
        HashMap<String,Object> winInfo = new HashMap<>();
        winInfo.put("expectCostPrice", expectCostPrice);
        winInfo.put("highestLossPrice", highestLossPrice);
        rewardVideoAd.sendWinNotification(winInfo);
    }

    @Override
    public void onBidFail(int winPrice, int lossPrice) {
        if (rewardVideoAd == null) return;

        HashMap<String,Object> lossInfo = new HashMap<>();
        lossInfo.put("winPrice", winPrice);
        lossInfo.put("lossReason", 1);
        rewardVideoAd.sendLossNotification(lossInfo);
    }

    @Override
    public void destroy() {
        // Dropping the reference makes isReady return false at once, before the loader is
        // destroyed.
        rewardVideoAd = null;
        if (rewardVideoLoader != null) {
            rewardVideoLoader.destroy();
            rewardVideoLoader = null;
        }
    }
}
