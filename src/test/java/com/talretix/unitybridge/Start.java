/*
 * Runs as one JUnit test so the app can be driven from the command line: start() launches and then
 * loops over the calls, handing over after each one to screen(), whose three counters remember how
 * much of the shadows' output has already been printed.
 */
package com.talretix.unitybridge;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import app.ads.PermissionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: Robolectric plays Android and launches the app's launcher activity from
 * the manifest, lets its delayed posts run, then makes the game's calls given in -Dcalls, one
 * after the other ("openAd buff_mfzs; nativeGetConfigString"), each word given its parameter's
 * type (int, long, boolean; else the string), printing each call's return value and the app's
 * log. After each call it plays DownloadManager's part for each new request, as Android would on
 * success, and prints what Android would have put on the screen: new toasts, new dialogs and
 * the activities started.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Each counter only grows, so every pass of screen() reports only what is new.
     */
    private int toasts;
    private int dialogs;
    private int downloads;

    @Test
    public void start() throws Exception {
        // Prints the app's log lines to standard output as they are written.
        ShadowLog.stream = System.out;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the manifest's launch intent, so method lookup below runs against
        // whatever launcher activity the manifest declares.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // Four seconds of virtual time let the launch-time delayed posts run before any call.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        screen(activity);
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            // Blank entries, such as after a trailing semicolon or with the property unset, split
            // to a single empty word and are skipped.
            if (words[0].isEmpty()) {
                continue;
            }
            Object[] args = new Object[words.length - 1];
            // Picks the first public method, inherited ones included, with the matching name and
            // argument count; getMethods has no fixed order, so overloads with the same count may
            // resolve to either. A name that matches nothing prints nothing.
            for (Method method : main.getMethods()) {
                if (method.getName().equals(words[0]) && method.getParameterCount() == args.length) {
                    Class<?>[] types = method.getParameterTypes();
                    for (int i = 0; i < args.length; i++) {
                        String word = words[i + 1];
                        // e.g. a method taking (String, int) given "x 5" gets "x" and Integer 5; a
                        // non-numeric word for an int throws NumberFormatException and ends the
                        // run, and Boolean.valueOf gives false for anything but "true" in any
                        // case.
                        args[i] = types[i] == int.class ? (Object) Integer.valueOf(word) : types[i] == long.class ? Long.valueOf(word)
                                : types[i] == boolean.class ? Boolean.valueOf(word) : word;
                    }
                    // void methods print null as their result.
                    System.out.println("> " + call.trim() + " -> " + method.invoke(activity, args));
                    break;
                }
            }
            // A second of virtual time after each call lets posted callbacks finish before the
            // screen is read.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            screen(activity);
        }
    }

    /** Completes each new download as Android would, then prints what the screen has gained. */
    private void screen(Activity activity) {
        ShadowDownloadManager dm = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        for (; downloads < dm.getRequestCount(); downloads++) {
            // Each new request is marked successful and its completion broadcast with the
            // request's index as EXTRA_DOWNLOAD_ID, a second apart, so each receiver pass sees one
            // more finished download.
            shadowOf(dm.getRequest(downloads)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, (long) downloads));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Only the latest toast text is printed, so earlier toasts from the same call are not
        // shown.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("= toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (; dialogs < ShadowDialog.getShownDialogs().size(); dialogs++) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(dialogs);
            // Dialogs of other types are counted but not printed.
            if (dialog instanceof PermissionDialog) {
                PermissionDialog shown = (PermissionDialog) dialog;
                System.out.println("= dialog: " + shown.titleView.getText() + " / " + shown.messageView.getText());
            }
        }
        // Drains the started-activity queue so each intent prints once; action, data or type may
        // print as null.
        for (Intent started; (started = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("= started: " + started.getAction() + " " + started.getData() + " " + started.getType());
        }
    }
}
