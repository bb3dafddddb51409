// Stand-in for the TopOn SDK's banner view (ATBannerView): a load fills it with a solid placeholder.
package a.d.a.b;

import a.d.c.c.k;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

public class b extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String unitId;
    private a_2 listener;
    private View placeholder;

    public b(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void b() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(unitId)) {
                    listener.onBannerFailed(new k("1001", "no fill: empty placement id"));
                    return;
                }
                if (placeholder == null) {
                    placeholder = new View(getContext());
                    placeholder.setBackgroundColor(Color.LTGRAY);
                    addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onBannerClicked(new a.d.c.c.a_2(unitId));
                            }
                        }
                    });
                }
                // Loaded and show fire at once, with no request and no visibility check, and no
                // auto-refresh is ever scheduled, so the refresh callbacks never fire in this
                // stub, unlike the real banner view.
                listener.onBannerLoaded();
                listener.onBannerShow(new a.d.c.c.a_2(unitId));
            }
        });
    }
}
