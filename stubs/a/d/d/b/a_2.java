// Stand-in for the TopOn SDK's interstitial ad (ATInterstitial): a() is ready, c() loads, b(..) shows.
package a.d.d.b;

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

    public a_2(Context context, String placementId) {
        this.placementId = placementId;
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
                        listener.onInterstitialAdLoadFail(new k("1001", "no fill: empty placement id"));
                    }
                    return;
                }
                ready = true;
                if (listener != null) {
                    listener.onInterstitialAdLoaded();
                }
            }
        });
    }

    public boolean a() {
        return ready;
    }

    // Showing with no ready ad does nothing.
    public void b(Activity activity, String scenario) {
        if (!ready) {
            return;
        }
        ready = false;
        final a.d.c.c.a_2 info = new a.d.c.c.a_2(placementId);
        // The activity and scenario are ignored and nothing is displayed; show is followed at once
        // by close, unlike the real interstitial, which closes only when the user dismisses it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdShow(info);
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdClose(info);
                }
            }
        });
    }
}
