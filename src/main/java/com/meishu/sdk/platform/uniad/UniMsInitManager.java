/*
 * Initializes the MS ad SDK and collects the settings that shape that initialization. Setters
 * store a builder, a custom controller, a personalization flag and a privacy config; initSDK reads
 * them, builds an MSAdConfig, calls AdSdk.init, sets isInit and clears them, so settings given
 * after a successful init are never read. Once isInit is set, later initSDK calls skip AdSdk.init
 * and only report success. Every initSDK call ends by notifying the callback of success, or of
 * error if building or initializing throws.
 */
package com.meishu.sdk.platform.uniad;

import android.content.Context;
import android.hardware.Sensor;

import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.MSAdConfig;

import io.dcloud.api.custom.base.UniAdPrivacyConfig;

public class UniMsInitManager {

    public static final String APPID = "appid";

    /**
     * Volatile so a value set on one thread is seen by isInit() and initSDK on others.
     */
    private volatile boolean isInit;

    private MSAdConfig.Builder configBuilder;
    private MSAdConfig.CustomController customController;

    /**
     * Boxed so null means never set, in which case enableSdkPersonalRecommend is not called at
     * all.
     */
    private Boolean personalAdEnabled;

    private UniAdPrivacyConfig privacyConfig;

    private UniMsInitManager() {

    }

    /**
     * Each method reads the privacy config at the moment the SDK asks, not when the controller is
     * built; isCsjUsePhoneState reuses the phone-state permission.
     */
    private MSAdConfig.CustomController buildCustomController(UniAdPrivacyConfig uniAdPrivacyHelper) {
        return new MSAdConfig.CustomController() {
            @Override
            public boolean canReadInstalledPackages() {
                return uniAdPrivacyHelper.isCanGetInstallAppList();
            }

            @Override
            public boolean canUseMacAddress() {
                return uniAdPrivacyHelper.isCanGetMacAddress();
            }

            @Override
            public boolean canUseStoragePermission() {
                return uniAdPrivacyHelper.isCanUseStorage();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return uniAdPrivacyHelper.isCanGetAndroidId();
            }

            @Override
            public boolean isCanUseImsi() {
                return uniAdPrivacyHelper.isCanUseSimOperator();
            }

            @Override
            public boolean isCanUseLocation() {
                return uniAdPrivacyHelper.isCanUseLocation();
            }

            @Override
            public boolean isCanUsePhoneState() {
                return uniAdPrivacyHelper.isCanUsePhoneState();
            }

            @Override
            public boolean isCanUseWifiState() {
                return uniAdPrivacyHelper.isCanUseWifiState();
            }

            @Override
            public boolean isCsjUsePhoneState() {
                return uniAdPrivacyHelper.isCanUsePhoneState();
            }
        };
    }


    /**
     * Holder's static field is created when Holder is first loaded, which the JVM does once and
     * thread-safely, giving a single lazily built instance.
     */
    public static UniMsInitManager getInstance() {
        return Holder.INSTANCE;
    }

    public interface InitCallback {

        void onError();

        void onSuccess();
    }

    private void notifySuccess(InitCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void notifyError(InitCallback callback) {
        if (callback != null) {
            callback.onError();
        }
    }

    public String getNetworkName() {
        return "MS";
    }

    public void initSDK(Context context, String appid, InitCallback initCallback) {
        try {
            if (!isInit) {
                MSAdConfig.Builder config = null;
                // A caller-supplied builder takes precedence: only the appid and an explicit
                // custom controller are applied to it, and the personalization flag and privacy
                // config are ignored on this path.
                if (configBuilder != null) {
                    config = configBuilder.appId(appid);
                    if (customController != null) {
                        config.customController(customController);
                    }
                } else {
                    // enableDebug(true) and downloadConfirm(1) are set only when no builder was
                    // supplied.
                    config = new MSAdConfig.Builder()
                            .appId(appid)
                            .enableDebug(true)
                            .downloadConfirm(1)
                            ;

                    if (personalAdEnabled != null) {
                        config.enableSdkPersonalRecommend(personalAdEnabled);
                    }

                    MSAdConfig.CustomController dynamicController = customController;
                    if (privacyConfig != null) {
                        config.enableOaid(privacyConfig.isCanGetOAID());

                        // 应用不允许使用传感器时，禁用加速度、重力和陀螺仪传感器
                        if (!privacyConfig.isCanUseSensor()) {
                            config.disableSensorType(Sensor.TYPE_ACCELEROMETER)
                                    .disableSensorType(Sensor.TYPE_GRAVITY)
                                    .disableSensorType(Sensor.TYPE_GYROSCOPE);
                        }

                        // An explicitly set controller wins over one derived from the privacy
                        // config; with neither set, no controller is applied.
                        if (dynamicController == null) {
                            dynamicController = buildCustomController(privacyConfig);
                        }
                    }

                    if (dynamicController != null) {
                        config.customController(dynamicController);
                    }
                }
                AdSdk.init(context, config.build());

                isInit = true;

                // Cleared only after a successful init; if anything above throws, isInit stays
                // false and the stored settings remain for a retry.
                this.configBuilder = null;
                this.customController = null;
                this.privacyConfig = null;
                this.personalAdEnabled = null;
            }
            notifySuccess(initCallback);
        } catch (Exception e) {
            // Any exception from building the config or from AdSdk.init is printed and turned into
            // an onError callback, never thrown to the caller.
            e.printStackTrace();
            notifyError(initCallback);
        }
    }


    public boolean isInit() {
        return isInit;
    }


    public void setConfigBuilder(MSAdConfig.Builder configBuilder) {
        this.configBuilder = configBuilder;
    }

    public void setCustomController(MSAdConfig.CustomController customController) {
        this.customController = customController;
    }

    public void setPersonalAdEnabled(boolean enable) {
        this.personalAdEnabled = enable;
    }

    public void setPrivacyConfig(UniAdPrivacyConfig privacyConfig) {
        this.privacyConfig = privacyConfig;
    }

    public static class Holder {
        private static final UniMsInitManager INSTANCE = new UniMsInitManager();

        private Holder() {}
    }

}
