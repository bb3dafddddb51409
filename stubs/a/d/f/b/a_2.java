// Stand-in for the TopOn SDK's native ad loader (ATNative): b() loads, a() hands over the loaded ad.
package a.d.f.b;

import a.d.c.c.k;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

public class a_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final e listener;
    private g loaded;
    public Map<String, Object> localExtra;

    public a_2(Context context, String placementId, e listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void a(Map<String, Object> localExtra) {
        // Stored only, since nothing in this stub reads localExtra, while the real loader passes
        // it on to the ad networks, for example as the requested ad size.
        this.localExtra = localExtra;
    }

    public void b() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onNativeAdLoadFail(new k("1001", "no fill: empty placement id"));
                    return;
                }
                loaded = new g(context, placementId);
                listener.onNativeAdLoaded();
            }
        });
    }

    public g a() {
        g ad = loaded;
        loaded = null;
        return ad;
    }
}
