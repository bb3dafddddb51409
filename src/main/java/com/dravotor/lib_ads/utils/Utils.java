/*
 * Logging helper for the ad library: i writes info lines under the tag lib_ads, and Init stores a
 * context in a shared static field.
 */
package com.dravotor.lib_ads.utils;

import android.content.Context;
import android.util.Log;

public final class Utils {
    public static final String TAG = "lib_ads";

    public static Context mContext;

    public static void Init(Context context) {
        mContext = context;
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
