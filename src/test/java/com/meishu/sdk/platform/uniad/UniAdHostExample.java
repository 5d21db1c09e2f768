/*
 * Plays the uni-ad host against the adapter and prints what it hears instead of asserting it. It
 * sets privacy and personalization, inits with an appid, and then for each ad type it fills
 * AdLoader.served for the slot, loads through the loader the adapter gives for that type, and
 * shows or renders what loaded. It then reports a won bid and destroys the loader. System
 * properties choose the appid, slot, ad count and eCPM text, and defaults apply when a property is
 * unset.
 */
package com.meishu.sdk.platform.uniad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meishu.sdk.core.ad.BaseAd;
import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.loader.AdLoader;

import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the uni-ad host's part, on Robolectric as the Android device, and prints every callback the
 * host hears. No test: it is run by name,
 * {@code mvn -q test -Dtest=UniAdHostExample -Dappid=5001 -Dslot=8001 -Dcount=2 -Decpm=12.9}.
 */
@RunWith(RobolectricTestRunner.class)
public class UniAdHostExample {

    @Test
    public void run() throws Exception {
        String appid = System.getProperty("appid", "5001");
        String slot = System.getProperty("slot", "8001");
        // Integer.getInteger falls back to 2 when the property is missing or is not a number.
        int count = Integer.getInteger("count", 2);
        String ecpm = System.getProperty("ecpm", "12.9");

        UniMsInitAdapter adapter = new UniMsInitAdapter();
        UniAdPrivacyConfig privacy = new UniAdPrivacyConfig();
        privacy.canGetOAID = true;
        adapter.setPrivacyConfig(privacy);
        adapter.setPersonalAd(true);
        adapter.init(RuntimeEnvironment.getApplication(), new JSONObject().put("appid", appid));
        System.out.println("init " + appid + ": " + adapter.events);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Types 1, 4, 9 and 15 give the splash, feed, reward and interstitial adapters in that
        // order.
        for (int type : new int[]{1, 4, 9, 15}) {
            // The ads that the stand-in ad SDK serves for the slot: count of this type's kind.
            List<BaseAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(type == 1 ? new ISplashAd(ecpm) : type == 4 ? new RecyclerAdData(ecpm, true)
                        : type == 9 ? new RewardVideoAd(ecpm) : new InterstitialAd(ecpm));
            }
            // The put replaces the previous type's list for the same slot, so each loader gets
            // only ads of its own kind.
            AdLoader.served.put(slot, ads);

            UniAdCustomBaseLoader loader = adapter.getAdsByType(type);
            loader.load(activity, new UniAdSlot(slot, count, "user-1", "extra-1"));
            // The bid price is null when the eCPM text does not parse, and it is the integer part
            // of the eCPM otherwise, so 12 for "12.9".
            System.out.println("type " + type + " load: " + loader.events + ", bid price " + loader.getBidPrice());
            if (loader instanceof UniAdCustomSplashLoader) {
                FrameLayout container = new FrameLayout(activity);
                // The splash shows into a container that is already in the activity's content
                // view.
                content.addView(container);
                ((UniAdCustomSplashLoader) loader).show(container);
            } else if (loader instanceof UniAdCustomInterstitialLoader) {
                ((UniAdCustomInterstitialLoader) loader).show(activity);
            } else if (loader instanceof UniAdCustomRewardLoader) {
                ((UniAdCustomRewardLoader) loader).show(activity);
            } else if (((UniAdCustomNativeAdLoader) loader).nativeAds != null) {
                // nativeAds is null when the feed load failed, so the branch renders only ads that
                // loaded. render must run before getNativeAd gives a view, and attaching that view
                // to the window is what reports the exposure.
                for (UniAdCustomNativeAd ad : ((UniAdCustomNativeAdLoader) loader).nativeAds) {
                    ad.render();
                    content.addView(ad.getNativeAd());
                    // A null price is sent as 0. The second argument is the highest losing price,
                    // and 0 means there was none.
                    ad.onBidSuccess(ad.getBidPrice() == null ? 0 : ad.getBidPrice(), 0);
                    System.out.println("  native ad: " + ad.events + ", bid price " + ad.getBidPrice());
                    ad.destroy();
                }
            }
            loader.onBidSuccess(loader.getBidPrice() == null ? 0 : loader.getBidPrice(), 0);
            System.out.println("type " + type + " shown: " + loader.events);
            // Each loader is destroyed before the next type replaces the served ads.
            loader.destroy();
        }
    }
}
