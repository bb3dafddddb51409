/*
 * Lays a full-screen RelativeLayout over the activity's content and hosts inside it a FrameLayout
 * into which AdsManager renders a banner. The constructor builds these views at once and casts the
 * context to Activity, so it must be one. showBanner2 sizes the container as a strip over the
 * bottom 11% of the real display and asks AdsManager to fill adFrame. setHidden and applyGravity
 * act on the same container field, which applyGravity creates on first use.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravotor.lib_ads.AdsManager;
import com.dravotor.lib_ads.IBannerCallBack;

public class BannerAdView {
    public Context context = null;
    public RelativeLayout container;
    public FrameLayout adFrame = null;

    public BannerAdView(Context context){
        this.context = context;
        createLayout();
    }

    public void createLayout() {
        // Must run before anything touches container: while container is still null this call
        // creates it, and gravity 0 aligns adFrame to the top left.
        applyGravity(0);
        adFrame = new FrameLayout(context);
        setBannerSize(1080,202);
        container.addView(adFrame);
        ((Activity)(this.context)).addContentView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
    }

    public void setBannerSize(float widthDp, float heightDp){
    }
    public void setHidden(boolean hidden){
        if(container != null){
            if(hidden){
                container.setVisibility(View.GONE);
            }else{
                container.setVisibility(View.VISIBLE);
            }
        }
    }
    public void showBanner2(IBannerCallBack callback){
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Real metrics include the system bars, so the sizes below are fractions of the whole
        // physical display.
        wm.getDefaultDisplay().getRealMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.width = (int)(1.0f * mScreenWidth);
        // Traced for a 1080x2340 display: width 1080, height (int)(0.11 * 2340) = 257, and setY
        // puts the top edge at 2082.6 px.
        params.height = (int)((1.0f - 0.89f) * mScreenHeight);
        container.setX(0.0f * mScreenWidth / 2.0f);
        container.setY(mScreenHeight * 0.89f);
        // Keeps a 320:60 banner shape at full screen width: 1080 / 5.333 gives 202 px.
        int mBannerHeightPx = (int)(mScreenWidth / (320.0f / 60.0f));

        AdsManager.GetInstance().showBanner((Activity)context, adFrame, mScreenWidth, mBannerHeightPx, callback);
    }

    public void applyGravity(int gravity){ // #> [ 0, 6], 需要设置对齐方式就修改下这里的值
        if(container == null){
            container = new RelativeLayout(context);
        }
        else{
            // An existing container is detached from its parent, which is cast to FrameLayout;
            // this method does not attach it again.
            FrameLayout parent = (FrameLayout)container.getParent();
            if(parent != null){
                parent.removeView(container);
            }
        }

        // Values 0 to 6 map to top left, top center, top right, center, bottom left, bottom center
        // and bottom right; any other value gives no gravity, and the result positions adFrame
        // inside container.
        switch(gravity){
            case 0:
                gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case 1:
                gravity = Gravity.CENTER | Gravity.TOP;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.TOP;
                break;
            case 3:
                gravity = Gravity.CENTER;
                break;
            case 4:
                gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case 5:
                gravity = Gravity.CENTER | Gravity.BOTTOM;
                break;
            case 6:
                gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            default:
                gravity = Gravity.NO_GRAVITY;
                break;
        }
        container.setGravity(gravity);
    }
}
