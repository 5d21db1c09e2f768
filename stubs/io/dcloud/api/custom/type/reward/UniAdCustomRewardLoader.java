package io.dcloud.api.custom.type.reward;

import android.app.Activity;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

/**
 * Stand-in for the uni-ad host: a rewarded video loader, shown on the host's activity.
 */
public abstract class UniAdCustomRewardLoader extends UniAdCustomBaseLoader {
    public abstract void show(Activity activity);
}
