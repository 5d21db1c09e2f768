package com.meishu.sdk.core.ad;

/**
 * Stand-in for the ad SDK: what a loader asks for, made by its {@link Builder}.
 */
public class MsAdSlot {
    public String pid;
    public int fetchCount = 1;
    /** Null while not set. */
    public Boolean clickToClose;
    public String rewardVerifyExt;

    public static class Builder {
        private final MsAdSlot slot = new MsAdSlot();

        public Builder setPid(String pid) {
            slot.pid = pid;
            return this;
        }

        public Builder setFetchCount(int fetchCount) {
            slot.fetchCount = fetchCount;
            return this;
        }

        public Builder setIsClickToClose(boolean clickToClose) {
            slot.clickToClose = clickToClose;
            return this;
        }

        public Builder setRewardVerifyExt(String rewardVerifyExt) {
            slot.rewardVerifyExt = rewardVerifyExt;
            return this;
        }

        public MsAdSlot build() {
            return slot;
        }
    }
}
