// Stand-in for the TopOn SDK's interstitial listener (ATInterstitialListener).
package a.d.d.b;

import a.d.c.c.k;

public interface b {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(k adError);

    void onInterstitialAdClicked(a.d.c.c.a_2 adInfo);

    void onInterstitialAdShow(a.d.c.c.a_2 adInfo);

    void onInterstitialAdClose(a.d.c.c.a_2 adInfo);

    void onInterstitialAdVideoStart(a.d.c.c.a_2 adInfo);

    void onInterstitialAdVideoEnd(a.d.c.c.a_2 adInfo);

    void onInterstitialAdVideoError(k adError);
}
