/*
 * Shows the privacy policy text in a PermissionDialog on the activity that SdkInitializer keeps.
 * The dialog is built and shown inside a runnable posted to that activity's UI thread, so the call
 * can come from any thread. SdkInitializer.init must have run first, because the activity is read
 * here without a null check.
 */
package app.download;

import ak.fire.pp.dmm.R;

import android.app.Activity;

import app.ads.PermissionDialog;
import sdk.base.init.SdkInitializer;

public class PrivacyPolicy {
    /**
     * Shows the policy over the activity that SdkInitializer keeps, with one button that closes it.
     */
    public static void showPrivacyPolicy() {
        final Activity activity = SdkInitializer.getInstance().activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built inside run, so it is created on the UI thread, as Android
                // views require.
                final PermissionDialog dialog = new PermissionDialog(activity);
                dialog.setTitleText(activity.getString(R.string.privacy_policy_title))
                        .setMessageText(activity.getString(R.string.privacy_policy))
                        .setHideButtons(true)
                        .setListener(new PermissionDialog.OnButtonClickListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick() {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });
    }
}
