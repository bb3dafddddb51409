// Stand-in for TopOn's GDT native adapter: holds the settings and listeners the GDT native listeners use.
package com.anythink.network.gdt;

import sdk.ad.core.api.AdEventListener;
import sdk.ad.core.api.AdLoadListener;

public class GDTATAdapter {
    public AdLoadListener mLoadListener;
    public AdEventListener mEventListener;
    public int m;
    public int n;
    public boolean o;

    public static AdLoadListener a(GDTATAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener b(GDTATAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener c(GDTATAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener d(GDTATAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener e(GDTATAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener f(GDTATAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener g(GDTATAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener h(GDTATAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener i(GDTATAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener j(GDTATAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener k(GDTATAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener l(GDTATAdapter adapter) {
        return adapter.mLoadListener;
    }
}
