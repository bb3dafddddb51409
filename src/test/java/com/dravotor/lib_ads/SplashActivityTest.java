/*
 * Drives the two splash screens, the Topon one and the GDT one, under Robolectric with virtual
 * time. start() builds each from an intent carrying the ad id and the skip-button flag, optionally
 * granting the permissions first, and idle() from the base class moves the main looper so timed
 * steps can be checked at exact milliseconds. The tests pin the ad frame's height, the skip
 * countdown, finishing after a dismissal or with no ad id, holding that finish while paused, and
 * the permission request with its denial path into Settings.
 */
package com.dravotor.lib_ads;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.dravotor.lib_ads.GDT.GDTAdManagerHolder;
import com.dravotor.lib_ads.GDT.SplashActivity;
import com.talretix.unitybridge.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class SplashActivityTest extends AppTestBase {
    /**
     * The order matters: the permission test compares the requested array element by element and
     * passes result arrays indexed the same way.
     */
    static final String[] PERMS = {READ_PHONE_STATE, ACCESS_FINE_LOCATION, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

    static <T extends Activity> ActivityController<T> start(Class<T> c, String adId, boolean skip, boolean grant) {
        // The base class resets GDTAdManagerHolder.sInit before every test, so the GDT splash
        // needs this init again each time.
        if (c == SplashActivity.class) GDTAdManagerHolder.init(RuntimeEnvironment.getApplication(), "app");
        // With grant false the GDT splash asks for the permissions instead of loading, which the
        // permission test relies on.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("adId", adId).putExtra("custom_skip_btn", skip);
        // setup() runs create, start and resume, so the activity is already showing and its
        // delayed posts wait for idle().
        return Robolectric.buildActivity(c, i).setup();
    }

    @Test
    public void toponShowsAdThenFinishesOnDismissOrAtOnceOnNoAd() {
        var a = start(com.dravotor.lib_ads.Topon.SplashActivity.class, "p", false, false).get();
        // The ad frame takes 85% of the screen height, truncated to int; e.g. 800 pixels gives
        // 680.
        assertEquals((int) (a.getResources().getDisplayMetrics().heightPixels * 0.85), a.fl.getLayoutParams().height);
        // At 4900 ms the ad view is attached and the activity is still up; by 5000 ms it has
        // finished.
        idle(4900);
        assertEquals(1, a.fl.getChildCount());
        assertFalse(a.isFinishing());
        idle(100);
        assertTrue(a.isFinishing());
        // An empty ad id finishes the Topon splash during setup, with no idling.
        assertTrue(start(com.dravotor.lib_ads.Topon.SplashActivity.class, "", false, false).get().isFinishing());
    }

    @Test
    public void gdtCountsDownOnSkipViewAndFinishesOnDismiss() {
        SplashActivity a = start(SplashActivity.class, "p", true, true).get();
        assertEquals(View.VISIBLE, a.skipView.getVisibility());
        // The label ends in the seconds left, starting at 5 and dropping by one per second of
        // looper time.
        assertEquals("点击跳过 5", a.skipView.getText().toString());
        idle(1000);
        assertEquals("点击跳过 4", a.skipView.getText().toString());
        assertEquals(1, a.container.getChildCount());
        // At 4800 ms in all the activity is still up; by 5300 ms it has finished.
        idle(3800);
        assertFalse(a.isFinishing());
        idle(500);
        assertTrue(a.isFinishing());
    }

    @Test
    public void gdtDismissWhilePausedFinishesOnResume() {
        ActivityController<SplashActivity> c = start(SplashActivity.class, "p", false, true);
        // Without the skip flag no skip view is created.
        assertNull(c.get().skipView);
        // While paused, the dismissal due after about five seconds does not finish the activity;
        // the finish waits for resume().
        c.pause();
        idle(6000);
        assertFalse(c.get().isFinishing());
        c.resume();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void gdtNoAdStaysTwoSecondsThenFinishes() {
        // With an empty ad id the GDT splash still stays up about two seconds: open at 1500 ms,
        // finished by 2100 ms.
        SplashActivity a = start(SplashActivity.class, "", false, true).get();
        idle(1500);
        assertFalse(a.isFinishing());
        idle(600);
        assertTrue(a.isFinishing());
    }

    @Test
    public void gdtRequestsMissingPermissionsAndOpensSettingsOnDenial() {
        SplashActivity a = start(SplashActivity.class, "p", false, false).get();
        ShadowActivity s = shadowOf(a);
        // Request code 1024 ties the permission request to the result callback below.
        assertEquals(1024, s.getLastRequestedPermission().requestCode);
        assertArrayEquals(PERMS, s.getLastRequestedPermission().requestedPermissions);
        assertNull(a.splashAD);
        s.clearNextStartedActivities();
        // new int[4] is all zeros, PERMISSION_GRANTED for each, so the ad is created and no
        // settings page opens.
        a.onRequestPermissionsResult(1024, PERMS, new int[4]);
        assertNotNull(a.splashAD);
        assertNull(s.getNextStartedActivity());
        // One -1 (PERMISSION_DENIED) among the results sends the user to this app's details page
        // in Settings and finishes the splash.
        a.onRequestPermissionsResult(1024, PERMS, new int[]{0, -1, 0, 0});
        Intent i = s.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:" + a.getPackageName(), i.getDataString());
        assertTrue(a.isFinishing());
    }
}
