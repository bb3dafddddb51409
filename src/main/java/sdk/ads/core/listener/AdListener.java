/*
 * Set through AdController.setListener; for a reward show, onAdResult is called before that show's
 * OnClose.
 */
package sdk.ads.core.listener;

/**
 * What AdController reports, each named by the ad name or type it was asked for.
 */
public interface AdListener {
    void OnClose(String adtype);

    void onAdResult(boolean success, String adtype);

    void onAdClicked(String adtype);
}
