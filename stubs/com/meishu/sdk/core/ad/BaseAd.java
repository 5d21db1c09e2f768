package com.meishu.sdk.core.ad;

import com.meishu.sdk.core.loader.AdLoader;
import com.meishu.sdk.core.loader.InteractionListener;

import java.util.Map;

/**
 * Stand-in for the ad SDK: what every ad shares. The host's part or a test makes it with its eCPM
 * text and hands it to {@link AdLoader#served}; the loader that serves it is kept in
 * {@link #loader}, and the win and loss notices sent to it are kept on it.
 */
public class BaseAd {
    private final String ecpm;
    public AdLoader<?, ?> loader;
    public InteractionListener interactionListener;
    public Map<String, Object> winNotice;
    public Map<String, Object> lossNotice;

    public BaseAd(String ecpm) {
        this.ecpm = ecpm;
    }

    /** The ad's data, which the stand-in keeps on the ad itself. */
    public BaseAd getData() {
        return this;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /** A shown ad is exposed. */
    public void showAd() {
        interactionListener.onAdExposure();
    }

    public void sendWinNotification(Map<String, Object> winInfo) {
        winNotice = winInfo;
    }

    public void sendLossNotification(Map<String, Object> lossInfo) {
        lossNotice = lossInfo;
    }
}
