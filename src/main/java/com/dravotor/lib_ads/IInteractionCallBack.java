/*
 * Interstitial events named by platform; OnShowFailed gets an empty platform when no placement
 * offers the type.
 */
package com.dravotor.lib_ads;

public interface IInteractionCallBack {
    void OnClick(String platform);

    void OnShow(String platform);

    void OnShowFailed(String platform);

    void OnClose(String platform);
}
