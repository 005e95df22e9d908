/*
 * Counts started activities across the app to detect when it moves to the foreground or the
 * background. init registers one instance with the Application; after that, get returns it and
 * listeners can be added. onActivityStarted and onActivityStopped move the shared counter and
 * notify every listener only on the 0 to 1 and 1 to 0 steps.
 */
package com.prireza.kindergartenfamily.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the app comes to the foreground (the first started activity) and when
 * it goes to the background (the last started activity stops).
 */
public class ForegroundCallback implements Application.ActivityLifecycleCallbacks {

    private static ForegroundCallback sInstance;

    private List<onBecameListener> mListeners = new ArrayList<>();

    private int mStarted;

    /**
     * Must run before get is used, since get returns null until then. Calling init again replaces
     * the stored instance.
     */
    public static ForegroundCallback init(Application application) {
        sInstance = new ForegroundCallback();
        application.registerActivityLifecycleCallbacks(sInstance);
        return sInstance;
    }

    public static ForegroundCallback get() {
        return sInstance;
    }

    public void addListener(onBecameListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count, so going from 0 to 1 means the app just
        // became visible. When switching activities, the new one starts before the old one stops,
        // so the count stays above 0.
        if (mStarted++ == 0) {
            for (onBecameListener listener : mListeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement compares the new count, so listeners hear of the background only when
        // the last started activity stops.
        if (--mStarted == 0) {
            for (onBecameListener listener : mListeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface onBecameListener {
        void onBecameForeground();

        void onBecameBackground();
    }
}
