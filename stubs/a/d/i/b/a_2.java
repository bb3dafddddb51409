// Stand-in for the TopOn SDK's splash ad (ATSplashAd): the constructor loads and shows into the container; a() destroys.
package a.d.i.b;

import a.d.c.c.k;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class a_2 {
    public static final long COUNTDOWN_MS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public a_2(final Context context, final ViewGroup container, final String placementId, final b listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onNoAdError(new k("1001", "no fill: empty placement id"));
                    return;
                }
                final a.d.c.c.a_2 info = new a.d.c.c.a_2(placementId);
                View placeholder = new View(context);
                placeholder.setBackgroundColor(Color.LTGRAY);
                placeholder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick(info);
                    }
                });
                container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onAdLoaded();
                listener.onAdShow(info);
                // Dismiss always comes 5000 ms after show, and the placeholder has no skip
                // control, unlike a real splash ad, which the user can skip.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismiss(info);
                    }
                }, COUNTDOWN_MS);
            }
        });
    }

    public void a() {
        handler.removeCallbacksAndMessages(null);
    }
}
