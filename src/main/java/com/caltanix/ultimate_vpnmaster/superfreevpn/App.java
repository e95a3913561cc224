/*
 * Keeps the running Application in a static field so code with no Context can reach it, and builds
 * the analytics tracker from the tracking-ID string resource the first time it is asked for.
 */
package com.caltanix.ultimate_vpnmaster.superfreevpn;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Keeps the application for the static helpers in util, and makes the analytics tracker.
 */
public class App extends Application {
    private static App instance;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any screen, so activities find the field set;
        // getInstance returns null before this line.
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Synchronized so that two threads asking first still share one tracker.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        }
        return mTracker;
    }
}
