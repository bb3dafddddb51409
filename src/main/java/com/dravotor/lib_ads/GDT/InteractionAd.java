/*
 * Keeps one GDT unified interstitial ad in iad and shows it on request. loadInteractionAd destroys
 * any previous ad, creates a new one and starts loading it. When the show flag is set, the ad is
 * shown as soon as it is received. After each close a replacement loads without showing, so the
 * next showAd can show it directly instead of waiting for a load. Exposure, click, close and
 * no-fill go to the callback most recently passed to showAd.
 */
package com.dravotor.lib_ads.GDT;

import android.app.Activity;

import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IInteractionCallBack;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public final class InteractionAd {
    /**
     * Null means showAd must load before it can show; the field is cleared on no-fill and replaced
     * on every load.
     */
    public UnifiedInterstitialAD iad;
    public IInteractionCallBack mCallBack;

    public int getFeedAdCount() {
        return 1;
    }

    /**
     * Preload: the ad is loaded but not shown until showAd finds it in iad.
     */
    public void loadAd(Activity activity, String codeid, final int codeWidth, final int codeHeight) {
        loadInteractionAd(activity, codeid, codeWidth, codeHeight, false);
    }

    private void loadInteractionAd(Activity activity, String codeid, final int codeWidth, final int codeHeight, final boolean show) {
        // 创建插屏广告对象
        if (null != iad) {
            // The old ad is closed and destroyed before the new one is created, so at most one
            // interstitial object is held at a time.
            iad.close();
            iad.destroy();
            iad = null;
        }
        // The listener captures the activity, code id, size and show flag, and onADClosed reuses
        // them to load the replacement.
        iad = new UnifiedInterstitialAD(activity, codeid, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // 2: 视频类广告
                if (iad.getAdPatternType() == 2) {
                    iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {

                        }

                        @Override
                        public void onVideoLoading() {

                        }

                        @Override
                        public void onVideoReady(long l) {

                        }

                        @Override
                        public void onVideoStart() {

                        }

                        @Override
                        public void onVideoPause() {

                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onVideoError(AdError adError) {

                        }

                        @Override
                        public void onVideoPageOpen() {

                        }

                        @Override
                        public void onVideoPageClose() {

                        }
                    });
                }

                // Only loads started from showAd show on receive; preloads wait in iad.
                if (show) {
                    iad.show(activity);
                }
            }

            @Override
            public void onADExposure() {
                if (null != mCallBack) {
                    mCallBack.OnShow(AdType.GDT.value());
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // No-fill is reported as OnShowFailed for preloads as well. The failed ad is
                // dropped, so the next showAd loads a new one.
                iad = null;
                if (null != mCallBack) {
                    mCallBack.OnShowFailed(AdType.GDT.value());
                }
            }

            @Override
            public void onADClicked() {
                if (null != mCallBack) {
                    mCallBack.OnClick(AdType.GDT.value());
                }
            }

            @Override
            public void onADClosed() {
                // The replacement load starts before OnClose is reported, so when the caller
                // reacts, iad already holds a new ad that may still be loading.
                loadInteractionAd(activity, codeid, codeWidth, codeHeight, false);
                if (null != mCallBack) {
                    mCallBack.OnClose(AdType.GDT.value());
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onVideoCached() {

            }
        });
        // Must follow the assignment above because setVideoOption configures the iad field, and
        // both must happen before loadAD.
        setVideoOption();
        iad.loadAD();
    }

    private void setVideoOption() {
        /***
         * 设置视频广告的相关属性
         */
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true) //设置自动播放时是否静音
                .setAutoPlayPolicy(1) //设置自动播放的网络条件
                .setDetailPageMuted(false)//设置视频详情页的开始音频状态
                .build();

        iad.setVideoOption(videoOption);
        iad.setVideoPlayPolicy(1);//设置插屏视频广告的播放策略

    }

    /**
     * key serves as the code id only when a load is needed; a cached ad is shown as it is, even if
     * it was loaded for another code id. The callback is replaced on every call, so events from an
     * earlier ad reach the latest listener.
     */
    public void showAd(String key, Activity activity, final int codeWidth, final int codeHeight, IInteractionCallBack featureListener) {
        mCallBack = featureListener;
        // 展示插屏
        if (null == iad) {
            loadInteractionAd(activity, key, codeWidth, codeHeight, true);
        } else {
            iad.show(activity);
        }
    }
}
