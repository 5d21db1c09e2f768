/*
 * Checks the init adapter's side. Loads fail before init, init reports bad extras, and a good init
 * starts the SDK with a config built from the host's privacy and personalization answers plus
 * fixed settings. A later init from another adapter reports success but leaves the started config
 * as it was. Types 1, 4, 9 and 15 give the four loader kinds, and any other type gives null.
 */
package com.meishu.sdk.platform.uniad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.hardware.Sensor;

import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.MSAdConfig;
import com.meishu.sdk.platform.uniad.feed.UniMsFeedAdapter;
import com.meishu.sdk.platform.uniad.interstitial.UniMsInterstitialAdapter;
import com.meishu.sdk.platform.uniad.reward.UniMsRewardAdapter;
import com.meishu.sdk.platform.uniad.splash.UniMsSplashAdapter;

import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UniMsInitAdapterTest {
    private final UniMsInitAdapter adapter = new UniMsInitAdapter();

    @Test
    public void initStartsTheSdkOnceWithTheHostsPrivacyAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Until init has succeeded, every loader type fails its load with "sdk not init".
        for (int type : new int[]{1, 4, 9, 15}) {
            UniAdCustomBaseLoader loader = adapter.getAdsByType(type);
            loader.load(activity, new UniAdSlot("8001", 1, null, null));
            assertEquals(List.of("onLoadFail(-1, sdk not init)"), loader.events);
        }

        // A null extra and an empty appid each fail with their own message. Only the third call,
        // made with an appid, succeeds.
        adapter.init(app, null);
        adapter.init(app, new JSONObject().put("appid", ""));
        UniAdPrivacyConfig privacy = new UniAdPrivacyConfig();
        privacy.canGetOAID = true;
        privacy.canUseLocation = true;
        adapter.setPrivacyConfig(privacy);
        adapter.setPersonalAd(false);
        adapter.init(app, new JSONObject().put("appid", "5001"));
        assertEquals(List.of("onInitFail(-1, extra is null)", "onInitFail(-1, appId is empty)", "onInitSuccess"),
                adapter.events);

        // debug and downloadConfirm 1 are fixed values. personalRecommend is false from
        // setPersonalAd(false), oaid follows canGetOAID, three motion sensors are always disabled,
        // and the controller answers location from the privacy config and phone state as false.
        MSAdConfig config = AdSdk.adConfig();
        assertEquals("5001", config.appId);
        assertTrue(config.debug);
        assertEquals(1, config.downloadConfirm);
        assertEquals(Boolean.FALSE, config.personalRecommend);
        assertTrue(config.oaid);
        assertEquals(List.of(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GRAVITY, Sensor.TYPE_GYROSCOPE),
                config.disabledSensorTypes);
        assertTrue(config.customController.isCanUseLocation());
        assertFalse(config.customController.isCanUsePhoneState());

        // The second adapter reports onInitSuccess, but the SDK keeps the same config object and
        // appId stays "5001" instead of "6002".
        UniMsInitAdapter again = new UniMsInitAdapter();
        again.init(app, new JSONObject().put("appid", "6002"));
        assertEquals(List.of("onInitSuccess"), again.events);
        assertSame(config, AdSdk.adConfig());
        assertEquals("5001", config.appId);
    }

    @Test
    public void givesALoaderByTypeAndTheSdkVersion() {
        assertTrue(adapter.getAdsByType(1) instanceof UniMsSplashAdapter);
        assertTrue(adapter.getAdsByType(4) instanceof UniMsFeedAdapter);
        assertTrue(adapter.getAdsByType(9) instanceof UniMsRewardAdapter);
        assertTrue(adapter.getAdsByType(15) instanceof UniMsInterstitialAdapter);
        // Type 2 has no loader.
        assertNull(adapter.getAdsByType(2));
        assertEquals(AdSdk.getVersionName(), adapter.getSDKVersion());
    }
}
