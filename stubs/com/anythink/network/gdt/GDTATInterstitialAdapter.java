// Stand-in for TopOn's GDT interstitial adapter: holds the ads, state and listeners the GDT interstitial listeners use.
package com.anythink.network.gdt;

import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import sdk.ad.core.api.AdEventListener;
import sdk.ad.core.api.AdLoadListener;

public class GDTATInterstitialAdapter {
    public AdLoadListener mLoadListener;
    public AdEventListener mEventListener;
    public final TrackingInfo trackingInfo = new TrackingInfo();
    public boolean l;
    public InterstitialAD h;
    public UnifiedInterstitialAD i;

    public static AdLoadListener a(GDTATInterstitialAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener b(GDTATInterstitialAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener c(GDTATInterstitialAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener d(GDTATInterstitialAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener k(GDTATInterstitialAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener l(GDTATInterstitialAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener m(GDTATInterstitialAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener n(GDTATInterstitialAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdEventListener e(GDTATInterstitialAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener f(GDTATInterstitialAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener g(GDTATInterstitialAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener h(GDTATInterstitialAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener i(GDTATInterstitialAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener j(GDTATInterstitialAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener o(GDTATInterstitialAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener p(GDTATInterstitialAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener q(GDTATInterstitialAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener r(GDTATInterstitialAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener s(GDTATInterstitialAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener t(GDTATInterstitialAdapter adapter) {
        return adapter.mEventListener;
    }

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }
}
