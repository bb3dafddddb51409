/*
 * Sends fixed Umeng analytics events through MobclickAgent, using a static context that setContext
 * must supply before any report call. Each report builds a one-entry map whose key and value are
 * the same label. That label tells apart events sharing an id: the three ad-page reports share one
 * event id and the two init reports share another.
 */
package app.download;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvents {
    /**
     * Stays null until setContext is called.
     */
    public static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }

    public static void reportInterAdPageShow() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("InterAdPageShow", "InterAdPageShow");
        MobclickAgent.onEventObject(appContext, "reward_ad_page_show", payload);
    }

    public static void reportInterVideoAdPageShow() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("InterVideoAdPageShow", "InterVideoAdPageShow");
        MobclickAgent.onEventObject(appContext, "reward_ad_page_show", payload);
    }

    public static void reportRewardAdPageShow() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("RewardAdPageShow", "RewardAdPageShow");
        MobclickAgent.onEventObject(appContext, "reward_ad_page_show", payload);
    }

    public static void reportSdkInit() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("SdkInit", "SdkInit");
        MobclickAgent.onEventObject(appContext, "page", payload);
    }

    public static void reportAdInit() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("AdInit", "AdInit");
        MobclickAgent.onEventObject(appContext, "page", payload);
    }
}
