/*
 * Passes rewarded-video events from the qq.e library on to the adapter's listeners and keeps
 * GDTATInitManager in step with the ad's lifetime. Loading the ad data and caching the video are
 * reported separately: onADLoad calls onDataLoaded, while onVideoCached marks adapter.j true and
 * reports onAdsLoaded. On caching, the adapter's tracking cache key and adapter.h go to the
 * manager's two-argument a method; on close, the same key alone goes to its one-argument a. Show,
 * reward, click, completion and error are forwarded only when the checked accessor is non-null.
 */
package network.gdt.listener;

import sdk.ad.core.api.AdResult;

import com.anythink.network.gdt.GDTATInitManager;
import com.anythink.network.gdt.GDTATRewardedVideoAdapter;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public final class RewardedVideoAdListener implements RewardVideoADListener {

    public final GDTATRewardedVideoAdapter adapter;

    public RewardedVideoAdListener(GDTATRewardedVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onADLoad() {
        if (GDTATRewardedVideoAdapter.c(adapter) != null) {
            GDTATRewardedVideoAdapter.d(adapter).onDataLoaded();
        }
    }

    @Override
    public final void onVideoCached() {
        adapter.j = true;
        if (GDTATRewardedVideoAdapter.e(adapter) != null) {
            GDTATRewardedVideoAdapter.f(adapter).onAdsLoaded(new AdResult[0]);
        }

        // This runs after the load callback and swallows any exception, so a failure while reading
        // the tracking info cannot block the success that was already reported.
        try {
            GDTATInitManager.getInstance().a(adapter.getTrackingInfo().getAdCacheKey(), adapter.h);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onADShow() {
        if (GDTATRewardedVideoAdapter.g(adapter) != null) {
            GDTATRewardedVideoAdapter.h(adapter).onAdShown();
        }
    }

    @Override
    public final void onADExpose() {
    }

    @Override
    public final void onReward() {
        if (GDTATRewardedVideoAdapter.i(adapter) != null) {
            GDTATRewardedVideoAdapter.j(adapter).onRewarded();
        }
    }

    @Override
    public final void onADClick() {
        if (GDTATRewardedVideoAdapter.k(adapter) != null) {
            GDTATRewardedVideoAdapter.l(adapter).onAdClicked();
        }
    }

    @Override
    public final void onVideoComplete() {
        if (GDTATRewardedVideoAdapter.m(adapter) != null) {
            GDTATRewardedVideoAdapter.n(adapter).onVideoCompleted();
        }
    }

    @Override
    public final void onADClose() {
        if (GDTATRewardedVideoAdapter.o(adapter) != null) {
            GDTATRewardedVideoAdapter.p(adapter).onAdClosed();
        }

        try {
            GDTATInitManager.getInstance().a(adapter.getTrackingInfo().getAdCacheKey());
        } catch (Exception e) {
        }
    }

    @Override
    public final void onError(AdError adError) {
        if(GDTATRewardedVideoAdapter.q(adapter) != null) {
            GDTATRewardedVideoAdapter.r(adapter).onLoadError(adError.getErrorCode() + "", adError.getErrorMsg());
        }
    }
}
