/*
 * Wraps one SDK feed ad as a host-framework native ad. render builds a container view and binds
 * the ad into it, forwarding click, exposure, close and render failure to the host callbacks. Bid
 * results are relayed to the SDK as win or loss maps, and destroy releases the ad data, the view
 * and the context.
 */
package com.meishu.sdk.platform.uniad.feed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;

import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UniMsFeedExpressAd extends UniAdCustomNativeAd {
    private Context context;
    private RecyclerAdData adData;
    private RelativeLayout mExpressView;
    /**
     * Set on the first exposure so the host receives onAdShow only once per instance, even if the
     * SDK reports exposure again.
     */
    private boolean calledExposure = false;

    public UniMsFeedExpressAd(Context context, RecyclerAdData adData) {
        this.context = context;
        this.adData = adData;
    }

    @Override
    public View getNativeAd() {
        // Null until render creates the container, and null again after destroy.
        return mExpressView;
    }

    @Override
    public void render() {
        if (adData == null) {
            onRenderFail(-1, "adData is null");
            return;
        }
        try {
            mExpressView = new RelativeLayout(context);
            List<View> clickableViews = new ArrayList<>();
            // The whole container is the only clickable view, so a tap anywhere in it counts as a
            // click.
            clickableViews.add(mExpressView);

            adData.bindAdToView(context, mExpressView, clickableViews, new RecylcerAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    UniMsFeedExpressAd.this.onAdClicked();
                }

                @Override
                public void onAdExposure() {
                    if (calledExposure) return;
                    calledExposure = true;
                    UniMsFeedExpressAd.this.onAdShow();
                }

                @Override
                public void onAdClosed() {
                    UniMsFeedExpressAd.this.onAdClosed("close");
                }

                @Override
                public void onAdRenderFailed() {
                    UniMsFeedExpressAd.this.onRenderFail(-1, "render failed");
                }
            });

            // Success is reported once binding returns without throwing; any exception from
            // creating or binding the view becomes a render failure carrying the exception's
            // message.
            this.onRenderSuccess();

        } catch (Throwable e) {
            onRenderFail(-1, e.getMessage());
        }
    }

    @Override
    public void onBidSuccess(int expectCostPrice, int highestLossPrice) {
        // After destroy, adData is null, so late bid results are ignored here and in onBidFail.
        if (adData == null) return;
        HashMap<String,Object> winInfo = new HashMap<>();
        winInfo.put("expectCostPrice", expectCostPrice);
        winInfo.put("highestLossPrice", highestLossPrice);
        adData.sendWinNotification(winInfo);
    }

    @Override
    public void onBidFail(int winPrice, int lossPrice) {
        if (adData == null) return;

        HashMap<String,Object> lossInfo = new HashMap<>();
        lossInfo.put("winPrice", winPrice);
        lossInfo.put("lossReason", 1);
        adData.sendLossNotification(lossInfo);
    }

    @Override
    public void destroy() {
        if (adData != null) {
            adData.destroy();
            adData = null;
        }
        if (mExpressView != null) {
            mExpressView.removeAllViews();
            mExpressView = null;
        }
        context = null;
    }
}
