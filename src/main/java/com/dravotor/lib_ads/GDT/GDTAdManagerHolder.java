/*
 * Starts the GDT SDK once per process and remembers the app id it was started with; get and
 * GetAppId serve readers after that.
 */
package com.dravotor.lib_ads.GDT;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GDTAdManagerHolder {
    public static boolean sInit;

    public static GDTAdManagerHolder mInstance;

    public String mAppId;

    /**
     * Only the first call does anything. Later calls with a different id are ignored.
     */
    public static void init(Context context, String appId) {
        if (!sInit) {
            GDTAdSdk.init(context, appId);
            mInstance = new GDTAdManagerHolder();
            mInstance.mAppId = appId;
            // sInit is set last, so if GDTAdSdk.init throws, the next call tries again.
            sInit = true;
        }
    }

    /**
     * This throws until init has run once.
     */
    public static GDTAdManagerHolder get() {
        if (!sInit) {
            throw new RuntimeException("GDTAdSdk is not init, please check.");
        }
        return mInstance;
    }

    public String GetAppId() {
        return mAppId;
    }
}
