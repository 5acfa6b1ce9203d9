package com.dorviria.camera.common.stats;

import android.content.Context;
import android.util.Log;

/**
 * Writes page views and events to the Android log under one tag.
 */
public class StatsLogger {
    private static final String TAG = "StatsLogger";

    public static void logPageShow(Context context, String page) {
        Log.i(TAG, "page_show " + page);
    }

    public static void logEvent(Context context, String event) {
        Log.i(TAG, "event " + event);
    }
}
