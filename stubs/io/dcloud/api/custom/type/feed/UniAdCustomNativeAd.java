package io.dcloud.api.custom.type.feed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the uni-ad host: one feed ad that the host renders, places and prices; the callbacks
 * it hears are kept in {@link #events}, in order.
 */
public abstract class UniAdCustomNativeAd {
    public final List<String> events = new ArrayList<>();
    private Integer bidPrice;

    public abstract View getNativeAd();

    public abstract void render();

    public abstract void onBidSuccess(int expectCostPrice, int highestLossPrice);

    public abstract void onBidFail(int winPrice, int lossPrice);

    public abstract void destroy();

    /** The price set by the ad, null while none is set. */
    public Integer getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(int price) {
        bidPrice = price;
        events.add("setBidPrice(" + price + ")");
    }

    public void onRenderSuccess() {
        events.add("onRenderSuccess");
    }

    public void onRenderFail(int code, String message) {
        events.add("onRenderFail(" + code + ", " + message + ")");
    }

    public void onAdShow() {
        events.add("onAdShow");
    }

    public void onAdClicked() {
        events.add("onAdClicked");
    }

    public void onAdClosed(String reason) {
        events.add("onAdClosed(" + reason + ")");
    }
}
