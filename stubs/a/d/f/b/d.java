// Stand-in for the TopOn SDK's native ad event listener (ATNativeEventListener).
package a.d.f.b;

import com.anythink.nativead.api.ATNativeAdView;

public interface d {
    void onAdImpressed(ATNativeAdView view, a.d.c.c.a_2 adInfo);

    void onAdClicked(ATNativeAdView view, a.d.c.c.a_2 adInfo);

    void onAdVideoStart(ATNativeAdView view);

    void onAdVideoEnd(ATNativeAdView view);

    void onAdVideoProgress(ATNativeAdView view, int progress);
}
