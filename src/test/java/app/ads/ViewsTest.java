/*
 * Robolectric view tests for the ad and splash widgets. Each test launches an activity, drives one
 * view through its public calls, and checks children, positions, visibility and drawables.
 * Expected positions come from the real display size read by dm, so they hold on whatever screen
 * is configured.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

import ak.fire.pp.dmm.R;
import a.d.a.b.b;
import com.anythink.nativead.api.ATNativeAdView;
import com.dravotor.lib_ads.AdsControler;
import com.dravotor.lib_ads.Topon.FeedAd;
import com.talretix.unitybridge.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sdk.ads.core.control.AdController;
import ui.splash.StarImageView;

public class ViewsTest extends AppTestBase {
    /**
     * getRealMetrics reports the full display with system bars included; the expected coordinates
     * below are fractions of these pixels.
     */
    static DisplayMetrics dm(Activity a) {
        DisplayMetrics m = new DisplayMetrics();
        a.getWindowManager().getDefaultDisplay().getRealMetrics(m);
        return m;
    }

    @Test
    public void feedAdShownInContainerAndPreviousPageClosed() {
        Activity a = launch();
        FeedAdView v = new FeedAdView(a);
        // An empty type is refused and returns false before anything loads.
        assertFalse(v.showFeedAd2("topon", "", "p1", 1f, 0.25f));
        assertTrue(v.showFeedAd2("topon", "feed_high", "p1", 1f, 0.25f));
        idle(1000);
        assertTrue(v.feedContainer.getChildAt(0) instanceof ATNativeAdView);
        // A top of 0.25 places the outer container a quarter of the way down: on a screen 1920
        // pixels tall, y is 480, within one pixel.
        assertEquals(dm(a).heightPixels * 0.25f, v.outerContainer.getY(), 1);
        // The feed object is read from the shared AdsControler placement, the same one the view
        // used.
        FeedAd ad = (FeedAd) AdsControler.GetInstance().pick("feed_high").ad;
        assertTrue(v.showFeedAd2("topon", "feed_high", "p2", 0.5f, -1f));
        // Showing page p2 closed p1 with its full key, platform#type#page#width#top, where width
        // and top are printed as floats.
        assertEquals("topon#feed_high#p1#1.0#0.25", ad.mKeyStr);
        idle(1000);
        // A width of 0.5 gives half the screen, centred, so x is a quarter of the width: on a
        // screen 1080 wide, the container is 540 wide at x 270.
        assertEquals(dm(a).widthPixels / 2, v.feedContainer.getLayoutParams().width);
        assertEquals(dm(a).widthPixels / 4f, v.outerContainer.getX(), 1);
        assertTrue(v.feedContainer.getHeight() > 200);
        // A top of -1 puts the container at the bottom, so y equals the screen height minus the
        // container height.
        assertEquals(dm(a).heightPixels - v.feedContainer.getHeight(), v.outerContainer.getY(), 1);
        assertEquals(View.VISIBLE, v.borderGif.getVisibility());
    }

    @Test
    public void bannerAtBottomHiddenAndGravity() {
        Activity a = launch();
        BannerAdView v = new BannerAdView(a);
        v.showBanner2(new AdController.AdCallBack("banner"));
        idle(1000);
        assertTrue(v.adFrame.getChildAt(0) instanceof b);
        v.setHidden(true);
        assertEquals(View.GONE, v.container.getVisibility());
        v.setHidden(false);
        assertEquals(View.VISIBLE, v.container.getVisibility());
        // applyGravity(i) must give g[i]: indexes 0 to 2 run along the top from left to right, 3
        // is the centre, and 4 to 6 run along the bottom.
        int[] g = {Gravity.LEFT | Gravity.TOP, Gravity.CENTER | Gravity.TOP, Gravity.RIGHT | Gravity.TOP, Gravity.CENTER,
                Gravity.LEFT | Gravity.BOTTOM, Gravity.CENTER | Gravity.BOTTOM, Gravity.RIGHT | Gravity.BOTTOM};
        for (int i = 0; i < 7; i++) {
            v.applyGravity(i);
            assertEquals(g[i], v.container.getGravity());
        }
    }

    @Test
    public void permissionDialogShowsContentAndReportsClicks() {
        Activity a = launch();
        StringBuilder clicks = new StringBuilder();
        PermissionDialog d = new PermissionDialog(a).setTitleText("T").setMessageText("M").setIconRes(R.drawable.plugin_splash_star)
                .setListener(new PermissionDialog.OnButtonClickListener() {
                    public void onPositiveClick() { clicks.append('+'); }
                    public void onNegativeClick() { clicks.append('-'); }
                });
        d.show();
        assertEquals("T", d.titleView.getText().toString());
        assertEquals("M", d.messageView.getText().toString());
        assertEquals(R.drawable.plugin_splash_star, shadowOf(d.imageView.getDrawable()).getCreatedFromResId());
        assertEquals("确定", d.positiveButton.getText().toString());
        assertEquals("取消", d.negativeButton.getText().toString());
        assertEquals(View.VISIBLE, d.negativeButton.getVisibility());
        d.positiveButton.performClick();
        d.negativeButton.performClick();
        // Each button calls its own listener method once, in click order.
        assertEquals("+-", clicks.toString());
        // setHideButtons(true) alone leaves only the message and the positive button: the title,
        // image, negative button and divider are gone.
        PermissionDialog h = new PermissionDialog(a).setHideButtons(true);
        h.show();
        assertEquals(View.GONE, h.titleView.getVisibility());
        assertEquals(View.GONE, h.imageView.getVisibility());
        assertEquals(View.GONE, h.negativeButton.getVisibility());
        assertEquals(View.GONE, h.dividerLine.getVisibility());
        assertEquals(View.VISIBLE, h.positiveButton.getVisibility());
    }

    @Test
    public void starImageViewDrawableFollowsState() {
        StarImageView s = new StarImageView(RuntimeEnvironment.getApplication());
        s.setState(true);
        // setState(true) shows plugin_splash_star and setState(false) shows
        // plugin_splash_star_gray; the drawable's source resource is read from its shadow.
        assertEquals(R.drawable.plugin_splash_star, shadowOf(s.getDrawable()).getCreatedFromResId());
        s.setState(false);
        assertEquals(R.drawable.plugin_splash_star_gray, shadowOf(s.getDrawable()).getCreatedFromResId());
    }
}
