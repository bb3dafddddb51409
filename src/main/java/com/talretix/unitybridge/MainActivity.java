/*
 * Hosts the Unity player and bridges it to the ad and analytics libraries. onCreate starts the
 * helper SDK, reads the channel and analytics key from manifest meta-data, sets up analytics and
 * the ad manager, and posts two delayed tasks: after one second init() registers the ad listener,
 * and after four seconds key events start reaching the player. Unity calls the public methods
 * below by name. openAd and ShowRewardVideo route ad requests to AdController, and the listener
 * sends results back to the Unity object ADManager as "name#true" or "name#false". Many bridge
 * methods only log or return fixed defaults.
 */
package com.talretix.unitybridge;

import sdk.base.init.SdkInitializer;
import sdk.ads.core.listener.AdListener;
import sdk.ads.core.control.AdController;
import app.download.AnalyticsEvents;
import app.download.ApkDownloader;
import app.download.PrefsUtil;
import app.download.PrivacyPolicy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.dravotor.lib_ads.utils.Utils;
import com.dravotor.lib_ads.AdsManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Ad name read by the one-argument AdResultCallUnity, which resets it to "defult" after each
     * send; the two-argument overload's parameter shadows it.
     */
    public static String AdName = "defult";
    public static final String TAG = "MainActivity.Unity";
    /**
     * Set in onCreate to the instance being created and read by applicationExit.
     */
    public static Activity activity;
    /**
     * Stays false until the four-second task posted in onCreate sets it, so onKeyDown and onKeyUp
     * drop every key before then.
     */
    public boolean keyEnabled = false;
    public boolean mIsDownload = false;
    /**
     * Epoch seconds of the last reward video started by ShowRewardVideo; at zero the first call
     * always passes the cooldown check.
     */
    public long nRewardLastTime = 0;
    /**
     * Minimum gap in seconds between reward videos; ShowRewardVideo needs strictly more than this,
     * so with 120 a call at last+120 is refused and one at last+121 is allowed.
     */
    public long nRewardCD = 120;

    /**
     * Whole seconds, truncated by integer division, in the same unit as nRewardLastTime and
     * nRewardCD.
     */
    public static long getCurTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Computes the screen width in dp and passes it, with an inline JSON placement list, to
     * AdsManager, then reports the SDK init to analytics.
     */
    private void initAd(String appid) {
        Utils.i("initAd");

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        float density = displayMetrics.density;
        int width = displayMetrics.widthPixels;
        // screen width in dp
        int widthDp = (int)(width / density);

        // The JSON array holds one platform entry whose info list gives an adid and a w value for
        // each ad type: splash, banner, reward, interaction, video and feed_high.
        AdsManager.GetInstance().init(this, widthDp,0,"[{\"platform\":\"topon\",\"appid\":\"YOUR_TOPON_APP_ID\",\"name\":\"YOUR_TOPON_APP_KEY\",\"order\":1,\"info\":[{\"type\":\"splash\",\"adid\":\"YOUR_SPLASH_PLACEMENT_ID\",\"w\":100},{\"type\":\"banner\",\"adid\":\"YOUR_BANNER_PLACEMENT_ID\",\"w\":100},{\"type\":\"reward\",\"adid\":\"YOUR_REWARD_PLACEMENT_ID\",\"w\":50},{\"type\":\"interaction\",\"adid\":\"YOUR_INTERACTION_PLACEMENT_ID\",\"w\":100},{\"type\":\"video\",\"adid\":\"YOUR_VIDEO_PLACEMENT_ID\",\"w\":100},{\"type\":\"feed_high\",\"adid\":\"YOUR_FEED_HIGH_PLACEMENT_ID\",\"w\":100}]}]");

        AnalyticsEvents.reportSdkInit();
    }

    /**
     * Reached from the listener's OnClose; after one of the three listed types closes, the banner
     * is shown again, and any other type closes with no further action.
     */
    private void AdClosed(final String adtype) {
        Utils.i("MainActivity.AdClosed(" + adtype + ")");

        switch (adtype) {
            case "buff_mfzs":
            case "revive_video":
            case "level_win":
                AdController.showAd("banner");
                break;
        }
    }

    /**
     * Returns a two-slot array of device id then MAC; a null context leaves both slots null, and
     * an exception after the first read keeps the id and leaves the MAC null.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
                Log.i("ak_dmm 1", "deviceid=" + deviceInfo[0]);
                Log.i("ak_dmm 1", "mac=" + deviceInfo[1]);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Utils.i("MainActivity onCreate");
        // Posted on the player view, so init() runs on the main thread one second later, after the
        // rest of onCreate below has already set up the helper SDK, analytics and AdsManager.
        mUnityPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }, 1000);
        // Key input is ignored for the first four seconds; see keyEnabled.
        mUnityPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                setKeyEnable();
            }
        }, 1000 * 4);

        Utils.Init(this);
        SdkInitializer.getInstance().init(this);

        // Manifest meta-data supplies AK_CHANNEL and UMENG_APPKEY for the analytics setup.
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String ak_channel = applicationInfo.metaData.getString("AK_CHANNEL");
        String umeng_appkey = applicationInfo.metaData.getString("UMENG_APPKEY");
        Utils.i("channel=" + ak_channel + " umeng=" + umeng_appkey);
        // onCreate runs before onResume, so analytics is configured before the first
        // MobclickAgent.onResume call.
        UMConfigure.init(this, umeng_appkey, ak_channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        AnalyticsEvents.setContext(this);

        // A null appid works here because initAd builds its setup from display metrics and its
        // inline JSON.
        initAd(null);
    }

    public void setKeyEnable() {
        keyEnabled = true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so analytics can time each foreground
        // session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Utils.i("onBackPressed");
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning false reports the key as unhandled and keeps it from the Unity player until
        // keyEnabled is set.
        if (keyEnabled == false) {
            return false;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyEnabled == false) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Utils.i("onActivityResult");
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    // 以下是提供给Unity调用的JAVA函数
    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public void init() {
        // Sets the listener through which AdController reports closes, results and clicks; each
        // callback forwards to a helper that calls into Unity or re-shows the banner.
        AdController.setListener(new AdListener() {
            @Override
            public void OnClose(String adtype) {
                AdClosed(adtype);
            }

            @Override
            public void onAdResult(boolean success, String adtype) {
                // Both branches pass the success flag through unchanged, so Unity always receives
                // the ad type with its result.
                if (success) {
                    AdResultCallUnity( true, adtype);
                } else {
                    AdResultCallUnity(false, adtype);
                }
            }

            ///////////////////////////////////////
            // 其他
            @Override
            public void onAdClicked(String adtype) {
                AdClickedCallUnity(adtype);
            }
        });
    }

    /**
     * Builds the message from the static AdName, e.g. "shop_mfzs" with success gives
     * "shop_mfzs#true", then resets AdName so a later call without a fresh name reports
     * "defult#...".
     */
    public void AdResultCallUnity(boolean bSuccess) {
        Utils.i("AdResultCallUnity(" + bSuccess + ")");

        String msg;
        if( bSuccess ) {
            msg = String.format("%s#true", AdName);
        }
        else {
            msg = String.format("%s#false", AdName);
        }
        AdName = "defult";

        // Delivered to the VideoCallBack method of the Unity object named ADManager.
        UnityPlayer.UnitySendMessage("ADManager", "VideoCallBack", msg);
    }

    /**
     * Same "name#result" format as above, but built from the given name; the static AdName is left
     * unchanged.
     */
    public void AdResultCallUnity(boolean bSuccess, String AdName) {
        Utils.i("AdResultCallUnity(" + bSuccess + "," + AdName + ")");

        String msg;
        if (bSuccess) {
            msg = String.format("%s#true", AdName);
        } else {
            msg = String.format("%s#false", AdName);
        }

        UnityPlayer.UnitySendMessage("ADManager", "VideoCallBack", msg);
    }

    private void AdClickedCallUnity(String adtype) {
        Utils.i("AdClickedCallUnity(" + adtype + ")");
        // Clicks go to ADManager.AdClicked with the raw ad type as the message.
        UnityPlayer.UnitySendMessage("ADManager", "AdClicked", adtype);
    }

    public void openAd(String str, int i, int i2, int i3, int i4) {
        // Only logs its arguments.
        Utils.i("openAd(siii) AdName is str=" + str + " i=" + i + " i2=" + i2 + " i3=" + i3 + " i4=" + i4);
    }

    /**
     * Unity entry for named ad slots: the first switch decides whether ads are loaded first, the
     * second what is shown.
     */
    public void openAd(String AdName) {
        Utils.i("openAd AdName1 is " + AdName);

        // The six names listed skip loadAds, and every other name, unknown ones included, triggers
        // it; e.g. "shop_mfzs" loads and then shows a video, while "buff_mfzs" shows without
        // loading.
        switch (AdName) {
            case  "buff_mfzs":
            case  "level_fail_mfzs":
            case "skin_mfzs":
            case "double_fail_mfzs":
            case "double_mfzs":
            case  "level_win":{
                break;
            }
            default:
                AdController.loadAds();
        }

        // Names missing from this switch get only the loadAds call from the first switch.
        switch (AdName) {
            case "level_win": // 关卡胜利
            case "level_fail": // 关卡失败
            {
                AdController.showVideo(AdName);
                break;
            }
            case "revive_video": // 开始复活
            case "buff_mfzs":// buff
            case "level_fail_mfzs":// 失败复活
            case "skin_mfzs":// 皮肤
            case "double_fail_mfzs":// 失败翻倍
            case "double_mfzs":// 成功翻倍
            case "rotary_mfzs":// 转盘
            case "dj_mfzs":// 道具
            case "pass_mfzs": // 关卡开屏
            {
                // These reward slots set the AdController block before showing; finishLevel clears
                // it, while level_win, level_fail and shop_mfzs leave the flag as it is.
                AdController.setBlocked(true);
                AdController.showVideo(AdName);
                break;
            }
            case "shop_mfzs":// 商城
            {
                AdController.showVideo(AdName);
                break;
            }
            case "restart_game": {// 重新开始游戏底部广告
                // Shows the banner, then asks AdController to refresh it.
                AdController.showAd("banner");
                AdController.refreshAd();
                break;
            }
            case "banner": {
                AdController.showAd("banner");
                break;
            }
            case "exit_game":{
                // exit_game shows nothing; openExitGame lands here after loadAds has run in the
                // first switch.
                break;
            }
        }
    }

    public void openExitGame() {
        Utils.i("openExitGame");
        openAd("exit_game");
    }

    public boolean CDKeyIsSupport() {
        Utils.i("CDKeyIsSupport");
        return false;
    }

    /**
     * Cooldown-gated reward video: returns true and stamps the time when the video is requested,
     * false otherwise. E.g. with last=1000 and nRewardCD=120, a call at 1100 gives 100 and is
     * refused, while one at 1121 gives 121 and is shown.
     */
    public boolean ShowRewardVideo(String aName) {
        long mTime = getCurTime();
        long cTime = mTime - nRewardLastTime;
        if (cTime > nRewardCD) {
            AdController.showVideo(aName);
            // The stamp re-reads the clock instead of reusing mTime.
            nRewardLastTime = getCurTime();

            Utils.i("ShowRewardVideo 播放激励视频");
            return true;
        }
        Utils.i("ShowRewardVideo 激励视频广告冷却时间未到 nRewardLastTime=" + nRewardLastTime + " curTime=" + mTime);
        return false;
    }

    /**
     * Fixed empty answer; like many bridge methods below, it only returns a default or logs.
     */
    public String getDefaultFeeInfo() {
        return "";
    }

    public void login(int i) {
    }

    public void openPrivacyPolicy() {
        Utils.i("openPrivacyPolicy");
        // Opens the privacy policy through the download helper package.
        PrivacyPolicy.showPrivacyPolicy();
    }

    public void openUserAgreement() {
        Utils.i("openUserAgreement");
    }

    public void openUserAgreementNoCompany() {
        Utils.i("openUserAgreementNoCompany");
    }

    public void openUserAgreementByWeb() {
        Utils.i("openUserAgreementByWeb");
    }

    public void openFeedback() {
        Utils.i("openFeedback");
    }

    public void shockPhone() {
    }

    public void getUserInfo(int i) {
    }

    public void getUserInfoResultCallUnity(boolean z, String str) {
    }

    public void exposure(String str, String str2) {
    }

    public boolean isMoreGameBtn() {
        return false;
    }

    public boolean isSupportExit() {
        return false;
    }

    public int getButtonType(int i) {
        return 0;
    }

    /**
     * Finishes the stored activity, then ends the process with status 0.
     */
    public void applicationExit() {
        Utils.i("applicationExit");
        activity.finish();
        System.exit(0);
    }

    public String getRedPacketSwitch() {
        return "";
    }

    public int getGiftCtrlFlagUse(int i) {
        return 0;
    }

    public String getCustomSwitch(String str) {
        return "";
    }

    public void openInnerUrl(String s) {
        Utils.i("openInnerUrl(" + s + ")");
    }

    public void openActivityWeb(String str, String str2) {
    }

    public void openDialogWeb(String str, String str2) {
    }

    public void openActivityNotice() {
    }

    /**
     * Only "load_msg", in any letter case, does anything, and it triggers loadAds; other names are
     * only logged, and a null name throws.
     */
    public void closeAd(String AdName) {
        Utils.i("closeAd(" + AdName + ")");

        if (AdName.equalsIgnoreCase("load_msg")) {
            AdController.loadAds();
        }
    }

    public void finishLevel(String str, String str2) {
        Utils.i("finishLevel:str=" + str + " str2=" + str2);
        // Clears the AdController block set by openAd's reward slots or by openYsAd.
        AdController.setBlocked(false);
    }

    public void failLevel(String str, String str2) {
        Utils.i("failLevel:str=" + str + " str2=" + str2);
    }

    public void startLevel(String str) {
        Utils.i("startLevel:" + str);
    }

    public void openMoreGame() {
        Utils.i("openMoreGame");
    }

    public void setGameName(String str) {
    }

    public void downloadApp(String url) {
        Utils.i("downloadApp(" + url + ")");

        // Posts the download start to the UI thread, using the application context rather than the
        // activity.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ApkDownloader.getInstance().startDownload(getApplicationContext(), url, "s");
            }
        });
    }

    public void showToast(String msg) {
        // Toasts must be created on the UI thread, so this posts there.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public  void notifyNotification( int i, String str ,long l,int i2,  HashMap map){
        // Only logs; a null map throws on toString().
        Utils.i("notifyNotification i=" + i + " str="+str+ " map="+map.toString());
    }

    public  void cancleNotification( int i ) {}

    public void openActivityPage(){
    }

    public void openAppraise(){
    }

    public boolean getAuditSwitch() {
        return false;
    }

    public String nativeGetConfigString() {
        Utils.i("nativeGetConfigString");
        // Reads the stored video_conf preference, passing "" as the default.
        return (String) PrefsUtil.getValue(this, "video_conf", "");
    }

    public boolean isAdBeOpenInLevel(String nameAd, int i) {
        Utils.i("isAdBeOpenInLevel AdName ---nameAd str=" + nameAd + " i=" + i);
        // Always true, so Unity treats every ad position as open in every level.
        return true;
    }

    public int getVideoLimitOpenNum() {
        return 0;
    }

    public String getGameList() {
        return "";
    }

    public String getAdPositionParam(String str, String str2) {
        return "";
    }

    public String getLsn() {
        return "";
    }
    public String getChannel() {
        return "";
    }
    public String getAppid() {
        return "";
    }
    public String getAppKey() {
        return "";
    }
    public String getUuid() {
        return "";
    }
    public String getPrjid() {
        return "";
    }
    public String getPkgName() {
        return "";
    }
    public String getVerName() {
        return "";
    }
    public String getSignature() {
        return "";
    }
    public String getImsi() {
        return "";
    }
    public String getImei() {
        return "";
    }
    public int getNetState() {
        return 0;
    }
    public int getMarketType() {
        return 0;
    }

    public void loginAndGetUserInfo(int type) {
    }
    public boolean isAdReady(String apDspType) {
        // Reports ready for any type without asking the ad libraries.
        return true;
    }

    public int getDefaultPayType() {
        return 0;
    }
    public boolean isPayReady() {

        return false;
    }

    public boolean isAdTypeExist(String strAdType) {
        return false;
    }

    /**
     * Sets the AdController block and preloads an ad; the numeric arguments are only logged, and
     * finishLevel lifts the block.
     */
    public void openYsAd(String str, int i, int i2, int i3, int i4) {
        Utils.i("openYsAd str=" + str + " i=" + i + " i2=" + i2 + " i3=" + i3 + " i4=" + i4);
        AdController.setBlocked(true);
        AdController.preloadAd();
    }

    public void openMiniProgram(String programId, String path){
        Utils.i("openMiniProgram");
    }

    public void onPageStart(String pageName){

    }
    public void onPageEnd(String pageName){

    }

    public boolean isBillingPointExist(String point){
        return false;
    }

    /**
     * Analytics hooks that Unity can call; these overloads do nothing.
     */
    public void TJCustomEvent(String eventId) {
    }
    public void TJCustomEvent(String eventId, String eventLabel) {
    }
    public void TJCustomEvent(String eventId, HashMap eventMap) {
    }

    public void TJEventValue(String eventId, HashMap attributes, int duration) {
    }
    /**
     * Payment reporting hook with an empty body, like TJPay below.
     */
    public void TJPayAndBuy(double amount, String productId, int productCnt, double price, int payType){

    }
    public void TJPay(double amount, double coinAmount, int payType) {
    }
}
