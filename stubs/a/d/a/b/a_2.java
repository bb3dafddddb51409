// Stand-in for the TopOn SDK's banner listener (ATBannerListener).
package a.d.a.b;

import a.d.c.c.k;

public interface a_2 {
    void onBannerLoaded();

    void onBannerFailed(k adError);

    void onBannerClicked(a.d.c.c.a_2 adInfo);

    void onBannerShow(a.d.c.c.a_2 adInfo);

    void onBannerClose(a.d.c.c.a_2 adInfo);

    void onBannerAutoRefreshed(a.d.c.c.a_2 adInfo);

    void onBannerAutoRefreshFail(k adError);
}
