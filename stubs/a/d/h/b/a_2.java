// Stand-in for the TopOn SDK's reward video ad (ATRewardVideoAd): a() is ready, c() loads, a(Activity) shows.
package a.d.h.b;

import a.d.c.c.k;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class a_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private b listener;
    private boolean ready;
    public String userId;
    public String userData;

    public a_2(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a(String userId, String userData) {
        this.userId = userId;
        this.userData = userData;
    }

    public void a(b listener) {
        this.listener = listener;
    }

    public void c() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    ready = false;
                    if (listener != null) {
                        listener.onRewardedVideoAdFailed(new k("1001", "no fill: empty placement id"));
                    }
                    return;
                }
                ready = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean a() {
        return ready;
    }

    // Posts play start, reward, play end and close, one message each. Showing with no ready ad does nothing.
    public void a(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        final a.d.c.c.a_2 info = new a.d.c.c.a_2(placementId);
        // The activity is ignored and no video plays: start, reward, end and close arrive back to
        // back on the main thread, whereas the real ad plays full screen and grants the reward
        // only after the user watches.
        for (int i = 0; i < 4; i++) {
            final int step = i;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    switch (step) {
                        case 0: listener.onRewardedVideoAdPlayStart(info); break;
                        case 1: listener.onReward(info); break;
                        case 2: listener.onRewardedVideoAdPlayEnd(info); break;
                        default: listener.onRewardedVideoAdClosed(info); break;
                    }
                }
            });
        }
    }
}
