package io.dcloud.api.custom.type.splash;

import android.view.ViewGroup;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

/**
 * Stand-in for the uni-ad host: a splash loader, shown into the host's container.
 */
public abstract class UniAdCustomSplashLoader extends UniAdCustomBaseLoader {
    public abstract void show(ViewGroup adContainer);
}
