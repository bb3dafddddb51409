/*
 * Plays GDT rewarded videos by creating and loading a new ad on every showVideo and showing it
 * from the load callback, so nothing is preloaded. AutoPlayLoader maps SDK events to
 * IRewardVideoCallBack calls. Once loading finishes, it shows mCurrentAd on the activity it was
 * created with. loadAd only records the first context and code id it receives.
 */
package com.dravotor.lib_ads.GDT;

import android.app.Activity;
import android.content.Context;

import com.dravotor.lib_ads.AdType;
import com.dravotor.lib_ads.IRewardVideoCallBack;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class RewardVideo {
    /**
     * Set by the first loadAd, so later calls keep the original context and code id.
     */
    public boolean isInited = false;
    public RewardVideoAD mCurrentAd = null;
    public String mCodeId;
    public Context mContext;
    public Activity mActivity;
    public String _appId;
    public boolean isNextAdLoaded = false;
    public RewardVideo() {
        _appId = GDTAdManagerHolder.get().GetAppId();
    }

    /**
     * Only the first call has an effect, and it requests no ad.
     */
    public void loadAd(Context ctx, String codeId, int orientation, String type, int uid, String name, String extra) {
        if (!isInited) {
            mContext = ctx;
            mCodeId = codeId;
            isInited = true;
        }
    }

    /**
     * Created for each showVideo call with that call's callback and activity.
     */
    public class AutoPlayLoader implements RewardVideoADListener {
        public IRewardVideoCallBack mRewardVideoCallBack;
        public Activity mActivity;
        public AutoPlayLoader(IRewardVideoCallBack callback, Activity activity) {
            mRewardVideoCallBack = callback;
            mActivity = activity;
        }

        @Override
        public void onADLoad() {
            if (null != mRewardVideoCallBack) {
                mRewardVideoCallBack.onLoadVideoDone(AdType.GDT.value());
            }
            // 加载完成后立即展示
            if (mActivity != null) {
                // Shows whatever mCurrentAd holds at this moment, which is the ad from the most
                // recent showVideo.
                if (mCurrentAd != null) {
                    mCurrentAd.showAD(mActivity);
                }
            }
        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onADShow() {
            if (null != mRewardVideoCallBack) {
                mRewardVideoCallBack.onPlayStart(AdType.GDT.value());
            }
        }

        @Override
        public void onADExpose() {

        }

        @Override
        public void onReward() {
            // The reward event is reported as onPlayEnd, while onVideoComplete reports nothing.
            if (null != mRewardVideoCallBack) {
                mRewardVideoCallBack.onPlayEnd(AdType.GDT.value());
            }
        }

        @Override
        public void onADClick() {
            if (null != mRewardVideoCallBack) {
                mRewardVideoCallBack.onClick(AdType.GDT.value());
            }
        }

        @Override
        public void onVideoComplete() {

        }

        @Override
        public void onADClose() {
            if (null != mRewardVideoCallBack) {
                mRewardVideoCallBack.onClose(AdType.GDT.value());
            }
        }

        @Override
        public void onError(AdError error) {
            if (null != mRewardVideoCallBack) {
                mRewardVideoCallBack.onError(AdType.GDT.value(),error.getErrorMsg());
            }
        }
    }

    /**
     * Returns true as soon as loadAD has started; success or failure arrives later through the
     * callback, for example onError with the SDK message.
     */
    public boolean showVideo(String key, Activity activity, IRewardVideoCallBack featureListener) {
        mActivity = null;
        mCurrentAd = null;
        mCodeId = key;
        // The ad is built on the application context, while showing uses the activity kept by
        // AutoPlayLoader.
        mCurrentAd = new RewardVideoAD(activity.getApplicationContext(), mCodeId, new AutoPlayLoader(featureListener, activity), true);
        mCurrentAd.loadAD();
        return true;
    }

    /**
     * Always true; no loaded state is checked.
     */
    public boolean getCanShow() {
        return true;
    }
}
