// Stand-in for the GDT SDK's native express ad view: a solid placeholder that renders, reports one exposure once on screen, and forwards clicks.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public final NativeExpressAD.NativeExpressADListener listener;
    public NativeExpressMediaListener mediaListener;
    public boolean rendered;
    public boolean exposed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener adListener) {
        super(context);
        listener = adListener;
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked(NativeExpressADView.this);
            }
        });
    }

    /**
     * Always a new image-type AdData; the real view returns the loaded ad's data, which can be a
     * video ad.
     */
    public AdData getBoundData() {
        return new AdData();
    }

    /**
     * Stored, but nothing here calls it; GDT reports a video ad's playback events through it.
     */
    public void setMediaListener(NativeExpressMediaListener l) {
        mediaListener = l;
    }

    // The stand-in serves image ads only, so there is no video to preload.
    public void preloadVideo() {
    }

    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                rendered = true;
                listener.onRenderSuccess(NativeExpressADView.this);
                exposeIfShown();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        exposeIfShown();
    }

    private void exposeIfShown() {
        if (!rendered || exposed || !isAttachedToWindow()) {
            return;
        }
        exposed = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADExposure(NativeExpressADView.this);
            }
        });
    }

    public static class AdData {
        // 1: image ad, 2: video ad.
        public int getAdPatternType() {
            return 1;
        }
    }
}
