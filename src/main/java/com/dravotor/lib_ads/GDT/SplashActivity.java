/*
 * Full-screen splash screen that fetches and shows a GDT splash ad for the ad id in its intent,
 * then finishes. On Android 6.0 and later it first checks four runtime permissions. It fetches
 * only if all are granted; otherwise it opens the app's settings page and finishes. Dismissal goes
 * through next(), whose canJump flag works with onPause and onResume so the activity does not
 * finish while the user is on the ad's landing page. If no ad is available, it finishes once at
 * least minSplashTimeWhenNoAD has passed since the fetch began.
 */
package com.dravotor.lib_ads.GDT;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravotor.lib_ads.ISpashCallBack;
import com.dravotor.lib_ads.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements SplashADListener {

    public ViewGroup container;
    public SplashAD splashAD;
    public String _appId, _adId;
    /**
     * Null unless the intent extra custom_skip_btn is true; SplashAD then gets no custom skip
     * view, and onADTick leaves the text alone.
     */
    public TextView skipView;
    /**
     * False until the first onResume; onPause clears it, and next() finishes only while it is
     * true.
     */
    public boolean canJump = false;
    public boolean showingAd = false;
    /**
     * %d receives the whole seconds left, as rounded in onADTick.
     */
    public static final String SKIP_TEXT = "点击跳过 %d";
    public int minSplashTimeWhenNoAD = 2000; // 没有广告时,闪屏展示的最短时间
    /**
     * Set in fetchSplashAD; onNoAD measures the elapsed time from it.
     */
    public long fetchSplashADTime = 0;
    /**
     * Bound to the main looper so the no-ad toast and the delayed finish run on the UI thread;
     * onDestroy clears it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Public so another class can assign it, since this class never sets it; every use is guarded
     * by a null check.
     */
    public ISpashCallBack mCallBack;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_gdt);

        container = findViewById(R.id.splash_container);
        if (getIntent().getBooleanExtra("custom_skip_btn", false)) {
            skipView = findViewById(R.id.skip_view);
            skipView.setVisibility(View.VISIBLE);
        }

        Intent intent = getIntent();
        _adId = intent.getStringExtra("adId");
        _appId = GDTAdManagerHolder.get().GetAppId();

        ImageView logoView = findViewById(R.id.app_logo);

        // -1 when the extra is missing; only a non-negative resource id replaces the logo image.
        int bottomIcon = intent.getIntExtra("bottomIcon", -1);
        if (bottomIcon >= 0) {
            logoView.setImageResource(bottomIcon);
        }
        // Below API 23 permissions are granted at install time, so the ad is fetched right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD(this, container, skipView, _appId, getPosId(), this, 0);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (lackedPermission.size() == 0) {
            // 权限都已经有了，那么直接调用SDK
            fetchSplashAD(this, container, skipView, _appId, getPosId(), this, 0);
        } else {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * True unless some entry is PERMISSION_DENIED; an empty array also yields true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denial, shows the toast, opens this app's settings page
        // and finishes without fetching.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD(this, container, skipView, _appId, getPosId(), this, 0);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 拉取开屏广告
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮
     * @param appId         应用ID
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // Recorded before the SDK call so the no-ad delay counts the whole fetch.
        fetchSplashADTime = System.currentTimeMillis();
        splashAD = new SplashAD(activity, skipContainer, appId, posId, adListener, fetchDelay);
        splashAD.fetchAndShowIn(adContainer);
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADClicked() {
        Object clickUrl;
        // The click URL is only logged; without extra data an empty string is logged.
        if (splashAD.getExt() != null) {
            clickUrl = splashAD.getExt().get("clickUrl");
        } else {
            clickUrl = "";
        }
        Log.i("AD_DEMO", "SplashADClicked clickUrl: " + clickUrl);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        // Example: 2600 ms becomes 2.6f and rounds to 3; 2400 ms rounds to 2.
        if (skipView != null) {
            skipView.setText(String.format(SKIP_TEXT,
                    Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // Only the load is reported to the caller; showing is left to fetchAndShowIn.
        if (null != mCallBack) {
            mCallBack.OnLoaded();
        }
        Log.i("AD_DEMO", "SplashADFetch expireTimestamp:" + expireTimestamp);

    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // Leaving goes through next(), so a dismissal during a landing-page visit waits for
        // onResume.
        next();

    }

    @Override
    public void onNoAD(AdError error) {
        if (null != mCallBack) {
            mCallBack.OnError();
        }
        String str = String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg());
        Log.i("AD_DEMO", str);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), str,
                        Toast.LENGTH_SHORT).show();

            }
        });
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从拉广告开始到onNoAD已经消耗了多少时间
        // Example: onNoAD after 500 ms waits another 1500 ms before finishing; after 2500 ms it
        // finishes with no delay.
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD
                - alreadyDelayMills;//根据设置的minSplashTimeWhenNoAD
        //计算出还需延迟多久才进入主页
        handler.postDelayed(new Runnable() {
            public void run() {
                SplashActivity.this.finish();
            }
        }, shouldDelayMills);
    }

    private String getPosId() {
        return _adId;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed, so they do not leave the splash screen; other keys keep
        // their default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending toast and the delayed finish so they do not run on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 设置一个变量来控制当前开屏页面是否可以跳转，当开屏广告为普链类广告时，点击会打开一个广告落地页，此时开发者还不能打开自己的App主页。当从广告落地页返回以后，
     * 才可以跳转到开发者自己的App主页；当开屏广告是App类广告时只会下载App。
     */
    @Override
    public void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared whenever the user leaves, for example for the ad's landing page, so a dismissal
        // in the meantime only arms next().
        canJump = false;
    }

    private void next() {
        // Trace: if the ad is dismissed while visible, canJump is true and the activity finishes.
        // If it is dismissed while paused, canJump becomes true, and the next onResume calls
        // next() again, which finishes.
        if (canJump) {
            this.finish();
        } else {
            canJump = true;
        }
    }

}
