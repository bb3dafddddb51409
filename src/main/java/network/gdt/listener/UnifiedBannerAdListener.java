/*
 * Passes unified-banner events from the qq.e library on to the adapter's load and event listeners.
 * Receipt reports onAdsLoaded with an empty result array, and failure, exposure, close and click
 * map to onLoadError, onAdShown, onAdClosed and onAdClicked. Each is skipped when the checked
 * accessor yields null, and the leave-application and overlay callbacks do nothing.
 */
package network.gdt.listener;

import sdk.ad.core.api.AdResult;

import com.anythink.network.gdt.GDTATBannerAdapter;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

public final class UnifiedBannerAdListener implements UnifiedBannerADListener {

    public final GDTATBannerAdapter adapter;

    public UnifiedBannerAdListener(GDTATBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onADReceive() {
        if(GDTATBannerAdapter.m(adapter) != null) {
            GDTATBannerAdapter.n(adapter).onAdsLoaded(new AdResult[0]);
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
       // adapter.k is cleared before the failure is reported, so the field holds no view when the
       // error listener runs.
       adapter.k = null;
       if(GDTATBannerAdapter.k(adapter) != null) {
           GDTATBannerAdapter.l(adapter).onLoadError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
       }
    }

    @Override
    public final void onADExposure() {
        if(GDTATBannerAdapter.o(adapter) != null) {
            GDTATBannerAdapter.p(adapter).onAdShown();
        }
    }

    @Override
    public final void onADClosed() {
        if(GDTATBannerAdapter.q(adapter) != null) {
            GDTATBannerAdapter.r(adapter).onAdClosed();
        }
    }

    @Override
    public final void onADClicked() {
        if(GDTATBannerAdapter.s(adapter) != null) {
            GDTATBannerAdapter.t(adapter).onAdClicked();
        }
    }

    @Override
    public final void onADLeftApplication() {

    }

    @Override
    public final void onADOpenOverlay() {

    }

    @Override
    public final void onADCloseOverlay() {

    }
}
