/*
 * Checks that a config builder and a custom controller set on the UniMsInitManager singleton take
 * the place of what the adapter would build. The adapter still fills in the appid but applies none
 * of its own defaults or the host's privacy and personalization answers.
 */
package com.meishu.sdk.platform.uniad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.MSAdConfig;

import io.dcloud.api.custom.base.UniAdPrivacyConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UniMsInitManagerTest {

    @Test
    public void aBuilderAndAControllerGivenFirstWin() throws Exception {
        MSAdConfig.Builder builder = new MSAdConfig.Builder().downloadConfirm(2);
        // The proxy answers true to every question the controller is asked.
        MSAdConfig.CustomController controller = (MSAdConfig.CustomController) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MSAdConfig.CustomController.class}, (p, m, a) -> true);
        UniMsInitManager.getInstance().setConfigBuilder(builder);
        UniMsInitManager.getInstance().setCustomController(controller);
        UniAdPrivacyConfig privacy = new UniAdPrivacyConfig();
        privacy.canGetOAID = true;

        UniMsInitAdapter adapter = new UniMsInitAdapter();
        adapter.setPrivacyConfig(privacy);
        adapter.setPersonalAd(true);
        adapter.init(RuntimeEnvironment.getApplication(), new JSONObject().put("appid", "5001"));

        assertEquals(List.of("onInitSuccess"), adapter.events);
        MSAdConfig config = AdSdk.adConfig();
        // The builder's own config object is used. downloadConfirm stays 2 instead of 1, debug
        // stays false, personalRecommend stays unset despite setPersonalAd(true), and oaid stays
        // false despite canGetOAID.
        assertSame(builder.build(), config);
        assertEquals("5001", config.appId);
        assertEquals(2, config.downloadConfirm);
        assertFalse(config.debug);
        assertNull(config.personalRecommend);
        assertFalse(config.oaid);
        assertTrue(config.disabledSensorTypes.isEmpty());
        assertSame(controller, config.customController);
    }
}
