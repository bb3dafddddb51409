/*
 * A splash screen that shows one ad and then finishes itself. onCreate reads the ad id and an
 * optional bottom icon from the launching Intent. It sizes the container to full width and 85% of
 * screen height, then builds the splash object with this activity as its listener. A no-ad error
 * or a dismiss both lead to jumpToMainActivity, and onDestroy calls a() on the splash object.
 */
package com.dravotor.lib_ads.Topon;

import a.d.c.c.k;
import a.d.i.b.a_2;
import a.d.i.b.b;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dravotor.lib_ads.R;

public class SplashActivity extends Activity implements b {

    public String _adId;
    public a_2 splashAd;
    public FrameLayout fl;
    public Activity activity;
    /**
     * This flag makes finish run only once, even if both the error path and the dismiss path fire.
     */
    public boolean hasHandleJump = false;


    public void jumpToMainActivity() {
        if (!hasHandleJump) {
            hasHandleJump = true;
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_kuaichuan);
        activity = this;
        fl = findViewById(R.id.fl);
        ImageView bottomIcon = findViewById(R.id.bottomIcon);
        final Intent intent = getIntent();

        // 透传的开屏广告位id
        _adId = intent.getStringExtra("adId");
        // 开屏底部图标，由透传的数据指定
        int bottomIconRes = intent.getIntExtra("bottomIcon", -1);
        // A missing extra yields -1, which leaves the layout's own icon unchanged.
        if (bottomIconRes >= 0) {
            bottomIcon.setImageResource(bottomIconRes);
        }
        // 创建开屏广告，容器高度为屏幕的85%
        FrameLayout splashContainer = findViewById(R.id.fl);
        ViewGroup.LayoutParams params = splashContainer.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        // The cast truncates; for example, a 2401-pixel-tall screen gives 2040.85, stored as 2040.
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.85);
        // Passing this as the listener routes onNoAdError and onAdDismiss back to this activity.
        splashAd = new a_2(activity, splashContainer, _adId, this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            splashAd.a();
        }
    }
    @Override
    public void onAdLoaded() {

    }
    @Override
    public void onAdShow(a.d.c.c.a_2 adInfo) {
    }
    public void onAdTick(long l) {

    }
    @Override
    public void onNoAdError(k adError) {
        this.jumpToMainActivity();
    }
    //splash clicked
    @Override
    public void onAdClick(a.d.c.c.a_2 adInfo) {
    }

    @Override
    public void onAdDismiss(a.d.c.c.a_2 adInfo) {
        //开屏广告关闭
        this.jumpToMainActivity();
    }

}
