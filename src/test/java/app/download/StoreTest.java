/*
 * Robolectric checks for the storage and analytics helpers in app.download. Analytics calls must
 * appear as log lines in order, PrefsUtil must round-trip each supported value type, and
 * FirstLaunchStore must change its answer once a launch is marked.
 */
package app.download;

import static org.junit.Assert.*;

import android.content.Context;

import com.talretix.unitybridge.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StoreTest extends AppTestBase {
    final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void analyticsEventsReachUmeng() {
        AnalyticsEvents.reportInterAdPageShow();
        AnalyticsEvents.reportInterVideoAdPageShow();
        AnalyticsEvents.reportRewardAdPageShow();
        AnalyticsEvents.reportSdkInit();
        AnalyticsEvents.reportAdInit();
        String want = "";
        // All three ad-show events share the event id reward_ad_page_show, and the init events use
        // page; each line's map holds the name as both key and value.
        String[][] ev = {{"reward_ad_page_show", "InterAdPageShow"}, {"reward_ad_page_show", "InterVideoAdPageShow"},
                {"reward_ad_page_show", "RewardAdPageShow"}, {"page", "SdkInit"}, {"page", "AdInit"}};
        // The expected lines are joined with newlines, so the five calls must log back to back in
        // this order.
        for (String[] e : ev) want += "MobclickAgent: onEventObject " + e[0] + " {" + e[1] + "=" + e[1] + "}\n";
        assertTrue(log(), log().contains(want));
    }

    @Test
    public void prefsRoundTripTypedValues() {
        // Each row is key, default and stored value: for "i", 7 comes back before the put and 3
        // after it.
        Object[][] kv = {{"s", "d", "v"}, {"i", 7, 3}, {"b", false, true}, {"f", 0.5f, 1.5f}, {"l", 2L, 9L}};
        for (Object[] r : kv) {
            assertEquals(r[1], PrefsUtil.getValue(c, (String) r[0], r[1]));
            PrefsUtil.putValue(c, (String) r[0], r[2]);
            assertEquals(r[2], PrefsUtil.getValue(c, (String) r[0], r[1]));
        }
        // A null put leaves the earlier "v" in place.
        PrefsUtil.putValue(c, "s", null);
        assertEquals("v", PrefsUtil.getValue(c, "s", ""));
        // A StringBuilder value is read back as the string "x".
        PrefsUtil.putValue(c, "o", new StringBuilder("x"));
        assertEquals("x", PrefsUtil.getValue(c, "o", ""));
        // A Double default for a key that holds a string yields null.
        assertNull(PrefsUtil.getValue(c, "s", 1.0));
    }

    @Test
    public void firstLaunchUntilMarked() {
        assertTrue(FirstLaunchStore.isFirstLaunch(c));
        FirstLaunchStore.markLaunched(c);
        assertFalse(FirstLaunchStore.isFirstLaunch(c));
    }
}
