/*
 * Passes unified-interstitial events from the qq.e library on to the adapter's listeners, tracking
 * a received-ad flag and the ad's entry in GDTATInitManager. Receipt sets adapter.l true, reports
 * success, then registers the tracking cache key with adapter.i through the manager's two-argument
 * a. Closing sets adapter.l false, reports the close, destroys adapter.i and passes the key to the
 * one-argument a. Failure, opening and click are forwarded when the checked accessor is non-null;
 * exposure, leave-application and video-cached are ignored.
 */
package network.gdt.listener;

import sdk.ad.core.api.AdResult;

import com.anythink.network.gdt.GDTATInitManager;
import com.anythink.network.gdt.GDTATInterstitialAdapter;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public final class UnifiedInterstitialAdListener implements UnifiedInterstitialADListener {

    public final GDTATInterstitialAdapter adapter;

    public UnifiedInterstitialAdListener(GDTATInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onADReceive() {
        adapter.l = true;
        if(GDTATInterstitialAdapter.k(adapter) != null) {
            GDTATInterstitialAdapter.l(adapter).onAdsLoaded(new AdResult[0]);
        }

        // Any exception here is dropped after the success callback has already fired, so a
        // registration problem never turns into a load error.
        try {
            GDTATInitManager.getInstance().a(adapter.getTrackingInfo().getAdCacheKey(), adapter.i);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        if(GDTATInterstitialAdapter.m(adapter) != null) {
            GDTATInterstitialAdapter.n(adapter).onLoadError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
        }
    }

    @Override
    public final void onADOpened() {
        if(GDTATInterstitialAdapter.o(adapter) != null) {
            GDTATInterstitialAdapter.p(adapter).onAdShown();
        }
    }

    @Override
    public final void onADExposure() {

    }

    @Override
    public final void onADClicked() {
        if(GDTATInterstitialAdapter.q(adapter) != null) {
            GDTATInterstitialAdapter.r(adapter).onAdClicked();
        }
    }

    @Override
    public final void onADLeftApplication() {

    }

    @Override
    public final void onADClosed() {
        adapter.l = false;
        if(GDTATInterstitialAdapter.s(adapter) != null) {
            GDTATInterstitialAdapter.t(adapter).onAdClosed();
        }

        UnifiedInterstitialAD unifiedInterstitialAD = adapter.i;
        if(unifiedInterstitialAD != null) {
            // The ad is destroyed only after listeners have been told of the close; a null field
            // skips the release.
            unifiedInterstitialAD.destroy();
        }

        try {
            GDTATInitManager.getInstance().a(adapter.getTrackingInfo().getAdCacheKey());
        } catch (Exception e) {
        }
    }

    @Override
    public final void onVideoCached() {

    }
}
