/*
 * Loads and displays one GDT native express ad inside a caller-supplied FrameLayout, and keeps the
 * last rendered view in mCurAdView so later shows can reuse it. Each load builds a fresh
 * NativeExpressAD whose AdListener remembers the target container and whether to attach the view
 * once rendering succeeds. showAd either loads an ad that is displayed when it renders, or
 * reattaches the cached view and, if at least __intervalTime has passed since the last render,
 * loads the next ad in the background. closeAd sets isClosed, so a render that finishes afterwards
 * is not attached. Render, exposure and click events go to the IFeedCallBack given to showAd.
 */
package com.dravotor.lib_ads.GDT;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IFeedCallBack;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.Date;
import java.util.List;

public final class FeedAd{
    public Context mContext;
    public NativeExpressAD nativeExpressAD;
    public IFeedCallBack mCallBack;
    public String _appId;
    public View mCurAdView;

    /**
     * Minimum gap, in milliseconds, between the last successful render and a background reload in
     * showAd.
     */
    public final long __intervalTime = 1000l;
    /**
     * Wall-clock time of the most recent onRenderSuccess, counting preloads as well as shown
     * loads.
     */
    public long mLastTime;
    public String mCodeId;
    public String mKeyStr;
    public boolean isClosed;
    public FeedAd() {
        _appId = GDTAdManagerHolder.get().GetAppId();
    }

    private ADSize getADSize(int codeWidth, int codeHeight){
        return new ADSize(codeWidth,codeHeight);
    }

    /**
     * Each call replaces nativeExpressAD with a new instance bound to its own AdListener, so the
     * container and show flag travel with the request instead of through shared fields; loadAD(1)
     * asks for one ad.
     */
    private void loadExpressDrawNativeAd(Context context, FrameLayout layout, String codeid, int codeWidth, int codeHeight, boolean show) {
        nativeExpressAD = new NativeExpressAD(context, getADSize(codeWidth, codeHeight), codeid, new AdListener(layout, show));
        VideoOption.Builder b = new VideoOption.Builder();
        b.setAutoPlayMuted(true);
        VideoOption option = b.build();
        nativeExpressAD.setVideoOption(option);
        nativeExpressAD.setVideoPlayPolicy(1);
        nativeExpressAD.loadAD(1);
    }

    public int getFeedAdCount() {
        return 0;
    }

    /**
     * Preload path: there is no container and show is false, so a successful render only caches
     * the view in mCurAdView for the next showAd.
     */
    public void loadAd(Context context, String codeid, int codeWidth, int codeHeight) {
        mContext = context;
        mCodeId = codeid;
        loadExpressDrawNativeAd(context, null, codeid, codeWidth, codeHeight, false);
    }

    public void showAd(String codeid, Context ctx, FrameLayout layout, int codeWidth, int codeHeight, IFeedCallBack featureListener) {
        mCallBack = featureListener;
        mCodeId = codeid;
        isClosed = false;
        // With nothing cached yet, onRenderSuccess attaches the ad once it renders, unless closeAd
        // runs first.
        if (null == mCurAdView) {
            loadExpressDrawNativeAd(ctx, layout, codeid, codeWidth, codeHeight, true);
        } else {
            // A View can have only one parent, and addView throws if it already has one, so the
            // cached view is first detached from wherever it was shown before.
            ViewGroup vp = (ViewGroup) mCurAdView.getParent();
            if (null != vp) {
                vp.removeView(mCurAdView);
            }
            layout.removeAllViews();
            layout.addView(mCurAdView);
            long c = new Date().getTime();
            // 距上次渲染超过间隔时间则预加载下一条广告
            if (c - mLastTime >= __intervalTime) {
                // Example: with the last render at 5000 ms and now at 5800 ms the gap is 800,
                // below 1000, so nothing reloads. At 6200 ms the gap is 1200, so a new ad is
                // requested with show false; it replaces mCurAdView when it renders, while the
                // current view stays in the layout.
                loadExpressDrawNativeAd(ctx, layout, codeid, codeWidth, codeHeight, false);
            }
        }
    }

    /**
     * The key is only stored and passed to OnClose; the view stays in its container, and isClosed
     * stops a pending render with show true from attaching.
     */
    public void closeAd(String key) {
        mKeyStr = key;
        if (null != mCallBack) {
            mCallBack.OnClose(AdType.GDT.value(), mKeyStr);
        }
        isClosed = true;
    }


    /**
     * Attached only to video ads in onADLoaded; every callback is empty, so video progress is not
     * reported.
     */
    public NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

        }
        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
        }
    };

    /**
     * One listener per load request; mShowByEnd decides whether a successful render puts the view
     * into mExpressContainer.
     */
    public class AdListener implements NativeExpressAD.NativeExpressADListener {
        public FrameLayout mExpressContainer;
        public boolean mShowByEnd;
        public AdListener(FrameLayout layout,boolean b) {
            mExpressContainer = layout;
            mShowByEnd = b;
        }
        @Override
        public void onNoAD(AdError error) {

        }

        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            for (NativeExpressADView ad : adList) {
                if (null != ad) {
                    // 2: 视频类广告
                    if (ad.getBoundData().getAdPatternType() == 2) {
                        ad.setMediaListener(mediaListener);
                        ad.preloadVideo();
                    }
                    // render() is what leads to onRenderSuccess or onRenderFail; loading alone
                    // neither caches nor shows anything.
                    ad.render();
                }
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView ad) {
            // The timestamp and the cache are updated for preloads too, which resets the interval
            // checked in showAd.
            mLastTime = new Date().getTime();
            mCurAdView = ad;
            // All three conditions must hold; a preload, a close after the request or a missing
            // container leaves the view cached but not attached.
            if(mShowByEnd && !isClosed && mExpressContainer != null) {
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(mCurAdView);
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView ad) {
            // mCallBack stays null until the first showAd, so a render failure from an earlier
            // loadAd preload is not reported.
            if (null != mCallBack) {
                mCallBack.OnShowFailed(AdType.GDT.value());
            }
        }

        @Override
        public void onADExposure(NativeExpressADView ad) {
            if (null != mCallBack) {
                mCallBack.OnShow(AdType.GDT.value());
            }
        }

        @Override
        public void onADClicked(NativeExpressADView ad) {
            if (null != mCallBack) {
                mCallBack.OnClick(AdType.GDT.value());
            }
        }

        @Override
        public void onADClosed(NativeExpressADView ad) {

        }

        @Override
        public void onADLeftApplication(NativeExpressADView ad) {

        }

        @Override
        public void onADOpenOverlay(NativeExpressADView ad) {

        }

        @Override
        public void onADCloseOverlay(NativeExpressADView ad) {

        }
    }
}
