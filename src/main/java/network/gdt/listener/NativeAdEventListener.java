/*
 * Forwards only click events from a native ad to the wrapping GDTATNativeAd through
 * notifyAdClicked. Exposure, error and status-change callbacks are accepted and ignored.
 */
package network.gdt.listener;

import com.anythink.network.gdt.GDTATNativeAd;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

public final class NativeAdEventListener implements NativeADEventListener {

    public final GDTATNativeAd nativeAd;

    public NativeAdEventListener(GDTATNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onADExposed() {
    }

    @Override
    public final void onADClicked() {
        nativeAd.notifyAdClicked();
    }

    @Override
    public final void onADError(AdError adError) {

    }

    @Override
    public final void onADStatusChanged() {

    }
}
