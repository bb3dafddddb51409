/*
 * Exercises MainActivity through the methods the game calls (openAd, closeAd, ShowRewardVideo,
 * finishLevel, downloadApp and others), reading results mostly from the text that log() gathers
 * and from Robolectric's shadows. Most tests start from launch(), so the listener and the delayed
 * setup are in place, and ad callbacks resolve after short idle() steps. count() turns the log
 * into occurrence counts, letting a test prove that something happened once and not twice. The
 * download tests share download(), which files a request, sets its status and broadcasts
 * completion as the system would.
 */
package com.talretix.unitybridge;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import ak.fire.pp.dmm.R;
import app.ads.BannerAdView;
import app.ads.PermissionDialog;
import app.download.PrefsUtil;
import sdk.ads.core.control.AdController;

import com.dravotor.lib_ads.AdsControler;
import com.dravotor.lib_ads.AdsManager;
import com.dravotor.lib_ads.Topon.InteractionAd;
import com.dravotor.lib_ads.Topon.RewardVideo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Pattern;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
    private static int count(String text) {
        // Limit -1 keeps trailing empty pieces, so the piece count is always occurrences plus one;
        // e.g. "x a x" split on "x" gives three pieces, two occurrences. quote() makes the text
        // literal rather than a regex.
        return log().split(Pattern.quote(text), -1).length - 1;
    }

    private static RewardVideo rewardVideo() {
        // The cast assumes the current config picks a Topon RewardVideo for the reward slot;
        // otherwise it throws ClassCastException.
        return (RewardVideo) AdsControler.GetInstance().pick("reward").ad;
    }

    @Test
    public void startInitsAnalyticsAndAdsAndSetsTheListenerOneSecondLater() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // These entries appear during setup() itself, before any idling.
        assertTrue(log().contains("UMConfigure: init appkey=YOUR_UMENG_APP_KEY channel=default"));
        assertTrue(log().contains("ATSDK: init appId=YOUR_TOPON_APP_ID appKey=YOUR_TOPON_APP_KEY"));
        assertTrue(log().contains("MobclickAgent: onEventObject page {SdkInit=SdkInit}"));
        assertTrue(log().contains("MobclickAgent: onResume MainActivity"));
        // The listener is set at exactly 1000 ms: still null at 999, present one millisecond
        // later.
        idle(999);
        assertNull(AdController.mListener);
        idle(1);
        assertNotNull(AdController.mListener);
        assertTrue(rewardVideo().mRewardVideoAd.a());
        // The pause entry mirrors the resume entry logged during setup.
        controller.pause();
        assertTrue(log().contains("MobclickAgent: onPause MainActivity"));
    }

    @Test
    public void aRewardNameEndsInVideoCallBackAndSomeBringTheBannerBack() {
        MainActivity activity = launch();
        // A reward name resolves after a short idle with a VideoCallBack to Unity carrying the
        // name and #true.
        activity.openAd("buff_mfzs");
        idle(100);
        assertTrue(log().contains("Unity: UnitySendMessage ADManager VideoCallBack buff_mfzs#true"));
        assertTrue(log().contains("onEventObject reward_ad_page_show {RewardAdPageShow=RewardAdPageShow}"));
        assertTrue(AdController.mBannerView.adFrame.getChildAt(0) instanceof a.d.a.b.b);
        // shop_mfzs also ends in #true, but showBanner is logged only once across both names, so
        // only the first brings the banner back.
        activity.openAd("shop_mfzs");
        idle(100);
        assertTrue(log().contains("VideoCallBack shop_mfzs#true"));
        assertEquals(1, count("showBanner:"));
    }

    @Test
    public void aRewardEndsInFalseOnErrorOrOnACloseWithoutReward() {
        MainActivity activity = launch();
        activity.openAd("dj_mfzs");
        // Closing the video before any reward reports #false once and never #true.
        rewardVideo().onRewardedVideoAdClosed(null);
        idle(100);
        assertEquals(1, count("VideoCallBack dj_mfzs#false"));
        assertEquals(0, count("dj_mfzs#true"));
        // Reconfigures ads with a Topon reward slot whose adid is empty, so the next reward
        // request ends in #false.
        AdsManager.GetInstance().init(activity, 360, 0, "[{\"platform\":\"topon\",\"appid\":\"a\",\"name\":\"k\",\"order\":1,\"info\":[{\"type\":\"reward\",\"adid\":\"\",\"w\":1}]}]");
        idle(100);
        activity.openAd("skin_mfzs");
        idle(100);
        assertEquals(1, count("VideoCallBack skin_mfzs#false"));
        // With an empty config the false callback arrives at once, with no idle() before the
        // count.
        AdsManager.GetInstance().init(activity, 360, 0, "[]");
        activity.openAd("pass_mfzs");
        assertEquals(1, count("VideoCallBack pass_mfzs#false"));
    }

    @Test
    public void showRewardVideoPlaysAtMostOncePer120Seconds() {
        MainActivity activity = launch();
        assertTrue(activity.ShowRewardVideo("rotary_mfzs"));
        idle(100);
        assertTrue(log().contains("VideoCallBack rotary_mfzs#true"));
        assertFalse(activity.ShowRewardVideo("rotary_mfzs"));
        // The field counts seconds: moving it back 119 stays inside the 120-second window, two
        // more (121 in all) leaves it.
        activity.nRewardLastTime -= 119;
        assertFalse(activity.ShowRewardVideo("rotary_mfzs"));
        activity.nRewardLastTime -= 2;
        assertTrue(activity.ShowRewardVideo("rotary_mfzs"));
    }

    @Test
    public void theBannerShowsAtTheBottomAndClicksReachUnity() {
        MainActivity activity = launch();
        activity.openAd("banner");
        idle(100);
        BannerAdView banner = AdController.mBannerView;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // The banner container sits at 89% of the real screen height, within one pixel; e.g. 2000
        // pixels puts it at 1780.
        assertEquals(dm.heightPixels * 0.89f, banner.container.getY(), 1f);
        banner.adFrame.getChildAt(0).performClick();
        assertTrue(log().contains("UnitySendMessage ADManager AdClicked banner"));
        activity.openAd("restart_game");
        idle(100);
        // restart_game brings another showBanner, making three in the log by this point.
        assertEquals(3, count("showBanner:"));
        activity.openAd("double_mfzs");
        // A click on the reward video reaches Unity under the reward name it was opened with.
        rewardVideo().onRewardedVideoAdPlayClicked(null);
        assertTrue(log().contains("UnitySendMessage ADManager AdClicked double_mfzs"));
    }

    @Test
    public void rewardNamesAndOpenYsAdBlockInterstitialsUntilFinishLevel() {
        MainActivity activity = launch();
        // After revive_video an interstitial logs no page-show until finishLevel lifts the block.
        activity.openAd("revive_video");
        idle(100);
        AdController.showAd("interaction");
        idle(100);
        assertEquals(0, count("{InterAdPageShow"));
        activity.finishLevel("1", "");
        AdController.showAd("interaction");
        idle(100);
        assertEquals(1, count("{InterAdPageShow"));
        // openYsAd blocks the same way, and failLevel does not lift it; only finishLevel does.
        activity.openYsAd("ys", 0, 0, 0, 0);
        activity.failLevel("1", "");
        AdController.showAd("video");
        idle(100);
        assertEquals(0, count("{InterVideoAdPageShow"));
        activity.finishLevel("1", "");
        AdController.showAd("video");
        idle(100);
        assertEquals(1, count("{InterVideoAdPageShow"));
    }

    @Test
    public void openAdAndCloseAdReloadTheInterstitialVideoButForTheListedNames() {
        MainActivity activity = launch();
        // Its mLoading flag shows whether a call started a reload of the interstitial video.
        InteractionAd video = (InteractionAd) AdsControler.GetInstance().pick("video").ad;
        // level_win, double_fail_mfzs and closing banner leave the video idle; level_fail starts a
        // reload.
        activity.openAd("level_win");
        activity.openAd("double_fail_mfzs");
        activity.closeAd("banner");
        assertFalse(video.mLoading);
        activity.openAd("level_fail");
        assertTrue(video.mLoading);
        idle(100);
        // closeAd("LOAD_MSG") and openExitGame also leave the video loading.
        activity.closeAd("LOAD_MSG");
        assertTrue(video.mLoading);
        idle(100);
        activity.openExitGame();
        assertTrue(video.mLoading);
    }

    @Test
    public void nativeGetConfigStringReturnsTheStoredVideoConf() {
        MainActivity activity = launch();
        // With nothing stored the result is empty; afterwards the stored JSON text comes back
        // unchanged.
        assertEquals("", activity.nativeGetConfigString());
        PrefsUtil.putValue(activity, "video_conf", "{\"level\":3}");
        assertEquals("{\"level\":3}", activity.nativeGetConfigString());
    }

    private static ShadowDownloadManager download(MainActivity activity, String url, int status) {
        activity.downloadApp(url);
        ShadowDownloadManager dm = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        // The status must be set before the completion broadcast, because the receiver acts on the
        // status it finds then; the newest request sits at index count-1.
        shadowOf(dm.getRequest(dm.getRequestCount() - 1)).setStatus(status);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Lets the receiver's work and any started activity run before the caller checks.
        idle(100);
        return dm;
    }

    @Test
    public void downloadAppInstallsTheApkThroughTheFileProviderWhenItCompletes() {
        MainActivity activity = launch();
        assertEquals(1, download(activity, "http://localhost/game.apk", DownloadManager.STATUS_SUCCESSFUL).getRequestCount());
        // downloadApp also shows a toast with this fixed text.
        assertEquals("正在下载安装包...", ShadowToast.getTextOfLatestToast());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer gets a content URI through the app's FileProvider rather than a file URI,
        // under the downloads root with file name s.
        assertEquals("content://ak.fire.pp.dmm.fileprovider/downloads/s", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aFailedDownloadUnregistersItsReceiverAndLaterDownloadsStillWork() {
        MainActivity activity = launch();
        download(activity, "http://localhost/game.apk", DownloadManager.STATUS_FAILED);
        // A failed download still unregisters the completion receiver and starts nothing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowDownloadManager dm = download(activity, "http://localhost/other.apk", DownloadManager.STATUS_SUCCESSFUL);
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // A URL whose earlier request failed is requested anew: the game URL gets index 2, and
        // after that one also fails a fourth request follows.
        activity.downloadApp("http://localhost/game.apk");
        assertEquals(3, dm.getRequestCount());
        shadowOf(dm.getRequest(2)).setStatus(DownloadManager.STATUS_FAILED);
        activity.downloadApp("http://localhost/game.apk");
        assertEquals(4, dm.getRequestCount());
    }

    @Test
    public void eachFinishedDownloadIsInstalledOnceWhileOthersRunAndAgainWhenAskedFor() {
        MainActivity activity = launch();
        // The first request stays pending while the second completes; then the first is marked
        // successful and a second broadcast installs it.
        activity.downloadApp("http://localhost/game.apk");
        ShadowDownloadManager dm = download(activity, "http://localhost/other.apk", DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(dm.getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle(100);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Exactly two installs: the second broadcast installs only the newly finished download and
        // does not repeat the first.
        assertNotNull(app.getNextStartedActivity());
        assertNotNull(app.getNextStartedActivity());
        assertNull(app.getNextStartedActivity());
        assertTrue(app.getRegisteredReceivers().isEmpty());
        // Asking again for a finished URL installs it at once with no new request, so the count
        // stays at 2.
        activity.downloadApp("http://localhost/game.apk");
        assertEquals(Intent.ACTION_VIEW, app.getNextStartedActivity().getAction());
        assertEquals(2, dm.getRequestCount());
    }

    @Test
    public void openPrivacyPolicyShowsThePolicyWithOneClosingButton() {
        MainActivity activity = launch();
        activity.openPrivacyPolicy();
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.privacy_policy), dialog.messageView.getText().toString());
        // The negative button is hidden, leaving the positive one to close the dialog.
        assertEquals(View.GONE, dialog.negativeButton.getVisibility());
        dialog.positiveButton.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void toastsKeysAndDeviceInfo() {
        // Built without launch(), so the back key can be checked before the delayed posts run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back is not consumed until the posts due within four seconds have run.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        idle(4000);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertNotNull(MainActivity.getTestDeviceInfo(activity)[1]);
        // A null context yields an array of two nulls rather than throwing.
        assertArrayEquals(new String[2], MainActivity.getTestDeviceInfo(null));
    }
}
