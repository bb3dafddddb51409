/*
 * Passes interstitial events from the qq.e library on to the adapter's listeners and keeps a
 * received-ad flag in adapter.l: receipt sets it true and closing sets it false. Load success,
 * load failure, opening, click and close are each forwarded only when the checked accessor is
 * non-null. Exposure and leave-application are ignored.
 */
package network.gdt.listener;

import sdk.ad.core.api.AdResult;

import com.anythink.network.gdt.GDTATInterstitialAdapter;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.comm.util.AdError;

public final class InterstitialAdListener implements InterstitialADListener {

    public final GDTATInterstitialAdapter adapter;

    public InterstitialAdListener(GDTATInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onADReceive() {
        // The flag is set before the success callback, so a listener that reacts at once already
        // sees it as true.
        adapter.l = true;
        if(GDTATInterstitialAdapter.a(adapter) != null) {
            GDTATInterstitialAdapter.b(adapter).onAdsLoaded(new AdResult[0]);
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        if(GDTATInterstitialAdapter.c(adapter) != null) {
            GDTATInterstitialAdapter.d(adapter).onLoadError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
        }
    }

    @Override
    public final void onADOpened() {
        if(GDTATInterstitialAdapter.e(adapter) != null) {
            GDTATInterstitialAdapter.f(adapter).onAdShown();
        }
    }

    @Override
    public final void onADExposure() {

    }

    @Override
    public final void onADClicked() {
        if(GDTATInterstitialAdapter.g(adapter) != null) {
            GDTATInterstitialAdapter.h(adapter).onAdClicked();
        }
    }

    @Override
    public final void onADLeftApplication() {

    }

    @Override
    public final void onADClosed() {
        adapter.l = false;
        if(GDTATInterstitialAdapter.i(adapter) != null) {
            GDTATInterstitialAdapter.j(adapter).onAdClosed();
        }

        // The adapter's InterstitialAD is destroyed only after the close has been reported; a null
        // field means there is nothing to release.
        InterstitialAD interstitialAD = adapter.h;
        if(interstitialAD != null) {
            interstitialAD.destroy();
        }
    }
}
