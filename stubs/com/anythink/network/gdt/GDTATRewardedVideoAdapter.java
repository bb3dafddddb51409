// Stand-in for TopOn's GDT reward video adapter: holds the ad, state and listeners the GDT reward listener uses.
package com.anythink.network.gdt;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import sdk.ad.core.api.AdEventListener;
import sdk.ad.core.api.AdLoadListener;

public class GDTATRewardedVideoAdapter {
    public AdLoadListener mLoadListener;
    public AdEventListener mEventListener;
    public final TrackingInfo trackingInfo = new TrackingInfo();
    public boolean j;
    public RewardVideoAD h;

    public static AdLoadListener c(GDTATRewardedVideoAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener d(GDTATRewardedVideoAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener e(GDTATRewardedVideoAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener f(GDTATRewardedVideoAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener q(GDTATRewardedVideoAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdLoadListener r(GDTATRewardedVideoAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static AdEventListener g(GDTATRewardedVideoAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener h(GDTATRewardedVideoAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener i(GDTATRewardedVideoAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener j(GDTATRewardedVideoAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener k(GDTATRewardedVideoAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener l(GDTATRewardedVideoAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener m(GDTATRewardedVideoAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener n(GDTATRewardedVideoAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener o(GDTATRewardedVideoAdapter adapter) {
        return adapter.mEventListener;
    }

    public static AdEventListener p(GDTATRewardedVideoAdapter adapter) {
        return adapter.mEventListener;
    }

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }
}
