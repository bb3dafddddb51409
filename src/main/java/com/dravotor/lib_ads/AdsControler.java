/*
 * Turns a JSON array of platform configs into a flat list of placements, and serves each show or
 * close call from one placement picked by type. init must run first: it starts each known
 * platform's SDK holder in ascending "order", creates one ad object per info entry through newAd,
 * and then preloads the reward, interstitial and feed ads. pick filters the list by type, skips
 * entries whose ad is null, and chooses among several by weight. The show methods cast the chosen
 * ad to its concrete Topon or GDT class and call the failure callback when nothing fits, while the
 * close methods walk every placement of the matching kind.
 */
package com.dravotor.lib_ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.dravotor.lib_ads.GDT.GDTAdManagerHolder;
import com.dravotor.lib_ads.Topon.BannerAd;
import com.dravotor.lib_ads.Topon.FeedAd;
import com.dravotor.lib_ads.Topon.InteractionAd;
import com.dravotor.lib_ads.Topon.RewardVideo;
import com.dravotor.lib_ads.Topon.SplashActivity;
import com.dravotor.lib_ads.Topon.ToponAdManagerHolder;
import com.dravotor.lib_ads.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Reads the platform config and serves each AdsManager call from a platform whose info offers the
 * type asked for. Each placement's ad object is created once, at init, and reused.
 */
public final class AdsControler {
    /**
     * The one shared instance: GetInstance creates it on first use and returns the same object
     * after that.
     */
    public static AdsControler mInstance;

    public static AdsControler GetInstance() {
        if (null == mInstance) {
            mInstance = new AdsControler();
        }
        return mInstance;
    }

    /**
     * One {type, adid, w} entry of a platform's info. ad is the object that serves it (for a
     * splash, the activity to start), or null where the platform has no class for the type.
     */
    public static final class Placement {
        public String platform;
        public String type;
        public String adid;
        public int w;
        public Object ad;
    }

    /**
     * Filled only by init, in platform order and then info order; pick reads it, and the close
     * methods walk all of it.
     */
    public List<Placement> mPlacements = new ArrayList<>();
    /**
     * mActivity, mWidth and mHeight come from init and are used only by preload; the show methods
     * use the caller's own activity and sizes.
     */
    public Activity mActivity;
    public int mWidth;
    public int mHeight;
    /**
     * One generator is reused across calls for the weighted choice in pick.
     */
    public Random mRandom = new Random();

    public void init(Activity activity, String jsStr, int w, int h) {
        mActivity = activity;
        mWidth = w;
        mHeight = h;
        // Cleared first, so a second init replaces the placements instead of adding to them;
        // GDTAdManagerHolder ignores a repeated init on its own side.
        mPlacements.clear();
        try {
            JSONArray array = new JSONArray(jsStr);
            List<JSONObject> platforms = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                platforms.add(array.getJSONObject(i));
            }
            // Sorted by "order", lowest first; a missing order counts as 0, and equal orders keep
            // their config order because Collections.sort is stable. Example: topon with order 2
            // and gdt with order 1 puts gdt's placements first.
            Collections.sort(platforms, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Integer.compare(a.optInt("order"), b.optInt("order"));
                }
            });
            for (JSONObject platform : platforms) {
                // getString throws for a missing field, which ends the whole parse at the catch
                // below; placements added before that point are kept and still preloaded.
                String name = platform.getString("platform");
                if (AdType.Topon.value().equals(name)) {
                    ToponAdManagerHolder.init(activity, platform.getString("appid"), platform.getString("name"));
                } else if (AdType.GDT.value().equals(name)) {
                    GDTAdManagerHolder.init(activity, platform.getString("appid"));
                } else {
                    Utils.i("AdsControler: unknown platform " + name);
                    // An unknown platform adds no placements, so no type is ever picked from it.
                    continue;
                }
                JSONArray info = platform.getJSONArray("info");
                for (int i = 0; i < info.length(); i++) {
                    JSONObject item = info.getJSONObject(i);
                    Placement p = new Placement();
                    p.platform = name;
                    p.type = item.getString("type");
                    // adid and w are optional: when missing, adid becomes an empty string and w
                    // becomes 0.
                    p.adid = item.optString("adid");
                    p.w = item.optInt("w");
                    // newAd can return null, for example for a GDT banner; such a placement stays
                    // in the list, but pick never returns it.
                    p.ad = newAd(AdType.Topon.value().equals(name), p.type);
                    mPlacements.add(p);
                }
            }
        } catch (JSONException e) {
            Utils.i("AdsControler: bad config " + e.getMessage());
        }
        // Preloading runs after the catch, so placements parsed before a bad entry are still
        // loaded.
        for (Placement p : mPlacements) {
            preload(p);
        }
    }

    /**
     * Maps a type to its ad object. "splash" gives the activity class to launch, "interaction" and
     * "video" share the interstitial class, and any type starting with "feed", such as
     * "feed_high", gets a feed object. Every other type gives null.
     */
    private static Object newAd(boolean topon, String type) {
        switch (type) {
            case "splash":
                return topon ? SplashActivity.class : com.dravotor.lib_ads.GDT.SplashActivity.class;
            case "banner":
                return topon ? new BannerAd() : null;
            case "reward":
                return topon ? new RewardVideo() : new com.dravotor.lib_ads.GDT.RewardVideo();
            case "interaction":
            case "video":
                return topon ? new InteractionAd() : new com.dravotor.lib_ads.GDT.InteractionAd();
            default:
                if (type.startsWith("feed")) {
                    return topon ? new FeedAd() : new com.dravotor.lib_ads.GDT.FeedAd();
                }
                return null;
        }
    }

    /**
     * Loads each ad with its config adid before the first show; banner objects and splash classes
     * match none of the branches, so they are not preloaded.
     */
    private void preload(Placement p) {
        if (p.ad instanceof RewardVideo) {
            ((RewardVideo) p.ad).loadAd(mActivity, p.adid, false);
        } else if (p.ad instanceof com.dravotor.lib_ads.GDT.RewardVideo) {
            ((com.dravotor.lib_ads.GDT.RewardVideo) p.ad).loadAd(mActivity, p.adid, 0, p.type, 0, "", "");
        } else if (p.ad instanceof InteractionAd) {
            ((InteractionAd) p.ad).loadAd(mActivity, p.adid);
        } else if (p.ad instanceof com.dravotor.lib_ads.GDT.InteractionAd) {
            ((com.dravotor.lib_ads.GDT.InteractionAd) p.ad).loadAd(mActivity, p.adid, mWidth, mHeight);
        } else if (p.ad instanceof FeedAd) {
            ((FeedAd) p.ad).loadAd(mActivity, p.adid, mWidth, mHeight);
        } else if (p.ad instanceof com.dravotor.lib_ads.GDT.FeedAd) {
            ((com.dravotor.lib_ads.GDT.FeedAd) p.ad).loadAd(mActivity, p.adid, mWidth, mHeight);
        }
    }

    /**
     * One platform offering the type is always picked; among several, each is picked in
     * proportion to its w, so a w of 0 is never picked. Null when none offers it.
     */
    public Placement pick(String type) {
        List<Placement> offers = new ArrayList<>();
        int total = 0;
        for (Placement p : mPlacements) {
            if (p.type.equals(type) && p.ad != null) {
                offers.add(p);
                total += p.w;
            }
        }
        // A lone offer is returned without looking at w, so it serves even when its w is 0.
        if (offers.size() == 1) {
            return offers.get(0);
        }
        // nextInt needs a positive bound, which is why total is checked first.
        int r = total > 0 ? mRandom.nextInt(total) : 0;
        // Example: with gdt at w 100 first and topon at w 0, r is 0 to 99; subtracting gdt's 100
        // always makes r negative, so gdt wins every draw.
        for (Placement p : offers) {
            r -= p.w;
            if (r < 0) {
                return p;
            }
        }
        // Reached when no placement has this type, or when every ad for it is null.
        Utils.i("AdsControler: no platform offers " + type);
        return null;
    }

    public void showSplash(Context ctx, String codeId, int timeout) {
        Placement p = pick("splash");
        if (p != null) {
            // The splash ad is a Class, so an activity is started with the placement's id in the
            // "adId" extra. With no splash placement nothing starts and no callback runs.
            Intent intent = new Intent(ctx, (Class<?>) p.ad);
            intent.putExtra("adId", p.adid);
            ctx.startActivity(intent);
        }
    }

    public void showBanner(Activity activity, FrameLayout layout, int codeWidth, int codeHeight, IBannerCallBack callBack) {
        Placement p = pick("banner");
        // Only Topon creates a banner object, so the cast to BannerAd holds for any placement that
        // pick returns.
        if (p != null) {
            ((BannerAd) p.ad).showAd(p.adid, activity, layout, codeWidth, codeHeight, callBack);
        } else {
            callBack.OnShowFailed("");
        }
    }

    /**
     * The key goes to every Topon banner object, whichever one showed the banner.
     */
    public void closeBanner(String key) {
        for (Placement p : mPlacements) {
            if (p.ad instanceof BannerAd) {
                ((BannerAd) p.ad).closeAd(key);
            }
        }
    }

    public void showFeedAd(String key, Activity activity, FrameLayout layout, int codeWidth, int codeHeight, IFeedCallBack callBack) {
        Placement p = pick(key);
        // The instanceof checks choose the Topon or GDT feed class. A non-feed type that pick
        // still finds, such as "reward", falls through to the failure branch.
        if (p != null && p.ad instanceof FeedAd) {
            ((FeedAd) p.ad).showAd(p.adid, activity, layout, codeWidth, codeHeight, callBack);
        } else if (p != null && p.ad instanceof com.dravotor.lib_ads.GDT.FeedAd) {
            ((com.dravotor.lib_ads.GDT.FeedAd) p.ad).showAd(p.adid, activity, layout, codeWidth, codeHeight, callBack);
        } else {
            callBack.OnShowFailed("");
        }
    }

    /**
     * key is a feed type, or a page key "platform#type#page#width#top" as FeedAdView passes it:
     * every feed ad of that type is closed with it.
     */
    public void closeFeedAd(String key) {
        // Example: "p#feed_high#home#0.8#0.5" splits so that split[1] is "feed_high"; a plain
        // "feed_high" has no '#', so the whole key is used as the type.
        String[] split = key.split("#");
        String type = split.length > 1 ? split[1] : key;
        for (Placement p : mPlacements) {
            if (!p.type.equals(type)) {
                continue;
            }
            // closeAd receives the full key, not just the type.
            if (p.ad instanceof FeedAd) {
                ((FeedAd) p.ad).closeAd(key);
            } else if (p.ad instanceof com.dravotor.lib_ads.GDT.FeedAd) {
                ((com.dravotor.lib_ads.GDT.FeedAd) p.ad).closeAd(key);
            }
        }
    }

    public void showInteractionAd(Activity activity, int codeWidth, int codeHeight, IInteractionCallBack callBack) {
        showInteraction("interaction", activity, codeWidth, codeHeight, callBack, true);
    }

    /**
     * With autoPlay false the next video is only loaded.
     */
    public void showInteractionVideoAd(Activity activity, int codeWidth, int codeHeight, IInteractionCallBack callBack, boolean autoPlay) {
        showInteraction("video", activity, codeWidth, codeHeight, callBack, autoPlay);
    }

    /**
     * Topon's interstitial is always shown at 0 by 0, while GDT gets the caller's size. When show
     * is false both platforms only load, and callBack is used only on failure.
     */
    private void showInteraction(String type, Activity activity, int codeWidth, int codeHeight, IInteractionCallBack callBack, boolean show) {
        Placement p = pick(type);
        if (p != null && p.ad instanceof InteractionAd) {
            InteractionAd ad = (InteractionAd) p.ad;
            if (show) {
                ad.showAd(p.adid, activity, 0, 0, callBack);
            } else {
                ad.loadAd(activity, p.adid);
            }
        } else if (p != null && p.ad instanceof com.dravotor.lib_ads.GDT.InteractionAd) {
            com.dravotor.lib_ads.GDT.InteractionAd ad = (com.dravotor.lib_ads.GDT.InteractionAd) p.ad;
            if (show) {
                ad.showAd(p.adid, activity, codeWidth, codeHeight, callBack);
            } else {
                ad.loadAd(activity, p.adid, codeWidth, codeHeight);
            }
        } else {
            callBack.OnShowFailed("");
        }
    }

    /**
     * Returns what the platform's showVideo returns, or false when no platform offers the type.
     */
    public boolean showRewardVideo(Activity activity, IRewardVideoCallBack callBack, String type, String name, List<String> reportList) {
        Placement p = pick(type);
        if (p != null && p.ad instanceof RewardVideo) {
            // Topon also receives the name the game asked for; GDT receives only the id, the
            // activity and the callback.
            return ((RewardVideo) p.ad).showVideo(p.adid, activity, callBack, "", name);
        }
        if (p != null && p.ad instanceof com.dravotor.lib_ads.GDT.RewardVideo) {
            return ((com.dravotor.lib_ads.GDT.RewardVideo) p.ad).showVideo(p.adid, activity, callBack);
        }
        // onError runs before false is returned, so a caller that also treats false as a failure
        // sees that failure twice.
        callBack.onError("", "no platform offers " + type);
        return false;
    }
}
