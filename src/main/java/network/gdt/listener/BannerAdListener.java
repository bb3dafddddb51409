/*
 * Passes banner-view callbacks from the qq.e ad library on to the adapter's load and event
 * listeners. A received ad stores the banner view on the adapter. Load success, load failure,
 * exposure, close and click are each passed to a listener reached through the adapter's static
 * accessors. Each of these is skipped when the checked accessor yields null, and the
 * leave-application and overlay callbacks do nothing.
 */
package network.gdt.listener;

import sdk.ad.core.api.AdResult;

import com.anythink.network.gdt.GDTATBannerAdapter;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

public final class BannerAdListener implements BannerADListener {

    public final GDTATBannerAdapter adapter;

    public final BannerView bannerView;

    public BannerAdListener(GDTATBannerAdapter adapter, BannerView bannerView) {
        this.adapter = adapter;
        this.bannerView = bannerView;
    }

    @Override
    public final void onADReceiv() {
        if(GDTATBannerAdapter.c(adapter) != null) {
            // The view is saved in adapter.k before load success is announced, so the field is
            // already set when the load listener runs.
            adapter.k = bannerView;

            GDTATBannerAdapter.d(adapter).onAdsLoaded(new AdResult[0]);
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
       if(GDTATBannerAdapter.a(adapter) != null) {
           // The integer error code is turned into text, so code 12 is passed as "12" along with
           // the message.
           GDTATBannerAdapter.b(adapter).onLoadError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
       }
    }

    @Override
    public final void onADExposure() {
        if(GDTATBannerAdapter.e(adapter) != null) {
            GDTATBannerAdapter.f(adapter).onAdShown();
        }
    }

    @Override
    public final void onADClosed() {
        if(GDTATBannerAdapter.g(adapter) != null) {
            GDTATBannerAdapter.h(adapter).onAdClosed();
        }
    }

    @Override
    public final void onADClicked() {
        if(GDTATBannerAdapter.i(adapter) != null) {
            GDTATBannerAdapter.j(adapter).onAdClicked();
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
