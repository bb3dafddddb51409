/*
 * Loads a native ad, renders it into an ATNativeAdView through NativeAdRender, and keeps the
 * result in mCurAdView until something displays it. loadExpressDrawNativeAd creates the request in
 * mCurAd. Its load callback reads the ad back, wires impression and click to mCallBack, renders,
 * and attaches the view only when showNow is set. showAd displays an already rendered view at once
 * and starts loading the next one; with nothing rendered it loads and attaches on arrival. loadAd
 * preloads without a container, and closeAd empties the container that showAd last used.
 */
package com.dravotor.lib_ads.Topon;

import a.d.c.c.k;
import a.d.f.b.a_2;
import a.d.f.b.b;
import a.d.f.b.d;
import a.d.f.b.e;
import a.d.f.b.g;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IFeedCallBack;
import com.dravotor.lib_ads.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FeedAd {
    public Context mContext;
    public FrameLayout mExpressContainer;
    public IFeedCallBack mCallBack;
    public final long __intervalTime = 1000;
    public long mLastTime;
    public String mKeyStr;
    public String mCodeId;
    public boolean isClosed;
    /**
     * This holds the most recent loaded ad and is replaced on each successful load.
     */
    public g mNativeAd;
    public int mWidth;
    public int mHeight;
    public Activity mActivity;
    /**
     * The load callback reads its result through this field, not a captured local, so it uses
     * whichever request was started last.
     */
    public a_2 mCurAd;
    /**
     * This is null before the first successful render and after a render throws; showAd uses it to
     * choose between showing now and loading first.
     */
    public ATNativeAdView mCurAdView;
    /**
     * Renders into one inflated item layout, filling it with either the ad's media view or an
     * image plus title and description. A new renderer is built for every load, so its cached
     * layout lasts only for that load. mWidth is in pixels and sizes the image.
     */
    public class NativeAdRender implements b<a.d.f.c.b.a_2> {

        public int mNetworkType;

        public View mDevelopView;

        public int mWidth;

        public Context mContext;

        public NativeAdRender(Context context, int width) {
            mContext = context;
            mWidth = width;
        }
        @Override
        public View createView(final Context context, int networkType) {
            // 1.创建自渲染布局
            if (mDevelopView == null) {
                // The layout is inflated with a null root, so it has no parent until the SDK
                // places it; later createView calls return this same view.
                mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_item_tmp, null);
            }
            mNetworkType = networkType;
            // Detaching the cached view first lets it be returned again without the exception for
            // adding a child that already has a parent.
            if (mDevelopView.getParent() != null) {
                ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
            }
            return mDevelopView;
        }
        /**
         * After each render this holds only the root view, making the whole item the click area.
         */
        public List<View> mClickView = new ArrayList<>();
        // 3.渲染广告
        @Override
        public void renderAdView(View view, a.d.f.c.b.a_2 adData) {

            TextView titleTextView = view.findViewById(R.id.native_ad_title);
            TextView descTextView = view.findViewById(R.id.native_ad_desc);
            FrameLayout viewGroup = view.findViewById(R.id.native_ad_content_image_area);
            titleTextView.setText("");
            descTextView.setText("");
            // Resetting the text and emptying the image area first drops anything left from an
            // earlier render of the reused layout.
            viewGroup.removeAllViews();
            // Express ads provide their own media view, sized to the image area's current width,
            // and the title and description stay hidden.
            if (adData.isNativeExpress()) {
                titleTextView.setVisibility(View.GONE);
                descTextView.setVisibility(View.GONE);
                //开发者需要把获取到的视频View显示在布局上合适的位置上，需要注意的是该View已经有了父容器，所以需要
                //显示在别的地方的时候需要先把它的父容器移除掉。
                View video = adData.getAdMediaView(viewGroup, viewGroup.getWidth());
                // A null media view leaves the image area empty.
                if (video != null) {
                    if (video.getParent() != null) {
                        ((ViewGroup) video.getParent()).removeView(video);
                    }
                    viewGroup.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
            } else {

                titleTextView.setVisibility(View.VISIBLE);
                descTextView.setVisibility(View.VISIBLE);
                SimpleDraweeView bigImageView = new SimpleDraweeView(mContext);
                bigImageView.setImageURI(adData.getMainImageUrl());
                // The image takes the full renderer width and half that height. For example, 360
                // dp at density 2.0 gives 720 by 360 pixels.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mWidth, mWidth/2);
                bigImageView.setLayoutParams(layoutParams);

                viewGroup.addView(bigImageView, layoutParams);
                // 非视频类型，渲染素材
                // 2.渲染图片
                // 3.渲染文本类
                titleTextView.setText(adData.getTitle());
                // The regex matches each carriage return and every run of newlines, so "a\nb\r\nc"
                // becomes "abc".
                String desc = adData.getDescriptionText().trim().replaceAll("\r|\n*","");
                descTextView.setText(desc);
            }
            mClickView.clear();
            mClickView.add(view);

        }

        public List<View> getClickView() {
            return mClickView;
        }
    }
    private void loadExpressDrawNativeAd(final Activity activity, final FrameLayout expressContainer, String codeId,
                                         final int width, final int height, final boolean showNow) {
        // The width is converted from dp to pixels, the same value that is sent as tt_image_width
        // below.
        NativeAdRender adViewRenderer = new NativeAdRender(activity, this.dip2px(activity, width));
        mCurAd = new a_2(activity, codeId, new e() {
            @Override
            public void onNativeAdLoaded() {
                // This records the arrival time in epoch milliseconds.
                mLastTime = new Date().getTime();
                g nativeAd = mCurAd.a();
                // With no ad, nothing is reported and mCurAdView keeps its previous view.
                if (nativeAd != null) {
                    mNativeAd = nativeAd;

                    // Impressions and clicks are forwarded only while a callback is set, so a
                    // preload from loadAd before any showAd reports nothing.
                    mNativeAd.a(new d() {
                        @Override
                        public void onAdImpressed(ATNativeAdView atNativeAdView, a.d.c.c.a_2 atAdInfo) {
                            if (mCallBack != null) {
                                mCallBack.OnShow(AdType.Topon.value());
                            }
                        }

                        @Override
                        public void onAdClicked(ATNativeAdView atNativeAdView, a.d.c.c.a_2 atAdInfo) {
                            if (mCallBack != null) {
                                mCallBack.OnClick(AdType.Topon.value());
                            }
                        }

                        @Override
                        public void onAdVideoStart(ATNativeAdView atNativeAdView) {

                        }

                        @Override
                        public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

                        }

                        @Override
                        public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

                        }
                    });
                    // A new container view is made for each load, so a view that showAd has
                    // already put on screen is not rendered over.
                    mCurAdView = new ATNativeAdView(activity);
                    // A render exception is reported to the client as OnShowFailed instead of
                    // escaping the SDK callback, and the view is dropped unshown.
                    try{
                        mNativeAd.a(mCurAdView, adViewRenderer);
                    } catch (Exception ex) {
                        if (mCallBack != null) {
                            mCallBack.OnShowFailed(AdType.Topon.value());
                        }
                        mCurAdView = null;
                        return;
                    }

                    mCurAdView.setVisibility(View.VISIBLE);
                    mNativeAd.e(mCurAdView);
                    // When showNow is false, the rendered view waits in mCurAdView for the next
                    // showAd.
                    if (showNow) {
                        if (expressContainer != null) {
                            // Clearing the container first keeps at most one ad in it.
                            expressContainer.removeAllViews();
                            expressContainer.addView(mCurAdView);
                        }

                    }
                }
            }

            @Override
            public void onNativeAdLoadFail(k adError) {
                if (mCallBack != null) {
                    mCallBack.OnShowFailed(AdType.Topon.value());
                }
            }
        });
        // These request settings carry the wanted image size in pixels. For example, 300 by 150 dp
        // at density 3.0 gives 900 by 450.
        Map<String, Object> localMap = new HashMap<String, Object>();
        int imgWidth = dip2px(activity, width);
        int imgHeight = dip2px(activity, height);
        localMap.put("tt_image_width", imgWidth);
        localMap.put("tt_image_height", imgHeight);
        mCurAd.a(localMap);
        mCurAd.b();

    }
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive sizes. For example,
     * 100 dp at density 2.625 is 262.5, plus 0.5 gives 263.
     */
    public int dip2px(Activity activity, float paramFloat) {
        float scale = activity.getResources().getDisplayMetrics().density;
        return (int)(0.5F + paramFloat * scale);
    }
    /**
     * The container is emptied but mCurAdView is kept, so a later showAd can attach that same view
     * again.
     */
    public void closeAd(String keyStr) {
        mKeyStr = keyStr;
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
        }


        if (mCallBack != null) {
            mCallBack.OnClose(AdType.Topon.value(), mKeyStr);
        }
        isClosed = true;
    }

    public void loadAd(Activity context, String codeId, int width, int height) {
        mContext = context;
        mActivity = context;
        mCodeId = codeId;
        mWidth = width;
        mHeight = height;
        // This is a preload: no container and showNow false, so the ad is only rendered and kept
        // for showAd.
        this.loadExpressDrawNativeAd(mActivity, null,mCodeId, mWidth, mHeight, false);

    }

    public void showAd(String codeId, final Activity activity, FrameLayout expressContainer, int width, int height, IFeedCallBack callBack) {

        mCallBack = callBack;
        mCodeId = codeId;
        isClosed = false;
        mExpressContainer = expressContainer;
        mActivity = activity;
        mWidth = width;
        mHeight = height;
        // expressContainer is used here without a check, so it must be non-null whenever a
        // rendered view exists.
        if (mCurAdView != null) {
            ViewGroup parent = (ViewGroup)mCurAdView.getParent();
            if (parent != null) {
                parent.removeView(mCurAdView);
            }
            expressContainer.removeAllViews();
            expressContainer.addView(mCurAdView);

            // The new load replaces mCurAdView for the next call. The view just shown stays in the
            // container because showNow is false.
            this.loadExpressDrawNativeAd(mActivity, expressContainer, mCodeId, width, height, false);
        } else {
            // When nothing is ready, the ad is loaded and attached on arrival; if the load or the
            // render fails, OnShowFailed is reported instead.
            this.loadExpressDrawNativeAd(activity, expressContainer, mCodeId, width, height, true);
        }


    }

    public int getFeedAdCount() {
        return 0;
    }
}
