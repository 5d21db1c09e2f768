package com.meishu.sdk.core.ad.splash;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.BaseAd;

/**
 * Stand-in for the ad SDK: a splash ad. Shown into a container, it puts a plain placeholder there.
 */
public class ISplashAd extends BaseAd {
    public ISplashAd(String ecpm) {
        super(ecpm);
    }

    public void showAd(ViewGroup adContainer) {
        View placeholder = new View(adContainer.getContext());
        placeholder.setBackgroundColor(Color.DKGRAY);
        adContainer.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showAd();
    }
}
