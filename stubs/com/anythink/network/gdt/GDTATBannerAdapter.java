// Stand-in for TopOn's GDT banner adapter: holds the listeners the GDT banner listeners forward to.
package com.anythink.network.gdt;

import android.view.View;

import sdk.ad.core.api.AdEventListener;
import sdk.ad.core.api.AdLoadListener;

public class GDTATBannerAdapter {
    public AdLoadListener mLoadListener;
    public AdEventListener mEventListener;
    public View k;

    public static AdLoadListener a(GDTATBannerAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener b(GDTATBannerAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener c(GDTATBannerAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener d(GDTATBannerAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener k(GDTATBannerAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener l(GDTATBannerAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener m(GDTATBannerAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener n(GDTATBannerAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdEventListener e(GDTATBannerAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener f(GDTATBannerAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener g(GDTATBannerAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener h(GDTATBannerAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener i(GDTATBannerAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener j(GDTATBannerAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener o(GDTATBannerAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener p(GDTATBannerAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener q(GDTATBannerAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener r(GDTATBannerAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener s(GDTATBannerAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener t(GDTATBannerAdapter adapter) {
        return adapter.mEventListener;
    }
}
