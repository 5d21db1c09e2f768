package io.dcloud.api.custom.base;

/**
 * Stand-in for the uni-ad host: the ad slot the host asks a loader to fill.
 */
public class UniAdSlot {
    private final String slotId;
    private final int adCount;
    private final String userId;
    private final String extra;

    public UniAdSlot(String slotId, int adCount, String userId, String extra) {
        this.slotId = slotId;
        this.adCount = adCount;
        this.userId = userId;
        this.extra = extra;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getAdCount() {
        return adCount;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtra() {
        return extra;
    }
}
