// Stand-in for the GDT SDK's reward video ad: fills a load unless the placement id is blank, and a show plays through to the reward and close.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    public final String posId;
    public final RewardVideoADListener listener;
    /**
     * Stored but unused here; GDT uses it for the video's sound.
     */
    public final boolean volumeOn;
    public boolean loaded;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onError(new AdError(5004, "no ad fill"));
                    return;
                }
                loaded = true;
                // Queued before onADLoad runs, so it comes ahead of a show started from there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoCached();
                    }
                });
                listener.onADLoad();
            }
        });
    }

    /**
     * Queues show, exposure, reward, completion and close back to back without playing anything;
     * GDT plays the video in its own activity and rewards after enough viewing.
     */
    public void showAD(Activity activity) {
        if (!loaded) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADExpose();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReward();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADClose();
            }
        });
    }
}
