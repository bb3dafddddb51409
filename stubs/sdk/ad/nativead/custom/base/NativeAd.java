// Stand-in for the TopOn SDK's custom native ad base class: a loaded native ad that reports its clicks.
package sdk.ad.nativead.custom.base;

import sdk.ad.core.api.AdEventListener;
import sdk.ad.core.api.AdResult;

public abstract class NativeAd extends AdResult {
    public AdEventListener eventListener;

    public final void notifyAdClicked() {
        if (eventListener != null) {
            eventListener.onAdClicked();
        }
    }
}
