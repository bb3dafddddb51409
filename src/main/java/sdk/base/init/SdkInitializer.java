/*
 * Holds the one activity that the ad and privacy calls run on; getInstance creates the holder on
 * first use, and init sets or replaces the activity.
 */
package sdk.base.init;

import android.app.Activity;

/**
 * Keeps the activity that the ads and the privacy policy are shown on.
 */
public class SdkInitializer {
    public static SdkInitializer mInstance;

    /**
     * Null until init is called, and its readers do not check it.
     */
    public Activity activity;

    public static SdkInitializer getInstance() {
        if (mInstance == null) {
            mInstance = new SdkInitializer();
        }
        return mInstance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }
}
