// Stand-in for the TopOn SDK's native load listener (ATNativeNetworkListener).
package a.d.f.b;

import a.d.c.c.k;

public interface e {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(k adError);
}
