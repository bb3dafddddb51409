/*
 * Reward video events named by platform, from load to close; AdsControler calls onError with an
 * empty platform when nothing offers the type.
 */
package com.dravotor.lib_ads;

public interface IRewardVideoCallBack {
    void onLoadVideoDone(String platform);

    void onPlayStart(String platform);

    /**
     * The reward: the platforms report their reward event here.
     */
    void onPlayEnd(String platform);

    void onClick(String platform);

    void onClose(String platform);

    void onError(String platform, String msg);
}
