// Stand-in for the GDT SDK's legacy interstitial ad: only destroy is used here.
package com.qq.e.ads.interstitial;

public class InterstitialAD {
    /**
     * Empty here, while the SDK releases the ad.
     */
    public void destroy() {
    }
}
