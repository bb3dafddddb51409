// Stand-in for the TopOn SDK's loaded native ad (NativeAd): a(view, renderer) renders, e(view) prepares clicks and impression.
package a.d.f.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.anythink.nativead.api.ATNativeAdView;

public class g {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final a.d.c.c.a_2 info;
    private final a.d.f.c.b.a_2 material = new a.d.f.c.b.a_2();
    private d listener;

    g(Context context, String placementId) {
        this.context = context;
        this.info = new a.d.c.c.a_2(placementId);
    }

    public void a(d listener) {
        this.listener = listener;
    }

    public void a(ATNativeAdView view, b<a.d.f.c.b.a_2> renderer) {
        // Always passes 0 as the network type, where the real ad passes the id of the network that
        // filled it.
        View adView = renderer.createView(context, 0);
        renderer.renderAdView(adView, material);
        view.removeAllViews();
        view.addView(adView);
    }

    public void e(final ATNativeAdView view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(view, info);
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdImpressed(view, info);
                }
            }
        });
    }
}
