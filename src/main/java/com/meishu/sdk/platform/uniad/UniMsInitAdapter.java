/*
 * Plugs the MS ad SDK into the UniAD custom-adapter framework: init validates the supplied JSON
 * config and its appid, then hands initialization to the UniMsInitManager singleton and forwards
 * its outcome to the inherited onInitSuccess or onInitFail. getAdsByType maps a numeric ad type to
 * a new loader on each call. The personalization and privacy setters only store values in the
 * manager, where they are read only by the first initialization that succeeds.
 */
package com.meishu.sdk.platform.uniad;

import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.platform.uniad.feed.UniMsFeedAdapter;
import com.meishu.sdk.platform.uniad.interstitial.UniMsInterstitialAdapter;
import com.meishu.sdk.platform.uniad.reward.UniMsRewardAdapter;
import com.meishu.sdk.platform.uniad.splash.UniMsSplashAdapter;

import io.dcloud.api.custom.UniAdCustomAdapter;
import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import org.json.JSONObject;

/**
 * UniAD自定义 - 适配器
 */
public class UniMsInitAdapter extends UniAdCustomAdapter {

    /**
     * 获取聚合SDK版本
     */
    @Override
    public String getSDKVersion() {
        return AdSdk.getVersionName();
    }

    /**
     * 获取Adapter版本
     */
    @Override
    public int getAdapterVersion() {
        return 2051605;
    }

    /**
     * 初始化
     */
    @Override
    public void init(Context context, JSONObject adConfig) {
        // A null config and a missing or empty appid both fail with code -1 before the manager is
        // touched.
        if (adConfig == null) {
            onInitFail(-1, "extra is null");
            return;
        }

        // 应用开发者注册的广告平台appid
        String appId = adConfig.optString(UniMsInitManager.APPID);
        if (TextUtils.isEmpty(appId)) {
            onInitFail(-1, "appId is empty");
            return;
        }

        // Once the manager is initialized it reports success at once without using appId, so a
        // different appid on a later call has no effect.
        UniMsInitManager.getInstance().initSDK(context, appId, new UniMsInitManager.InitCallback() {
            @Override
            public void onError() {
                onInitFail(-1, "init fail");
            }

            @Override
            public void onSuccess() {
                onInitSuccess();
            }
        });

    }

    /**
     * 根据产品形态获取具体加载器：1 开屏，4 信息流，9 激励视频，15 插屏
     */
    @Override
    public UniAdCustomBaseLoader getAdsByType(int adType) {
        switch (adType) {
            case 1:
                return new UniMsSplashAdapter();
            case 4:
                return new UniMsFeedAdapter();

            case 9:
                return new UniMsRewardAdapter();
            case 15:
                return new UniMsInterstitialAdapter();
        }
        // Any other type code, for example 2, gets null rather than a loader.
        return null;
    }


    /**
     * 设置是否允许个性化广告
     *
     * @param isCanUsePersonalAd true为允许
     */
    @Override
    public void setPersonalAd(boolean isCanUsePersonalAd) {
        UniMsInitManager.getInstance().setPersonalAdEnabled(isCanUsePersonalAd);
    }

    /**
     * 隐私权限配置
     */
    @Override
    public void setPrivacyConfig(UniAdPrivacyConfig uniAdPrivacyHelper) {
        UniMsInitManager.getInstance().setPrivacyConfig(uniAdPrivacyHelper);
    }
}
