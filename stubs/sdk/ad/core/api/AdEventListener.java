// Stand-in for the TopOn SDK's event listener that a network adapter reports shown ads' events to.
package sdk.ad.core.api;

public interface AdEventListener {
    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onRewarded();

    void onVideoCompleted();
}
