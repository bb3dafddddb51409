/*
 * Robolectric tests that drive AdsManager end to end. Each test inits with a config string, makes
 * show and close calls, and compares a log of every callback, kept as "event:platform " entries,
 * with the expected order. everyCall makes each kind of call once, so each config gives one
 * expected event string. The built-in, GDT-only and weighted two-platform configs together cover
 * picking, fallback and the failure paths.
 */
package com.dravotor.lib_ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.talretix.unitybridge.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AdsManagerTest extends AppTestBase {
    /**
     * One gdt platform offering every type at weight 1; its banner entry gets no GDT object, so
     * banner shows fail.
     */
    static final String GDT = "[{\"platform\":\"gdt\",\"appid\":\"g1\",\"name\":\"\",\"order\":1,\"info\":["
            + "{\"type\":\"splash\",\"adid\":\"s\",\"w\":1},{\"type\":\"banner\",\"adid\":\"b\",\"w\":1},"
            + "{\"type\":\"reward\",\"adid\":\"r\",\"w\":1},{\"type\":\"interaction\",\"adid\":\"i\",\"w\":1},"
            + "{\"type\":\"video\",\"adid\":\"v\",\"w\":1},{\"type\":\"feed_high\",\"adid\":\"f\",\"w\":1}]}]";

    Activity activity;
    FrameLayout layout;
    AdsManager ads = AdsManager.GetInstance();
    StringBuilder events = new StringBuilder();
    View feed;

    /** Records every callback as "event:platform". */
    class Recorder implements IBannerCallBack, IFeedCallBack, IInteractionCallBack, IRewardVideoCallBack {
        void add(String event, String platform) {
            // Each entry ends in a space, so the expected strings end with one too.
            events.append(event).append(':').append(platform).append(' ');
        }

        public void OnClick(String p) { add("OnClick", p); }
        public void OnShow(String p) { add("OnShow", p); }
        public void OnShowFailed(String p) { add("OnShowFailed", p); }
        public void OnClose(String p) { add("OnClose", p); }
        /**
         * The key is joined after the platform, giving entries such as OnClose:topon:bk.
         */
        public void OnClose(String p, String key) { add("OnClose", p + ":" + key); }
        public void onLoadVideoDone(String p) { add("onLoadVideoDone", p); }
        public void onPlayStart(String p) { add("onPlayStart", p); }
        public void onPlayEnd(String p) { add("onPlayEnd", p); }
        public void onClick(String p) { add("onClick", p); }
        public void onClose(String p) { add("onClose", p); }
        public void onError(String p, String msg) { add("onError", p); }
    }

    Recorder recorder = new Recorder();

    @Before
    public void screen() {
        ads = AdsManager.GetInstance();
        // A fresh activity and content layout for each test; the ads are drawn into layout.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new FrameLayout(activity);
        activity.setContentView(layout);
    }

    /** Every call once, each followed by its events; returns the splash screen started. */
    private Intent everyCall() {
        // Waits first so the preloads started by init can finish.
        idle(100);
        ads.showBanner(activity, layout, 320, 50, recorder);
        idle(100);
        ads.closeBanner("bk");
        ads.showFeedAd("feed_high", activity, layout, 300, 0, recorder);
        idle(100);
        // The feed view is captured before closeFeedAd, so its type can still be checked after it
        // is removed.
        feed = layout.getChildAt(0);
        // A page key whose second field, feed_high, selects the feed placements to close.
        ads.closeFeedAd("p#feed_high#home#0.8#0.5");
        ads.showInteractionAd(activity, 0, 0, recorder);
        idle(100);
        ads.showInteractionVideoAd(activity, 0, 0, recorder, true);
        idle(100);
        assertTrue(ads.showRewardVideo(activity, recorder, "reward", "n", null));
        idle(100);
        ads.showSplash(activity, "splash", 3000);
        // showSplash starts an activity instead of calling back, so the intent is read from the
        // activity's shadow.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void anEmptyConfigFallsBackToTheBuiltInToponOne() {
        ads.init(activity, 360, 0, "");
        // With an empty string, init falls back to built-in Topon ids, as this log line shows.
        assertTrue(log().contains("ATSDK: init appId=YOUR_TOPON_APP_ID appKey=YOUR_TOPON_APP_KEY"));
        Intent splash = everyCall();
        assertTrue(feed instanceof ATNativeAdView);
        // Every view that was shown was closed again, so the layout is empty.
        assertEquals(0, layout.getChildCount());
        // The banner and the feed each show and then close with their keys; the interstitial and
        // the interstitial video each show and close; the reward starts, rewards and closes. Topon
        // sends no onLoadVideoDone here.
        assertEquals("OnShow:topon OnClose:topon:bk OnShow:topon OnClose:topon:p#feed_high#home#0.8#0.5 "
                + "OnShow:topon OnClose:topon OnShow:topon OnClose:topon "
                + "onPlayStart:topon onPlayEnd:topon onClose:topon ", events.toString());
        assertEquals(com.dravotor.lib_ads.Topon.SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("YOUR_SPLASH_PLACEMENT_ID", splash.getStringExtra("adId"));
    }

    @Test
    public void aGdtConfigServesEachTypeButTheBannerFromGdt() {
        ads.init(activity, 360, 0, GDT);
        Intent splash = everyCall();
        assertTrue(feed instanceof NativeExpressADView);
        // The first entry is the banner failure: the GDT banner placement's ad is null, so pick
        // finds nothing and OnShowFailed gets an empty platform. closeBanner then has nothing to
        // close, so no OnClose:gdt:bk appears. GDT's reward adds onLoadVideoDone before play.
        assertEquals("OnShowFailed: OnShow:gdt OnClose:gdt:p#feed_high#home#0.8#0.5 OnShow:gdt OnClose:gdt "
                + "OnShow:gdt OnClose:gdt onLoadVideoDone:gdt onPlayStart:gdt onPlayEnd:gdt onClose:gdt ", events.toString());
        assertEquals(com.dravotor.lib_ads.GDT.SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash id comes from the config's adid "s".
        assertEquals("s", splash.getStringExtra("adId"));
    }

    @Test
    public void showsMadeWhileThePreloadIsPendingOrAfterACloseStillReachTheScreenAndTheCaller() {
        ads.init(activity, 360, 0, "");
        // There is no idle after init, so these shows are requested while the preload is still
        // pending.
        ads.showInteractionAd(activity, 0, 0, recorder);
        assertTrue(ads.showRewardVideo(activity, recorder, "reward", "n", null));
        idle(100);
        // The reward events come before the interstitial ones, although the interstitial was
        // requested first.
        assertEquals("onPlayStart:topon onPlayEnd:topon onClose:topon OnShow:topon OnClose:topon ", events.toString());
        ads.showBanner(activity, layout, 320, 50, recorder);
        ads.closeBanner("bk");
        // A banner shown right after a close, with no idle between, still ends up in the layout.
        ads.showBanner(activity, layout, 320, 50, recorder);
        idle(100);
        assertTrue(layout.getChildAt(0) instanceof a.d.a.b.b);
    }

    @Test
    public void aGdtInterstitialIsLoadedAgainAfterANoFill() {
        ads.init(activity, 360, 0, GDT);
        ((com.dravotor.lib_ads.GDT.InteractionAd) AdsControler.GetInstance().pick("interaction").ad).loadAd(activity, "", 0, 0);
        idle(100);
        ads.showInteractionAd(activity, 0, 0, recorder);
        idle(100);
        assertEquals("OnShow:gdt OnClose:gdt ", events.toString());
    }

    @Test
    public void aTypeGoesByWeightAndFailsWhereNoPlatformOrNoPlacementServesIt() {
        ads.init(activity, 360, 0, "[{\"platform\":\"topon\",\"appid\":\"a\",\"name\":\"k\",\"order\":2,\"info\":["
                + "{\"type\":\"reward\",\"adid\":\"t\",\"w\":0},{\"type\":\"interaction\",\"adid\":\"\",\"w\":5}]},"
                + "{\"platform\":\"gdt\",\"appid\":\"g\",\"order\":1,\"info\":[{\"type\":\"reward\",\"adid\":\"g\",\"w\":100}]}]");
        idle(100);
        for (int i = 0; i < 50; i++) {
            // gdt has order 1, so its offer comes first. The reward offers are gdt at w 100 and
            // topon at w 0, so r is 0 to 99, subtracting gdt's 100 always makes it negative, and
            // gdt wins all 50 draws.
            assertEquals("gdt", AdsControler.GetInstance().pick("reward").platform);
        }
        // No placement has the type reward_unknown, so onError gets an empty platform and the call
        // returns false.
        assertFalse(ads.showRewardVideo(activity, recorder, "reward_unknown", "n", null));
        ads.showFeedAd("feed_none", activity, layout, 300, 0, recorder);
        // No video placement exists, so even a load-only call reports OnShowFailed with an empty
        // platform.
        ads.showInteractionVideoAd(activity, 0, 0, recorder, false);
        // The lone topon interaction is picked despite its empty adid, and topon itself reports
        // the failure, so this entry is named topon.
        ads.showInteractionAd(activity, 0, 0, recorder);
        idle(100);
        assertEquals("onError: OnShowFailed: OnShowFailed: OnShowFailed:topon ", events.toString());
        List<AdsControler.Placement> placements = AdsControler.GetInstance().mPlacements;
        // Sorting by order puts gdt's placement first, although topon is listed first in the
        // config.
        assertEquals("gdt", placements.get(0).platform);
    }
}
