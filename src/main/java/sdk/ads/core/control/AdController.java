/*
 * Bridges the game's ad requests to AdsManager. Each public static call posts its work to the kept
 * activity's UI thread, chooses the ad kind from a type string, and passes a callback that carries
 * the requested name or type. RewardCallBack turns the reward video events into one result per
 * show. AdCallBack forwards banner and interstitial clicks and closes, and reports interstitial
 * shows to AnalyticsEvents. The listener, the blocked flag and the single banner view are static
 * and shared by every call.
 */
package sdk.ads.core.control;

import android.app.Activity;

import app.ads.BannerAdView;
import app.download.AnalyticsEvents;
import sdk.ads.core.listener.AdListener;
import sdk.base.init.SdkInitializer;

import com.dravotor.lib_ads.AdsManager;
import com.dravotor.lib_ads.IBannerCallBack;
import com.dravotor.lib_ads.IInteractionCallBack;
import com.dravotor.lib_ads.IRewardVideoCallBack;
import com.dravotor.lib_ads.utils.Utils;

/**
 * The ad calls that the game makes, on the activity that SdkInitializer keeps. Results, closes and
 * clicks go to the listener, named as they were asked for; until a listener is set they are
 * dropped. Unity calls come from the game's thread, so the work runs on the UI thread.
 */
public class AdController {
    /**
     * Read at each callback, so a listener set later still receives events from shows already
     * under way.
     */
    public static AdListener mListener;
    public static boolean mBlocked;
    /**
     * Created by the first banner showAd and reused after that; refreshAd does nothing until it
     * exists.
     */
    public static BannerAdView mBannerView;

    public static void setListener(AdListener listener) {
        mListener = listener;
    }

    /**
     * While blocked, interstitials are not shown; reward videos and the banner still are.
     */
    public static void setBlocked(boolean blocked) {
        mBlocked = blocked;
    }

    public static void showVideo(final String name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A fresh callback per show keeps each show's reward and done flags apart.
                RewardCallBack callBack = new RewardCallBack(name);
                if (!AdsManager.GetInstance().showRewardVideo(activity(), callBack, "reward", name, null)) {
                    // finish ignores repeats, so if onError already reported the failure, the
                    // listener still gets a single result.
                    callBack.finish(false);
                }
            }
        });
    }

    /**
     * "banner" shows the banner at the bottom of the screen; "interaction" and "video" show an
     * interstitial unless blocked.
     */
    public static void showAd(final String type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type strings other than these three are ignored without a log line.
                if ("banner".equals(type)) {
                    if (mBannerView == null) {
                        mBannerView = new BannerAdView(activity());
                    }
                    // Each show gets a new AdCallBack named "banner", so the banner's clicks and
                    // closes reach the listener as "banner".
                    mBannerView.showBanner2(new AdCallBack(type));
                } else if (mBlocked) {
                    Utils.i("AdController: " + type + " is blocked");
                } else if ("interaction".equals(type)) {
                    AdsManager.GetInstance().showInteractionAd(activity(), 0, 0, new AdCallBack(type));
                } else if ("video".equals(type)) {
                    // autoPlay true makes this call a show rather than a load.
                    AdsManager.GetInstance().showInteractionVideoAd(activity(), 0, 0, new AdCallBack(type), true);
                }
            }
        });
    }

    /**
     * Reloads the banner that showAd put up.
     */
    public static void refreshAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerView != null) {
                    mBannerView.showBanner2(new AdCallBack("banner"));
                }
            }
        });
    }

    /**
     * Loads the next interstitial video without showing it.
     */
    public static void loadAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsManager.GetInstance().showInteractionVideoAd(activity(), 0, 0, new AdCallBack("video"), false);
            }
        });
    }

    public static void preloadAd() {
        // Does exactly what loadAds does.
        loadAds();
    }

    /**
     * Read on every call, so SdkInitializer.init must have run first; calling runOnUiThread on a
     * null activity throws.
     */
    private static Activity activity() {
        return SdkInitializer.getInstance().activity;
    }

    private static void runOnUiThread(Runnable runnable) {
        activity().runOnUiThread(runnable);
    }

    /**
     * A reward then a close is a success; an error, or a close without a reward, is a failure.
     * Only the first result of a show is reported.
     */
    public static class RewardCallBack implements IRewardVideoCallBack {
        public final String mName;
        /**
         * Set by onPlayEnd and read at close to decide whether the show succeeded.
         */
        public boolean mRewarded;
        /**
         * Guards finish, so the listener gets one result per show even when both onError and
         * onClose arrive.
         */
        public boolean mDone;

        public RewardCallBack(String name) {
            mName = name;
        }

        /**
         * Example: onPlayEnd then onClose gives onAdResult(true, name) and then OnClose(name).
         * onError then onClose gives false once, and OnClose still follows.
         */
        public void finish(boolean success) {
            if (!mDone) {
                mDone = true;
                if (mListener != null) {
                    mListener.onAdResult(success, mName);
                }
            }
        }

        @Override
        public void onLoadVideoDone(String platform) {
        }

        @Override
        public void onPlayStart(String platform) {
            // The reward page show is reported when play starts, not when the video loads.
            AnalyticsEvents.reportRewardAdPageShow();
        }

        @Override
        public void onPlayEnd(String platform) {
            mRewarded = true;
        }

        @Override
        public void onClick(String platform) {
            if (mListener != null) {
                mListener.onAdClicked(mName);
            }
        }

        @Override
        public void onClose(String platform) {
            // The result goes out before the close, so the listener already knows the outcome when
            // OnClose arrives.
            finish(mRewarded);
            if (mListener != null) {
                mListener.OnClose(mName);
            }
        }

        @Override
        public void onError(String platform, String msg) {
            Utils.i("AdController: " + mName + " failed on " + platform + ": " + msg);
            finish(false);
        }
    }

    /**
     * Banner and interstitial events, named by the type that was shown.
     */
    public static class AdCallBack implements IBannerCallBack, IInteractionCallBack {
        /**
         * The type the game asked for; every report uses it rather than the platform.
         */
        public final String mType;

        public AdCallBack(String type) {
            mType = type;
        }

        @Override
        public void OnClick(String platform) {
            if (mListener != null) {
                mListener.onAdClicked(mType);
            }
        }

        @Override
        public void OnShow(String platform) {
            // Only interstitial shows are reported; a banner show sends nothing.
            if ("interaction".equals(mType)) {
                AnalyticsEvents.reportInterAdPageShow();
            } else if ("video".equals(mType)) {
                AnalyticsEvents.reportInterVideoAdPageShow();
            }
        }

        @Override
        public void OnShowFailed(String platform) {
            // A failed show is only logged; the listener is not told.
            Utils.i("AdController: " + mType + " failed on " + platform);
        }

        @Override
        public void OnClose(String platform) {
            if (mListener != null) {
                mListener.OnClose(mType);
            }
        }

        @Override
        public void OnClose(String platform, String key) {
            // The banner's close key is dropped, so the listener hears the same close it hears for
            // an interstitial.
            OnClose(platform);
        }
    }
}
