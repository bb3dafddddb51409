// Stand-in for the TopOn SDK's reward video listener (ATRewardVideoListener).
package a.d.h.b;

import a.d.c.c.k;

public interface b {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdPlayStart(a.d.c.c.a_2 adInfo);

    void onRewardedVideoAdPlayEnd(a.d.c.c.a_2 adInfo);

    void onRewardedVideoAdPlayFailed(k adError, a.d.c.c.a_2 adInfo);

    void onRewardedVideoAdClosed(a.d.c.c.a_2 adInfo);

    void onRewardedVideoAdPlayClicked(a.d.c.c.a_2 adInfo);

    void onReward(a.d.c.c.a_2 adInfo);

    void onRewardedVideoAdFailed(k adError);
}
