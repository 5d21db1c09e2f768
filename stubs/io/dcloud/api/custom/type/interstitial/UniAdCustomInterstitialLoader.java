package io.dcloud.api.custom.type.interstitial;

import android.app.Activity;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

/**
 * Stand-in for the uni-ad host: an interstitial loader, shown on the host's activity.
 */
public abstract class UniAdCustomInterstitialLoader extends UniAdCustomBaseLoader {
    public abstract void show(Activity activity);
}
