/*
 * Single facade the host app calls for every ad format. When init gets no configuration it
 * supplies a default one, and splash and banner requests are logged. Every call is forwarded
 * unchanged to AdsControler.GetInstance(). init is the only method here that hands the activity,
 * the size and the configuration string on to that controller. Callers reach the facade through
 * GetInstance instead of constructing it.
 */
package com.dravotor.lib_ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.dravotor.lib_ads.utils.Utils;

import java.util.List;

public final class AdsManager {
    public static AdsManager mAdsManager;

    /**
     * Creates the instance lazily on the first call and returns the same object afterwards;
     * mAdsManager is public and not final, so any code that assigns it changes what later calls
     * return.
     */
    public static AdsManager GetInstance() {
        if (null == mAdsManager) {
            mAdsManager = new AdsManager();
        }
        return mAdsManager;
    }

    /**
     * These public static fields are not written by any method of this class; their values come
     * from whoever assigns them.
     */
    public static Activity mActivity;

    public static Context mContext;

    public static int mWidth;

    public static int mHeight;


    /**
     * w and h reach the controller in a different order than received, because the controller
     * takes the configuration string before the dimensions.
     */
    public void init(Activity activity, int w, int h, String jsStr) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either falls back
        // to the built-in JSON array below; a non-empty but malformed string is passed through as
        // it is.
        if(TextUtils.isEmpty(jsStr)){
            // 未传入配置时使用默认的平台与广告位配置
            jsStr = "[{\"platform\":\"topon\",\"appid\":\"YOUR_TOPON_APP_ID\",\"name\":\"YOUR_TOPON_APP_KEY\",\"desc\":\"yyb\",\"order\":1,\"info\":[{\"type\":\"splash\",\"adid\":\"YOUR_SPLASH_PLACEMENT_ID\",\"w\":100},{\"type\":\"banner\",\"adid\":\"YOUR_BANNER_PLACEMENT_ID\",\"w\":100,\"width\":84},{\"type\":\"reward\",\"adid\":\"YOUR_REWARD_PLACEMENT_ID\",\"w\":50},{\"type\":\"interaction\",\"adid\":\"YOUR_INTERACTION_PLACEMENT_ID\",\"w\":100},{\"type\":\"video\",\"adid\":\"YOUR_VIDEO_PLACEMENT_ID\",\"w\":100},{\"type\":\"feed_high\",\"adid\":\"YOUR_FEED_PLACEMENT_ID\",\"w\":100,\"width\":80}]}]";
        }

        AdsControler.GetInstance().init(activity, jsStr, w, h);
    }

    /**
     * The timeout is forwarded unchanged; this method only adds a log line with the code id.
     */
    public void showSplash(Context ctx, String codeId, int timeout) {
        Utils.i("showSplash:" + codeId);
        AdsControler.GetInstance().showSplash(ctx, codeId, timeout);
    }

    /**
     * @param layout     插入容器
     * @param codeWidth  原始代码位宽
     * @param codeHeight 原始代码位高
     */
    public void showBanner(Activity activity, FrameLayout layout, int codeWidth, int codeHeight, IBannerCallBack callBack) {
        Utils.i("showBanner:");
        AdsControler.GetInstance().showBanner(activity, layout, codeWidth, codeHeight, callBack);
    }

    /**
     * The key is forwarded as it is; any matching against a shown banner happens in the
     * controller.
     */
    public void closeBanner(String key) {
        AdsControler.GetInstance().closeBanner(key);
    }


    public void showFeedAd(String key, Activity activity, FrameLayout layout, int codeWidth, int codeHeight, IFeedCallBack callBack) {
        AdsControler.GetInstance().showFeedAd(key, activity, layout, codeWidth, codeHeight, callBack);
    }

    public void closeFeedAd(String key) {
        AdsControler.GetInstance().closeFeedAd(key);
    }

    public void showInteractionAd(Activity activity, final int codeWidth, final int codeHeight, final IInteractionCallBack callBack) {
        // 展示插屏
        AdsControler.GetInstance().showInteractionAd(activity, codeWidth, codeHeight, callBack);
    }

    public void showInteractionVideoAd(Activity activity, final int codeWidth, final int codeHeight, final IInteractionCallBack callBack, boolean autoPlay) {
        // 展示插屏
        AdsControler.GetInstance().showInteractionVideoAd(activity, codeWidth, codeHeight, callBack, autoPlay);
    }

    /**
     * Returns the controller's result directly; type, name and reportList are only passed along.
     */
    public boolean showRewardVideo(Activity activity, final IRewardVideoCallBack callBack, String type, String name, List<String> reportList) {
        return AdsControler.GetInstance().showRewardVideo(activity, callBack, type, name, reportList);
    }
}
