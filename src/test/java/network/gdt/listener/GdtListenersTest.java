/*
 * Checks the GDT listener classes that turn SDK callbacks into calls on the adapters' load and
 * event listeners. The test is both AdLoadListener and AdEventListener, and each callback appends
 * a short word to s, so is() compares the whole order of events as one string. Builder helpers
 * wire adapters to the test, and the init manager's shared ads map is read to check that cached
 * ads are stored under the tracking key on load and removed on close.
 */
package network.gdt.listener;

import static org.junit.Assert.*;

import android.content.Context;
import com.anythink.network.gdt.*;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.*;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;
import com.talretix.unitybridge.AppTestBase;
import java.util.*;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import sdk.ad.core.api.*;

public class GdtListenersTest extends AppTestBase implements AdLoadListener, AdEventListener {
    /**
     * Each word is followed by a space; is() trims the last one.
     */
    final StringBuilder s = new StringBuilder();
    /**
     * One error object is reused, so every error entry reads err:5004:no fill.
     */
    final AdError err = new AdError(5004, "no fill");
    /**
     * Taken from the init manager's singleton, so it is the map the listeners store cached ads in.
     */
    final Map<String, Object> cache = GDTATInitManager.getInstance().ads;
    final Context ctx = RuntimeEnvironment.getApplication();
    AdResult[] got;

    void r(String e) { s.append(e).append(' '); }
    public void onDataLoaded() { r("data"); }
    /**
     * Keeps the last results so tests can inspect the wrapped native ads; the word records how
     * many arrived.
     */
    public void onAdsLoaded(AdResult... a) { got = a; r("loaded" + a.length); }
    public void onLoadError(String c, String m) { r("err:" + c + ":" + m); }
    public void onAdShown() { r("shown"); }
    public void onAdClicked() { r("click"); }
    public void onAdClosed() { r("closed"); }
    public void onRewarded() { r("reward"); }
    public void onVideoCompleted() { r("complete"); }

    void is(String expected) { assertEquals(expected, s.toString().trim()); }

    GDTATAdapter nat() {
        GDTATAdapter a = new GDTATAdapter();
        // Distinct values that wrapped() expects to find on each GDTATNativeAd as "3 4 true".
        a.mLoadListener = this; a.m = 3; a.n = 4; a.o = true;
        return a;
    }

    void wrapped(int i, Object data) {
        GDTATNativeAd g = (GDTATNativeAd) got[i];
        // Whichever of the two data fields is set must be the exact object the SDK delivered, with
        // the listener's context alongside.
        assertSame(data, g.mediaData != null ? g.mediaData : g.unifiedData);
        assertSame(ctx, g.context);
        assertEquals("3 4 true", g.m + " " + g.n + " " + g.o);
    }

    GDTATInterstitialAdapter inter() {
        GDTATInterstitialAdapter a = new GDTATInterstitialAdapter();
        // The cache key lets the unified interstitial test find its ad in the shared map.
        a.mLoadListener = this; a.mEventListener = this; a.trackingInfo.adCacheKey = "ik";
        return a;
    }

    @Test
    public void banner() {
        GDTATBannerAdapter a = new GDTATBannerAdapter();
        BannerView v = new BannerView(ctx);
        BannerAdListener l = new BannerAdListener(a, v);
        // Before the adapter has listeners these calls report nothing and do not throw, and k
        // stays null.
        l.onNoAD(err); l.onADReceiv();
        assertNull(a.k);
        a.mLoadListener = this; a.mEventListener = this;
        l.onADReceiv();
        assertSame(v, a.k);
        // Only exposure, click and close reach the event listener; left-application and the
        // overlay callbacks add nothing.
        l.onNoAD(err); l.onADExposure(); l.onADLeftApplication(); l.onADOpenOverlay(); l.onADClicked(); l.onADCloseOverlay(); l.onADClosed();
        is("loaded0 err:5004:no fill shown click closed");
    }

    @Test
    public void unifiedBanner() {
        GDTATBannerAdapter a = new GDTATBannerAdapter();
        a.mLoadListener = this; a.mEventListener = this;
        UnifiedBannerAdListener l = new UnifiedBannerAdListener(a);
        // Reports loaded with zero results and, unlike the plain banner, leaves k null.
        l.onADReceive();
        assertNull(a.k);
        l.onADExposure(); l.onADLeftApplication(); l.onADOpenOverlay(); l.onADClicked(); l.onADCloseOverlay(); l.onADClosed();
        a.k = new BannerView(ctx);
        // A no-ad error clears k as well as reporting the error.
        l.onNoAD(err);
        assertNull(a.k);
        is("loaded0 shown click closed err:5004:no fill");
    }

    @Test
    public void interstitial() {
        GDTATInterstitialAdapter a = inter();
        // The anonymous subclass logs destroy so the trace shows it after closed.
        a.h = new InterstitialAD() { public void destroy() { r("destroy"); } };
        InterstitialAdListener l = new InterstitialAdListener(a);
        l.onADReceive();
        assertTrue(a.l);
        // Opened and exposure together add a single shown; l goes from true after receive to false
        // after close.
        l.onNoAD(err); l.onADOpened(); l.onADExposure(); l.onADClicked(); l.onADLeftApplication(); l.onADClosed();
        assertFalse(a.l);
        is("loaded0 err:5004:no fill shown click closed destroy");
    }

    @Test
    public void unifiedInterstitial() {
        GDTATInterstitialAdapter a = inter();
        a.i = new UnifiedInterstitialAD(null, "p", null) { public void destroy() { r("destroy"); } };
        UnifiedInterstitialAdListener l = new UnifiedInterstitialAdListener(a);
        // After receive and video-cached the ad is in the map under ik; closing removes it.
        l.onADReceive(); l.onVideoCached();
        assertTrue(a.l);
        assertSame(a.i, cache.get("ik"));
        l.onNoAD(err); l.onADOpened(); l.onADExposure(); l.onADClicked(); l.onADLeftApplication(); l.onADClosed();
        assertFalse(a.l);
        assertFalse(cache.containsKey("ik"));
        is("loaded0 err:5004:no fill shown click closed destroy");
    }

    @Test
    public void rewarded() {
        GDTATRewardedVideoAdapter a = new GDTATRewardedVideoAdapter();
        a.mLoadListener = this; a.mEventListener = this; a.trackingInfo.adCacheKey = "rk";
        a.h = new RewardVideoAD(ctx, "p", null, false);
        RewardedVideoAdListener l = new RewardedVideoAdListener(a);
        // The trace's data and loaded0 come from these two calls, and j is true only after
        // onVideoCached.
        l.onADLoad();
        assertFalse(a.j);
        l.onVideoCached();
        assertTrue(a.j);
        assertSame(a.h, cache.get("rk"));
        // Show and expose together add a single shown; closing removes rk from the map.
        l.onADShow(); l.onADExpose(); l.onReward(); l.onADClick(); l.onVideoComplete(); l.onADClose();
        assertFalse(cache.containsKey("rk"));
        // An error after close still reaches the load listener.
        l.onError(err);
        is("data loaded0 shown reward click complete closed err:5004:no fill");
    }

    @Test
    public void nativeUnified() {
        NativeUnifiedADData d = new NativeUnifiedADData() {}, e = new NativeUnifiedADData() {};
        NativeUnifiedAdListener l = new NativeUnifiedAdListener(nat(), ctx);
        // Two SDK items become two wrapped results in the same order.
        l.onADLoaded(Arrays.asList(d, e));
        wrapped(0, d); wrapped(1, e);
        // An empty list and a null list are each reported as an error with an empty code and the
        // message Ad list is empty.
        l.onADLoaded(new ArrayList<>()); l.onADLoaded(null); l.onNoAD(err);
        is("loaded2 err::Ad list is empty err::Ad list is empty err:5004:no fill");
    }

    NativeMediaADData media(int type) {
        return new NativeMediaADData() {
            // Of types 1 and 2 only type 2 logs a preload, and it does so before loaded2.
            public int getAdPatternType() { return type; }
            public void preLoadVideo() { r("preload" + type); }
        };
    }

    @Test
    public void nativeMedia() {
        NativeMediaADData d = media(1), e = media(2);
        NativeMediaAdListener l = new NativeMediaAdListener(nat(), ctx);
        l.onADLoaded(Arrays.asList(d, e));
        wrapped(0, d); wrapped(1, e);
        l.onADLoaded(new ArrayList<>());
        // Unlike the unified listener, the empty list reports nothing, and these per-ad callbacks
        // add nothing either.
        l.onADStatusChanged(d); l.onADExposure(d); l.onADClicked(d); l.onADVideoLoaded(d);
        l.onNoAD(err); l.onADError(d, new AdError(7, "bad"));
        is("preload2 loaded2 err:5004:no fill err:7:bad");
    }

    @Test
    public void nativeEvents() {
        new NativeUnifiedAdListener(nat(), ctx).onADLoaded(Arrays.asList(new NativeUnifiedADData() {}));
        GDTATNativeAd g = (GDTATNativeAd) got[0];
        g.eventListener = this;
        // Of these callbacks only a click reaches eventListener; exposure, error and status change
        // add nothing.
        NativeAdEventListener l = new NativeAdEventListener(g);
        l.onADExposed(); l.onADError(err); l.onADStatusChanged(); l.onADClicked();
        is("loaded1 click");
    }
}
