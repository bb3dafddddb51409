// Stand-in for the TopOn SDK's splash listener (ATSplashAdListener).
package a.d.i.b;

import a.d.c.c.k;

public interface b {
    void onAdLoaded();

    void onAdShow(a.d.c.c.a_2 adInfo);

    void onNoAdError(k adError);

    void onAdClick(a.d.c.c.a_2 adInfo);

    void onAdDismiss(a.d.c.c.a_2 adInfo);
}
