// Stand-in for the GDT SDK's unified interstitial ad: fills a load unless the placement id is blank, and a show opens, exposes and closes.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    public final String posId;
    public final UnifiedInterstitialADListener listener;
    public UnifiedInterstitialMediaListener mediaListener;
    public VideoOption videoOption;
    public int videoPlayPolicy;
    public boolean loaded;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * No request is made, so any non-empty posId fills, unlike the GDT SDK, which loads over the
     * network and can fail for other reasons.
     */
    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(5004, "no ad fill"));
                    return;
                }
                loaded = true;
                // Queued before onADReceive runs, so it comes ahead of a show started from there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoCached();
                    }
                });
                listener.onADReceive();
            }
        });
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADExposure();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADClosed();
            }
        });
    }

    // Nothing stays on screen in the stand-in, so there is nothing to close.
    public void close() {
    }

    public void destroy() {
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }

    // 1: image ad, 2: video ad.
    public int getAdPatternType() {
        // This value is fixed here, while the SDK reports the type of the ad it loaded.
        return 1;
    }

    /**
     * Nothing here ever calls this listener, so it gets no video events.
     */
    public void setMediaListener(UnifiedInterstitialMediaListener l) {
        mediaListener = l;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setVideoPlayPolicy(int policy) {
        videoPlayPolicy = policy;
    }
}
