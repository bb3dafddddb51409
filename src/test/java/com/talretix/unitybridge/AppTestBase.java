/*
 * Gives every Robolectric test that extends it a common start: the @Before reset runs ahead of
 * each test method, and launch(), idle() and log() are the helpers the tests use to drive virtual
 * time and read the app's output.
 */
package com.talretix.unitybridge;

import android.os.Looper;

import app.download.ApkDownloader;
import sdk.ads.core.control.AdController;
import sdk.base.init.SdkInitializer;

import com.dravotor.lib_ads.AdsControler;
import com.dravotor.lib_ads.AdsManager;
import com.dravotor.lib_ads.GDT.GDTAdManagerHolder;
import com.dravotor.lib_ads.Topon.ToponAdManagerHolder;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts as a new process would: the app's singletons and FileProvider's cached roots
 * (which name the previous test's folders) are cleared. log() is the app's
 * log so far, a line per entry as "tag: message".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void newProcess() {
        // Static fields outlive a single test method in the same sandbox, so without these
        // assignments a singleton, listener, banner or blocked flag from one test would carry into
        // the next.
        AdsManager.mAdsManager = null;
        AdsControler.mInstance = null;
        ToponAdManagerHolder.sInit = false;
        GDTAdManagerHolder.sInit = false;
        AdController.mListener = null;
        AdController.mBannerView = null;
        AdController.mBlocked = false;
        SdkInitializer.mInstance = null;
        ApkDownloader.instance = null;
        // The field is private, so it is reached by reflection; emptying the map makes the next
        // FileProvider lookup build its roots afresh.
        ReflectionHelpers.<HashMap<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** MainActivity launched as Android would, with its delayed posts run (listener, keys). */
    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four seconds cover the one-second listener post and the later posts the tests rely on,
        // such as the back key being handled only after them.
        idle(4000);
        return activity;
    }

    public static void idle(long millis) {
        // Runs every task due within the span and moves the main looper's clock forward by it, so
        // timings are exact and repeatable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String log() {
        StringBuilder sb = new StringBuilder();
        // ShadowLog keeps every entry of the test, so the text grows across calls and counts
        // include earlier entries.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            sb.append(item.tag).append(": ").append(item.msg).append('\n');
        }
        return sb.toString();
    }
}
