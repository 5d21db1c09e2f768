/*
 * Loads each ad type through the init adapter from ads the test puts into AdLoader.served. The
 * tests then fire the ad SDK's listeners by hand and compare the ordered events that the loader or
 * native ad recorded for the host. Each test also checks the slot settings the loaders pass to the
 * SDK, the bid price taken from the first ad's eCPM, the win and loss notices sent back to the ad,
 * and how each loader behaves after destroy, on an unparsable price, on an empty slot id and when
 * the SDK fails the load.
 */
package com.meishu.sdk.platform.uniad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.ad.BaseAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.reward.RewardAdEventListener;
import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdEventListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.platform.uniad.feed.UniMsFeedAdapter;
import com.meishu.sdk.platform.uniad.interstitial.UniMsInterstitialAdapter;
import com.meishu.sdk.platform.uniad.reward.UniMsRewardAdapter;
import com.meishu.sdk.platform.uniad.splash.UniMsSplashAdapter;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UniMsAdLoadersTest {
    /**
     * JUnit makes a new instance for each test, so every test has a fresh adapter. setUp inits it
     * first, because loads fail with "sdk not init" before init.
     */
    private final UniMsInitAdapter adapter = new UniMsInitAdapter();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        adapter.init(RuntimeEnvironment.getApplication(), new JSONObject().put("appid", "5001"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The user id and extra passed here are what the reward test expects to see in the SDK config
     * and the reward slot.
     */
    private UniAdCustomBaseLoader load(int type, String slotId, int adCount) {
        UniAdCustomBaseLoader loader = adapter.getAdsByType(type);
        loader.load(activity, new UniAdSlot(slotId, adCount, "user-7", "extra-7"));
        return loader;
    }

    /** What onBidSuccess(12, 10) and onBidFail(20, 12) must have sent to the ad. */
    private static void assertBidNotices(BaseAd ad) {
        // A won bid sends the price as expectCostPrice and the highest losing price, while a lost
        // bid sends the winning price with loss reason 1. The 12 passed as the second argument of
        // onBidFail does not appear in the loss notice.
        assertEquals(Map.of("expectCostPrice", 12, "highestLossPrice", 10), ad.winNotice);
        assertEquals(Map.of("winPrice", 20, "lossReason", 1), ad.lossNotice);
    }

    @Test
    public void splashShowsIntoTheContainerAndForwardsItsEvents() {
        ISplashAd ad = new ISplashAd("12.9");
        // Two splash ads are served, but the price comes from the first one: "12.9" becomes 12, so
        // the second ad's "30" is not used.
        AdLoader.served.put("s", List.of(ad, new ISplashAd("30")));
        UniMsSplashAdapter splash = (UniMsSplashAdapter) load(1, "s", 2);
        assertEquals(Integer.valueOf(12), splash.getBidPrice());
        // The splash loader is built with a 5000 timeout.
        assertEquals(5000, ((SplashAdLoader) ad.loader).timeout);
        assertTrue(splash.isReady());

        FrameLayout container = new FrameLayout(activity);
        // show puts exactly one child into the container, and its exposure is what records
        // onAdShow.
        splash.show(container);
        assertEquals(1, container.getChildCount());
        ad.interactionListener.onAdClicked();
        ((SplashAdEventListener) ad.loader.listener).onAdSkip(ad);
        ((SplashAdEventListener) ad.loader.listener).onAdTimeOver(ad);
        ad.interactionListener.onAdClosed();
        // Bid notices reach the ad but add no host events.
        splash.onBidSuccess(12, 10);
        splash.onBidFail(20, 12);
        assertBidNotices(ad);

        splash.destroy();
        assertFalse(splash.isReady());
        // After destroy, show does not throw. It reports onAdPlayError with "ad is null" as the
        // last event.
        splash.show(container);
        // setBidPrice comes before onLoadSuccess, because the price is set before the load is
        // reported.
        assertEquals(List.of("setBidPrice(12)", "onLoadSuccess", "onAdShow", "onAdClicked", "onAdSkip",
                "onAdPlayEnd", "onAdClosed", "onAdPlayError(-1, ad is null)"), splash.events);
    }

    @Test
    public void feedKeepsTheExpressAdsAndForwardsTheirEvents() {
        RecyclerAdData data = new RecyclerAdData("12.9", true);
        // With a count of 2 only the first two ads are loaded, and the one that is not native
        // express is dropped, which leaves one ad.
        AdLoader.served.put("f", List.of(data, new RecyclerAdData("9", false), new RecyclerAdData("8", true)));
        UniMsFeedAdapter feed = (UniMsFeedAdapter) load(4, "f", 2);
        assertEquals(List.of("onLoadSuccess(1 ads)"), feed.events);

        UniAdCustomNativeAd ad = feed.nativeAds.get(0);
        assertEquals(Integer.valueOf(12), ad.getBidPrice());
        // render must come before getNativeAd.
        ad.render();
        View view = ad.getNativeAd();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Adding, removing and adding the view again attaches it twice, yet the events hold
        // onAdShow only once, so exposure is forwarded once.
        content.addView(view);
        content.removeView(view);
        content.addView(view);
        // The rendered view is bound as clickable, so a click on it becomes onAdClicked.
        view.performClick();
        // A close arrives as onAdClosed with the reason "close", and a render failure arrives as
        // onRenderFail with code -1.
        data.adListener.onAdClosed();
        data.adListener.onAdRenderFailed();
        ad.onBidSuccess(12, 10);
        ad.onBidFail(20, 12);
        assertBidNotices(data);
        assertEquals(List.of("setBidPrice(12)", "onRenderSuccess", "onAdShow", "onAdClicked", "onAdClosed(close)",
                "onRenderFail(-1, render failed)"), ad.events);

        ad.destroy();
        // destroy also drops the view, so getNativeAd gives null afterwards.
        assertNull(ad.getNativeAd());
    }

    @Test
    public void feedFailsWithoutAnExpressAdAndAsksForOneAtLeast() {
        AdLoader.served.put("none", List.of());
        AdLoader.served.put("plain", List.of(new RecyclerAdData("9", false)));
        AdLoader.served.put("two", List.of(new RecyclerAdData("9", true), new RecyclerAdData("8", true)));
        // An empty result fails with "no fill", and a result with no express ad fails with "no
        // express ad". A count of 0 is raised to 1, so only one of the two express ads loads.
        assertEquals(List.of("onLoadFail(-1, no fill)"), load(4, "none", 1).events);
        assertEquals(List.of("onLoadFail(-1, no express ad)"), load(4, "plain", 1).events);
        assertEquals(List.of("onLoadSuccess(1 ads)"), load(4, "two", 0).events);
    }

    @Test
    public void interstitialIsNotClickToCloseAndForwardsItsEvents() {
        InterstitialAd ad = new InterstitialAd("12.9");
        AdLoader.served.put("i", List.of(ad));
        UniMsInterstitialAdapter interstitial = (UniMsInterstitialAdapter) load(15, "i", 1);
        // clickToClose is set to false explicitly rather than left null.
        assertEquals(Boolean.FALSE, ad.loader.adSlot.clickToClose);
        assertTrue(interstitial.isReady());

        interstitial.show(activity);
        ad.interactionListener.onAdClicked();
        ad.interactionListener.onAdClosed();
        interstitial.onBidSuccess(12, 10);
        interstitial.onBidFail(20, 12);
        assertBidNotices(ad);

        interstitial.destroy();
        assertFalse(interstitial.isReady());
        interstitial.show(activity);
        assertEquals(List.of("setBidPrice(12)", "onLoadSuccess", "onAdShow", "onAdClicked", "onAdClosed",
                "onAdPlayError(-1, ad is null)"), interstitial.events);
    }

    @Test
    public void rewardCarriesTheUserAndExtraAndForwardsItsEvents() {
        RewardVideoAd ad = new RewardVideoAd("12.9");
        AdLoader.served.put("r", List.of(ad));
        UniMsRewardAdapter reward = (UniMsRewardAdapter) load(9, "r", 1);
        // The slot's user id goes into the global SDK config, and its extra goes into the reward
        // slot's verify field.
        assertEquals("user-7", AdSdk.adConfig().userId);
        assertEquals("extra-7", ad.loader.adSlot.rewardVerifyExt);
        assertTrue(reward.isReady());

        reward.show(activity);
        // Skip becomes onAdSkip, completion becomes onAdPlayEnd, and a video error becomes
        // onAdPlayError with -1.
        ad.mediaListener.onSkippedVideo();
        ad.mediaListener.onVideoCompleted();
        ad.mediaListener.onVideoError();
        ((RewardAdEventListener) ad.loader.listener).onReward(Map.of("trans_id", "t1"));
        ad.interactionListener.onAdClicked();
        ad.interactionListener.onAdClosed();
        reward.onBidSuccess(12, 10);
        reward.onBidFail(20, 12);
        assertBidNotices(ad);

        reward.destroy();
        assertFalse(reward.isReady());
        reward.show(activity);
        assertEquals(List.of("setBidPrice(12)", "onLoadSuccess", "onAdShow", "onAdSkip", "onAdPlayEnd",
                "onAdPlayError(-1, video error)", "onReward", "onAdClicked", "onAdClosed",
                "onAdPlayError(-1, ad is null)"), reward.events);
    }

    @Test
    public void unparsableOrMissingEcpmSetsNoPriceAndTheLoadStillSucceeds() {
        // Neither "n/a" nor a missing eCPM records setBidPrice, the bid price stays null, and the
        // load still succeeds. Each type uses its own slot "p" plus its type number.
        for (String ecpm : new String[]{"n/a", null}) {
            AdLoader.served.put("p1", List.of(new ISplashAd(ecpm)));
            AdLoader.served.put("p9", List.of(new RewardVideoAd(ecpm)));
            AdLoader.served.put("p15", List.of(new InterstitialAd(ecpm)));
            AdLoader.served.put("p4", List.of(new RecyclerAdData(ecpm, true)));
            for (int type : new int[]{1, 9, 15}) {
                UniAdCustomBaseLoader loader = load(type, "p" + type, 1);
                assertEquals(List.of("onLoadSuccess"), loader.events);
                assertNull(loader.getBidPrice());
            }
            // The feed is checked apart from the others because its success event carries the ad
            // count and its price sits on each native ad.
            UniMsFeedAdapter feed = (UniMsFeedAdapter) load(4, "p4", 1);
            assertEquals(List.of("onLoadSuccess(1 ads)"), feed.events);
            assertNull(feed.nativeAds.get(0).getBidPrice());
        }
    }

    @Test
    public void everyLoaderFailsOnAnEmptySlotIdAndPassesOnALoadError() {
        for (int type : new int[]{1, 4, 9, 15}) {
            // An empty slot id fails before the SDK is asked. For "x" nothing is served, so the
            // SDK's failure code and message pass through unchanged.
            assertEquals(List.of("onLoadFail(-1, slotId is empty)"), load(type, "", 1).events);
            assertEquals(List.of("onLoadFail(404, no ad for pid x)"), load(type, "x", 1).events);
        }
    }
}
