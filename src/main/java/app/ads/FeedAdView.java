/*
 * Shows a native feed ad from AdsManager in an overlay above the activity's content, and frames it
 * with an animated GIF border once it has rendered. The constructor runs setupViews, which nests
 * feedContainer and borderGif in outerContainer inside rootLayout; the context must be an
 * Activity. On the UI thread, showFeedAd2 closes the ad named by the top of pageStack and pushes a
 * key for the new one. It then places outerContainer from the two ratios and hands feedContainer
 * to AdsManager. A one-shot layout listener finishes the placement and shows the border once the
 * ad is taller than 200 px.
 */
package app.ads;

import ak.fire.pp.dmm.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravotor.lib_ads.utils.Utils;
import com.dravotor.lib_ads.AdsManager;
import com.dravotor.lib_ads.IFeedCallBack;

import java.util.Stack;

import pl.droidsonroids.gif.GifImageView;

public class FeedAdView {
    public Context context = null;
    public Activity activity = null;
    /**
     * Written by the runnable in showFeedAd2 and read later by its layout listener, so the
     * listener uses the value left by the most recent call.
     */
    public boolean alignBottom;
    public RelativeLayout rootLayout;
    public FrameLayout outerContainer;
    public FrameLayout feedContainer;
    public GifImageView borderGif;
    /**
     * Each entry is platform#adType#pageName#widthRatio#positionRatio, and the top entry is the
     * key passed to closeFeedAd; every read pops and pushes back, so entries are only added, one
     * per shown ad.
     */
    public Stack<String> pageStack = new Stack<String>();

    public FeedAdView(Context context) {
        this.context = context;
        this.activity = (Activity) this.context;
        setupViews();
    }

    @SuppressLint("ResourceType")
    public void setupViews() {
        rootLayout = new RelativeLayout(context);

        RelativeLayout.LayoutParams outerLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        outerContainer = new FrameLayout(context);
        outerContainer.setBackgroundColor(Color.TRANSPARENT);

        FrameLayout.LayoutParams innerLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        feedContainer = new FrameLayout(context);
        feedContainer.setBackgroundColor(Color.TRANSPARENT);

        FrameLayout.LayoutParams borderLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        borderGif = new GifImageView(context);
        borderGif.setId(3);
        borderGif.setImageResource(R.drawable.native_msg_gif_border);
        borderGif.setScaleType(ImageView.ScaleType.FIT_XY);
        borderGif.setVisibility(View.GONE);

        outerContainer.addView(feedContainer, innerLayout);
        // Added after feedContainer so the border draws above the ad; it stays hidden until the
        // layout listener sizes it.
        outerContainer.addView(borderGif, borderLayout);
        rootLayout.addView(outerContainer, outerLayout);
        activity.addContentView(rootLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding also hides the border, while showing leaves it hidden; only the layout listener in
     * showFeedAd2 makes it visible.
     */
    public void setViewsVisible(boolean visible) {
        if (visible) {
            rootLayout.setVisibility(View.VISIBLE);
            feedContainer.setVisibility(View.VISIBLE);
            outerContainer.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.GONE);
            feedContainer.setVisibility(View.GONE);
            outerContainer.setVisibility(View.GONE);
            borderGif.setVisibility(View.GONE);
        }
    }

    public int dpToPx(float dp) {
        float scale = activity.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 4 dp at density 3 gives 12.5, truncated to 12 px.
        return (int) (dp * scale + 0.5f);
    }

    public boolean showFeedAd2(String platform, String adType, String pageName, float widthRatio, float positionRatio) {
        String paramStr = "OnShowFeedAd platform=" + platform + " adType=" + adType + " pageName=" + pageName + " widthPercent=" + widthRatio + " topPercent=" + positionRatio;
        Utils.i(paramStr);

        // Returns false only for a missing ad type; otherwise true comes back as soon as the work
        // is posted, before any ad loads.
        if (adType == null || TextUtils.equals(adType, "")) {
            return false;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A key that no longer splits into exactly five parts, as when a field itself
                // contains '#', skips the close.
                if (pageStack.size() > 0) {
                    String pop = pageStack.pop();
                    pageStack.push(pop);
                    if (!TextUtils.isEmpty(pop)) {
                        String[] split = pop.split("#");
                        if (split != null && split.length == 5) {
                            AdsManager.GetInstance().closeFeedAd(pop);
                            feedContainer.removeAllViews();
                        }
                    }
                }

                pageStack.push(platform + "#" + adType + "#" + pageName + "#" + widthRatio + "#" + positionRatio);
                feedContainer.removeAllViews();
                setViewsVisible(true);

                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getRealMetrics(dm);
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                float density = dm.density;

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) feedContainer.getLayoutParams();
                // With width 1080 px, density 3 and widthRatio 0.9, the container is 972 px wide,
                // the SDK is asked for 324 dp, and setX centers it at 1080 * 0.1 / 2 = 54 px.
                params.width = (int) (screenWidth * widthRatio);
                int adWidthDp = (int) (screenWidth / density * widthRatio);
                feedContainer.setLayoutParams(params);

                outerContainer.setX(screenWidth * (1.0f - widthRatio) / 2.0f);
                // A negative ratio or exactly 0.54f means bottom alignment: the overlay starts at
                // half height until the listener knows the ad height. Any other ratio sets the top
                // edge, so 0.3 on a 2340 px screen gives 702 px.
                if (positionRatio < 0.0f || positionRatio == 0.54f) {
                    alignBottom = true;
                } else {
                    alignBottom = false;
                }
                if (alignBottom) {
                    outerContainer.setY(screenHeight * 0.5f);
                } else {
                    outerContainer.setY(screenHeight * positionRatio);
                }

                feedContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // While the ad is 200 px tall or less the listener stays attached; if it
                        // never grows past that, the border never shows.
                        if (feedContainer.getHeight() > 200) {
                            if (alignBottom) {
                                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                                DisplayMetrics dm = new DisplayMetrics();
                                wm.getDefaultDisplay().getRealMetrics(dm);
                                int screenHeight = dm.heightPixels;

                                // Puts the ad's bottom edge on the bottom of the real display.
                                outerContainer.setY(screenHeight - feedContainer.getHeight());
                            }
                            // The border is 4 dp larger than the ad in each dimension.
                            borderGif.setLayoutParams(new FrameLayout.LayoutParams(feedContainer.getWidth() + dpToPx(4.0f), feedContainer.getHeight() + dpToPx(4.0f)));
                            borderGif.setVisibility(View.VISIBLE);
                            feedContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
                AdsManager.GetInstance().showFeedAd(adType, activity, feedContainer, adWidthDp, 0, callback);
            }
        });
        return true;
    }

    /**
     * OnClick and OnShow only peek at pageStack, leaving it unchanged; failure and close events
     * are ignored.
     */
    public IFeedCallBack callback = new IFeedCallBack() {
        @Override
        public void OnClick(String s) {
            if (pageStack.size() > 0) {
                String pop = pageStack.pop();
                pageStack.push(pop);
            }
        }

        @Override
        public void OnShow(String s) {
            if (pageStack.size() > 0) {
                String pop = pageStack.pop();
                pageStack.push(pop);
            }
        }

        @Override
        public void OnShowFailed(String s) {
        }

        @Override
        public void OnClose(String s, String s1) {
        }
    };
}
