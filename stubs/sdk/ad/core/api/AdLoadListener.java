// Stand-in for the TopOn SDK's load listener that a network adapter reports its loads to.
package sdk.ad.core.api;

public interface AdLoadListener {
    void onDataLoaded();

    void onAdsLoaded(AdResult... results);

    void onLoadError(String errorCode, String errorMsg);
}
