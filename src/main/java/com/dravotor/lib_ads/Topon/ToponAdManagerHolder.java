/*
 * Performs one-time setup for the whole process: the first doInit or init passes context, id and
 * token to i.a and creates the singleton, and later calls do nothing. get throws until that setup
 * has happened.
 */
package com.dravotor.lib_ads.Topon;

import a.d.c.c.i;

import android.content.Context;

public final class ToponAdManagerHolder {
    public static boolean sInit;

    public static ToponAdManagerHolder mInstance;

    public static void doInit(Context context, String id, String token) {
        if (!sInit) {
            i.a(context, id, token);
            if (mInstance == null) {
                mInstance = new ToponAdManagerHolder();

            }
            sInit = true;
        }
    }

    public static ToponAdManagerHolder get() {
        if (!sInit) {
            throw new RuntimeException("ToponAdSdk is not init, please check.");
        }
        return mInstance;
    }


    public static void init(Context context, String id, String token) {
        doInit(context, id, token);
    }
}
