/*
 * Callback contract for delivering loaded native ads, or an error code and message.
 */
package network.gdt.listener;

import sdk.ad.nativead.custom.base.NativeAd;

public interface NativeAdLoadCallback {
    void notifyLoaded(NativeAd... nativeAd);

    void notifyError(String errorCode, String errorMsg);
}
