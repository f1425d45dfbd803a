package com.prisaro.android.prisaro;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The application: holds the one analytics tracker that every screen reports its views to.
 */
public class AnalyticsApplication extends Application {
    private Tracker tracker;

    /**
     * Made on the first call and shared afterwards.
     */
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }
}
