/*
 * Keeps a first-launch flag in private SharedPreferences: isFirstLaunch reads true until
 * markLaunched stores false. That write uses commit, so it is on disk when the call returns.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;

public final class FirstLaunchStore {
    private static final String PREFS_NAME = "21d23644baa10e1eba75fdd29e179288";
    private static final String FLAG_KEY = "FIRST_LAUCH";

    public static boolean isFirstLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(FLAG_KEY, true);
    }

    public static void markLaunched(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(FLAG_KEY, false);
        editor.commit();
    }
}
