/*
 * Shows a banner through one view instance that is kept across calls. showAd stores the callback,
 * then builds the view and its listener on the first call, or re-attaches the existing view on
 * later calls; both paths finish by calling b() on it. The listener reports click, show and close
 * to the stored IBannerCallBack. showAd must run before any SDK event, since the listener uses
 * mCallBack without checking it.
 */
package com.dravotor.lib_ads.Topon;

import a.d.a.b.a_2;
import a.d.a.b.b;
import a.d.c.c.k;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IBannerCallBack;

public class BannerAd {
    public Context mContext;
    public IBannerCallBack mCallBack;
    public final long __intervalTime = 1000;
    public long mLastTime;
    public String mKeyStr;
    public String mCodeId;
    public boolean isClosed;
    public b mBannerView;
    /**
     * The banner view is created only once, and later showAd calls reuse it. A later showAd
     * attaches it to its bannerContainer only when closeAd or a close has detached it.
     */
    private void loadBannerAd(final Activity activity, FrameLayout bannerContainer, final String codeId, int width, int height) {
        // 创建Banner广告位实例
        mBannerView = new b(activity);
        // 配置广告位id
        mBannerView.setUnitId(codeId);
        // 把Banner添加到要显示的位置上
        bannerContainer.addView(mBannerView, new FrameLayout.LayoutParams(width, height));
        // 设置展示监听器
        mBannerView.setBannerAdListener(new a_2() {
            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerFailed(k adError) {

            }

            @Override
            public void onBannerClicked(a.d.c.c.a_2 adInfo) {
                // This has no null check. The listener is only created inside showAd after
                // mCallBack is assigned, so it is null only if the caller passed null.
                mCallBack.OnClick("topon");
            }

            @Override
            public void onBannerShow(a.d.c.c.a_2 adInfo) {
                mCallBack.OnShow("topon");
            }

            @Override
            public void onBannerClose(a.d.c.c.a_2 adInfo) {
                // 广告关闭后，从父容器中移除BannerView
                if (mBannerView != null && mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
                // This reports the literal "topon" with the key from the most recent closeAd,
                // which is still null if closeAd has never run.
                mCallBack.OnClose("topon", mKeyStr);
            }

            @Override
            public void onBannerAutoRefreshed(a.d.c.c.a_2 adInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(k adError) {

            }
        });
        // 获取数据
        mBannerView.b();
    }
    /**
     * This detaches the view but keeps mBannerView, so the next showAd attaches the same instance
     * again instead of building a new one.
     */
    public void closeAd(String keyStr) {
        if (mBannerView != null && mBannerView.getParent() != null) {
            ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
        }

        // Storing the key here lets a later close raised by the SDK listener report the same key.
        mKeyStr = keyStr;
        if (mCallBack != null) {
            mCallBack.OnClose(AdType.Topon.value(), mKeyStr);
        }
        // showAd clears this flag again at its start.
        isClosed = true;
    }

    public void showAd(String codeId, final Activity activity, FrameLayout bannerContainer, int width, int height, IBannerCallBack callBack) {
        mCallBack = callBack;
        mCodeId = codeId;
        isClosed = false;
        // width and height go straight into FrameLayout.LayoutParams, so they are pixels or the
        // MATCH_PARENT/WRAP_CONTENT constants.
        if (mBannerView == null) {
            loadBannerAd(activity, bannerContainer, mCodeId, width, height);
        } else {
            // A view that still has a parent stays where it is, even if bannerContainer is a
            // different container. Adding an already parented view to a second ViewGroup would
            // throw IllegalStateException.
            if (mBannerView.getParent() == null) {
                bannerContainer.addView(mBannerView, new FrameLayout.LayoutParams(width, height));
            }
            // 获取数据
            mBannerView.b();
        }
    }

    public int getFeedAdCount() {
        return 0;
    }
}
