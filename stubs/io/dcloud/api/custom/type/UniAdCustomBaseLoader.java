package io.dcloud.api.custom.type;

import android.app.Activity;

import io.dcloud.api.custom.base.UniAdSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the uni-ad host: the base of every loader. The host loads it, reads its bid price,
 * reports the bid result and destroys it; the callbacks it hears are kept in {@link #events}, in
 * order.
 */
public abstract class UniAdCustomBaseLoader {
    public final List<String> events = new ArrayList<>();
    private Integer bidPrice;

    public abstract int getBidType();

    public abstract void load(Activity activity, UniAdSlot adSlot);

    // A kind that keeps its ads elsewhere, as the feed loader does in its native ads, leaves these.
    public boolean isReady() {
        return false;
    }

    public void onBidSuccess(int expectCostPrice, int highestLossPrice) {
    }

    public void onBidFail(int winPrice, int lossPrice) {
    }

    public void destroy() {
    }

    /** The price set by the loader, null while none is set. */
    public Integer getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(int price) {
        bidPrice = price;
        events.add("setBidPrice(" + price + ")");
    }

    public void onLoadSuccess() {
        events.add("onLoadSuccess");
    }

    public void onLoadFail(int code, String message) {
        events.add("onLoadFail(" + code + ", " + message + ")");
    }

    public void onAdShow() {
        events.add("onAdShow");
    }

    public void onAdClicked() {
        events.add("onAdClicked");
    }

    public void onAdClosed() {
        events.add("onAdClosed");
    }

    public void onAdSkip() {
        events.add("onAdSkip");
    }

    public void onAdPlayEnd() {
        events.add("onAdPlayEnd");
    }

    public void onAdPlayError(int code, String message) {
        events.add("onAdPlayError(" + code + ", " + message + ")");
    }

    public void onReward() {
        events.add("onReward");
    }
}
