// Stand-in for the GDT SDK's splash ad: shows a solid placeholder in the container and counts down five seconds to dismissal.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class SplashAD {
    public final Activity activity;
    public final View skipContainer;
    public final String appId;
    public final String posId;
    public final SplashADListener listener;
    /**
     * Stored but unused here; GDT gives up the fetch with onNoAD when no ad arrives within this
     * many milliseconds.
     */
    public final int fetchDelay;
    public long millisLeft = 5000;
    public boolean dismissed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (millisLeft <= 0) {
                dismiss();
                return;
            }
            listener.onADTick(millisLeft);
            millisLeft -= 1000;
            handler.postDelayed(this, 1000);
        }
    };

    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipContainer = skipContainer;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(5004, "no ad fill"));
                    return;
                }
                View placeholder = new View(activity);
                placeholder.setBackgroundColor(Color.LTGRAY);
                placeholder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                container.addView(placeholder, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (skipContainer != null) {
                    skipContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handler.removeCallbacksAndMessages(null);
                            dismiss();
                        }
                    });
                }
                // Expiry is always half an hour from now here; GDT reports the loaded ad's own
                // expiry.
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADPresent();
                    }
                });
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADExposure();
                    }
                });
                handler.post(tick);
            }
        });
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }

    // The stand-in carries no extra data such as a click url.
    public Map<String, Object> getExt() {
        return null;
    }
}
