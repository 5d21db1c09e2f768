/*
 * In this stub, build returns the same config object every time, so setters called after build
 * still change a config already in use.
 */
package com.meishu.sdk.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK: the settings it is started with, made by its {@link Builder}.
 */
public class MSAdConfig {
    public String appId;
    public boolean debug;
    public int downloadConfirm;
    /** Null while not set, so the SDK's own default stands. */
    public Boolean personalRecommend;
    public boolean oaid;
    public final List<Integer> disabledSensorTypes = new ArrayList<>();
    public CustomController customController;
    public String userId;

    public void userId(String userId) {
        this.userId = userId;
    }

    /** What the app lets the SDK read, asked each time the SDK would read it. */
    public interface CustomController {
        boolean canReadInstalledPackages();

        boolean canUseMacAddress();

        boolean canUseStoragePermission();

        boolean isCanUseAndroidId();

        boolean isCanUseImsi();

        boolean isCanUseLocation();

        boolean isCanUsePhoneState();

        boolean isCanUseWifiState();

        boolean isCsjUsePhoneState();
    }

    public static class Builder {
        private final MSAdConfig config = new MSAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder downloadConfirm(int downloadConfirm) {
            config.downloadConfirm = downloadConfirm;
            return this;
        }

        public Builder enableSdkPersonalRecommend(boolean personalRecommend) {
            config.personalRecommend = personalRecommend;
            return this;
        }

        public Builder enableOaid(boolean oaid) {
            config.oaid = oaid;
            return this;
        }

        public Builder disableSensorType(int sensorType) {
            config.disabledSensorTypes.add(sensorType);
            return this;
        }

        public Builder customController(CustomController customController) {
            config.customController = customController;
            return this;
        }

        public MSAdConfig build() {
            return config;
        }
    }
}
