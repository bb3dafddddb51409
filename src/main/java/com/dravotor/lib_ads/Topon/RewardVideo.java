/*
 * Manages one rewarded-video object, created on the first load with this class as its listener.
 * showVideo plays at once when the object's a() returns true and otherwise loads with show-on-load
 * set. While a load is pending, showVideo only records the activity and callback. The load
 * callbacks update mLoading and mShowOnLoaded, and play, click, reward and error events go to
 * mCallback. Each close starts a plain reload.
 */
package com.dravotor.lib_ads.Topon;

import a.d.c.c.k;
import a.d.h.b.a_2;
import a.d.h.b.b;

import android.app.Activity;
import android.content.Context;

import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IRewardVideoCallBack;

public class RewardVideo implements b {
    public Activity mActivity = null;
    public a_2 mRewardVideoAd = null;
    public boolean isInited = false;
    public IRewardVideoCallBack mCallback = null;
    public boolean mShowOnLoaded = false; //加载完成后播放
    public String mCodeId;
    public boolean mLoading = false;


    /**
     * Returns false before the first loadAd. Otherwise, when a() is false, it starts a load only
     * if none is pending, and mLoading blocks repeats until a load callback clears it.
     */
    public boolean getCanShow() {
        if (mRewardVideoAd == null) {
            return false;
        }

        if (!mRewardVideoAd.a()) {
            if (!mLoading) {
                mRewardVideoAd.c();
                mLoading = true;
            }

            return false;
        }

        return true;
    }
    /**
     * The Context must be an Activity, because it is cast when the object is first created.
     */
    public void loadAd(Context activity, String codeId, boolean showOnLoaded) {
        mShowOnLoaded = showOnLoaded;
        mCodeId = codeId;
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new a_2((Activity)activity, mCodeId);
            mRewardVideoAd.a("","");
            mRewardVideoAd.a(RewardVideo.this);
        }

        // Every call here requests a load, even while one is running; only showVideo and
        // getCanShow check mLoading first.
        mRewardVideoAd.c();
        mLoading = true;

    }
    /**
     * Returns true in every branch, whether the video plays now, later, or not at all.
     */
    public boolean showVideo(String codeId, Activity activity, IRewardVideoCallBack callBack, String userid, String userName) {
        // While a load is pending, this only marks show-on-load and reports true. The show then
        // uses this call's activity and callBack.
        if (mLoading) {
            mActivity = activity;
            mCallback = callBack;
            mShowOnLoaded = true;
            return true;
        }
        mCodeId = codeId;
        mActivity = activity;
        mCallback = callBack;
        mShowOnLoaded = false;
        // When the object is ready it plays with this activity; otherwise loadAd is called with
        // show-on-load set.
        if (mRewardVideoAd != null && mRewardVideoAd.a()) {
            mRewardVideoAd.a(mActivity);
        } else {
            loadAd(activity, mCodeId,true);
        }

        return true;
    }
    // 广告加载成功回调
    @Override
    public void onRewardedVideoAdLoaded() {

        mLoading = false;
        if (mShowOnLoaded) {
            // One show per request: a later reload, such as the one getCanShow starts, only loads.
            mShowOnLoaded = false;
            mRewardVideoAd.a(mActivity);
        }

    }
    // 视频开始回调
    @Override
    public void onRewardedVideoAdPlayStart(a.d.c.c.a_2 entity) {
        if (mCallback != null) {
            mCallback.onPlayStart(AdType.Topon.value());
        }
    }
    // 视频播放结束回调
    @Override
    public void onRewardedVideoAdPlayEnd(a.d.c.c.a_2 adInfo) {
    }
    // 视频播放失败回调
    @Override
    public void onRewardedVideoAdPlayFailed(k adError, a.d.c.c.a_2 adInfo) {
        if (mCallback != null) {
            // The error text is adError.a() and adError.b() joined by string concatenation.
            mCallback.onError(AdType.Topon.value(), adError.a() + adError.b());
        }
    }
    // 视频关闭回调，关闭后加载下一条
    @Override
    public void onRewardedVideoAdClosed(a.d.c.c.a_2 adInfo) {
        if (mCallback != null) {
            mCallback.onClose(AdType.Topon.value());
        }
        // The reload runs after the close report, with show-on-load off, so a next ad is being
        // prepared.
        this.loadAd(mActivity, mCodeId, false);
    }
    // 视频点击回调
    @Override
    public void onRewardedVideoAdPlayClicked(a.d.c.c.a_2 adInfo) {
        if (mCallback != null) {
            mCallback.onClick(AdType.Topon.value());
        }
    }
    // 激励奖励回调
    @Override
    public void onReward(a.d.c.c.a_2 adInfo) {
        if (mCallback != null) {
            // The reward event reaches the client as onPlayEnd; the playback-end callback above
            // reports nothing.
            mCallback.onPlayEnd(AdType.Topon.value());
        }
    }

    // 广告加载失败回调
    @Override
    public void onRewardedVideoAdFailed(k adError) {
        // Clearing mShowOnLoaded stops a later reload from showing on its own.
        mLoading = false;
        mShowOnLoaded = false;
        if (mCallback != null) {
            mCallback.onError(AdType.Topon.value(), adError.a() + adError.b());
        }
    }
}
