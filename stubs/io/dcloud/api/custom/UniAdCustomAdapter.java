package io.dcloud.api.custom;

import android.content.Context;

import io.dcloud.api.custom.base.UniAdPrivacyConfig;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the uni-ad host: the base of a custom ad network's adapter. The host creates it and
 * calls it; what the adapter reports back is kept in {@link #events}, in order.
 */
public abstract class UniAdCustomAdapter {
    public final List<String> events = new ArrayList<>();

    public abstract String getSDKVersion();

    public abstract int getAdapterVersion();

    public abstract void init(Context context, JSONObject adConfig);

    public abstract UniAdCustomBaseLoader getAdsByType(int adType);

    public abstract void setPersonalAd(boolean isCanUsePersonalAd);

    public abstract void setPrivacyConfig(UniAdPrivacyConfig uniAdPrivacyHelper);

    public void onInitSuccess() {
        events.add("onInitSuccess");
    }

    public void onInitFail(int code, String message) {
        events.add("onInitFail(" + code + ", " + message + ")");
    }
}
