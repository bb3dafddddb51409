/*
 * Manages one interstitial object, created on the first load with this class as its listener, and
 * tracks whether a load is in flight. showAd shows at once when the object's a() returns true, and
 * otherwise starts a load that shows on arrival. A call made during a load only updates the
 * callback and activity. Each close starts a new load without auto-show.
 */
package com.dravotor.lib_ads.Topon;

import a.d.c.c.k;
import a.d.d.b.a_2;
import a.d.d.b.b;

import android.app.Activity;

import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IInteractionCallBack;

public final class InteractionAd implements b {
    public a_2 mInterstitialAd = null;
    public IInteractionCallBack mCallBack = null;
    public Activity mActivity = null;
    public boolean mShowByEnd = false; //广告加载完是否直接播放，默认否
    public String mCodeId = "";
    /**
     * This is set before each load request and cleared by both load outcomes, which lets showAd
     * avoid starting a second load.
     */
    public boolean mLoading = false;
    private void loadInteractionAd(Activity activity, String codeId, boolean showByEnd) {
        mActivity = activity;
        mShowByEnd = showByEnd;
        mCodeId = codeId;
        // The listener is registered only once, when the object is created, and later loads reuse
        // it.
        if (mInterstitialAd == null) {
            mInterstitialAd = new a_2(activity, mCodeId);
            mInterstitialAd.a(this);
        }
        mLoading = true;
        mInterstitialAd.c();
    }
    //加载插屏广告
    public void loadAd(Activity activity, String codeId) {


        this.loadInteractionAd(activity, codeId, false);
    }
    @Override
    public void onInterstitialAdLoaded() {
        mLoading = false;
        // The show uses the activity and code id stored by the latest showAd or load.
        if (mShowByEnd) {
            mInterstitialAd.b(mActivity, mCodeId);
        }

    }

    @Override
    public void onInterstitialAdLoadFail(k adError) {
        // A failed load leaves mShowByEnd as it was, so the next successful load can still show.
        mLoading = false;
        if (mCallBack != null) {
            mCallBack.OnShowFailed(AdType.Topon.value());
        }


    }

    @Override
    public void onInterstitialAdClicked(a.d.c.c.a_2 adInfo) {
        if (mCallBack != null) {
            mCallBack.OnClick(AdType.Topon.value());
        }
    }

    @Override
    public void onInterstitialAdShow(a.d.c.c.a_2 adInfo) {
        if (mCallBack != null) {
            mCallBack.OnShow(AdType.Topon.value());
        }
    }

    @Override
    public void onInterstitialAdClose(a.d.c.c.a_2 adInfo) {
        //关闭后加载下一条
        this.loadInteractionAd(mActivity, mCodeId, false);
        // The reload runs before the client hears OnClose and resets mShowByEnd to false.
        if (mCallBack != null) {
            mCallBack.OnClose(AdType.Topon.value());
        }
    }

    @Override
    public void onInterstitialAdVideoStart(a.d.c.c.a_2 adInfo) {
    }

    @Override
    public void onInterstitialAdVideoEnd(a.d.c.c.a_2 adInfo) {

    }

    @Override
    public void onInterstitialAdVideoError(k adError) {

    }
    /**
     * 显示广告，没有广告将再次进行下载
     */
    public void showAd(String codeId, Activity activity, int timeOut, int orientationType, IInteractionCallBack callBack) {
        // While loading, only show-on-load is flagged, and this call's callBack and activity are
        // stored for the eventual show and its callbacks.
        if (mLoading) {
            mCallBack = callBack;
            mActivity = activity;
            mShowByEnd = true;
            return;
        }
        mCallBack = callBack;
        mActivity = activity;
        mCodeId = codeId;
        // When the object exists and a() returns true, the ad is shown directly; otherwise a load
        // with show-on-load is started.
        if (mInterstitialAd != null && mInterstitialAd.a()) {
            mInterstitialAd.b(activity, codeId);
        } else {
            this.loadInteractionAd(activity, codeId, true);
        }

    }

    public int getFeedAdCount() {
        return 1;
    }
}
