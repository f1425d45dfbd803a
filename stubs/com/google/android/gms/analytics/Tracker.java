// Stand-in for Google Analytics' Tracker: remembers the screen name and sends each hit to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new TreeMap<>(hit);
        sent.put("&cd", screenName);
        Log.i("Tracker", "hit " + sent);
    }
}
