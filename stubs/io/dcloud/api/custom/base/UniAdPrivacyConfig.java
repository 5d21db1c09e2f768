package io.dcloud.api.custom.base;

/**
 * Stand-in for the uni-ad host: what the app lets the ad network use. The host sets the fields.
 */
public class UniAdPrivacyConfig {
    public boolean canGetInstallAppList;
    public boolean canGetMacAddress;
    public boolean canUseStorage;
    public boolean canGetAndroidId;
    public boolean canUseSimOperator;
    public boolean canUseLocation;
    public boolean canUsePhoneState;
    public boolean canUseWifiState;
    public boolean canGetOAID;
    public boolean canUseSensor;

    public boolean isCanGetInstallAppList() {
        return canGetInstallAppList;
    }

    public boolean isCanGetMacAddress() {
        return canGetMacAddress;
    }

    public boolean isCanUseStorage() {
        return canUseStorage;
    }

    public boolean isCanGetAndroidId() {
        return canGetAndroidId;
    }

    public boolean isCanUseSimOperator() {
        return canUseSimOperator;
    }

    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public boolean isCanUseWifiState() {
        return canUseWifiState;
    }

    public boolean isCanGetOAID() {
        return canGetOAID;
    }

    public boolean isCanUseSensor() {
        return canUseSensor;
    }
}
