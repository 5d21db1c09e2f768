package com.meishu.sdk.core.ad.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.BaseAd;

import java.util.List;

/**
 * Stand-in for the ad SDK: one feed ad, native express or not. Bound to a view, it reports a click
 * on a clickable view and its exposure when the view reaches a window.
 */
public class RecyclerAdData extends BaseAd {
    private final boolean nativeExpress;
    public RecylcerAdInteractionListener adListener;

    public RecyclerAdData(String ecpm, boolean nativeExpress) {
        super(ecpm);
        this.nativeExpress = nativeExpress;
    }

    public boolean isNativeExpress() {
        return nativeExpress;
    }

    public void bindAdToView(Context context, ViewGroup adView, List<View> clickableViews,
                             RecylcerAdInteractionListener listener) {
        adListener = listener;
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.onAdClicked());
        }
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdExposure();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void destroy() {
    }
}
