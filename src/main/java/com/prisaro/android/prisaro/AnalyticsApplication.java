package com.prisaro.android.prisaro;

import android.app.Application;

import com.google.android.gms.analytics.h;

/**
 * The application: holds the one analytics tracker that every screen reports its views to.
 */
public class AnalyticsApplication extends Application {
    private h tracker;

    /**
     * Made on the first call and shared afterwards.
     */
    synchronized public h getTracker() {
        if (tracker == null) {
            tracker = new h();
        }
        return tracker;
    }
}
