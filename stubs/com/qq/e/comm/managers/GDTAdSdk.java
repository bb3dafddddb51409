// Stand-in for the GDT SDK's entry point: init only logs the app id.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
        // Only logs, unlike the real SDK, which initializes itself here.
        Log.i("GDTAdSdk", "init appId=" + appId);
    }
}
