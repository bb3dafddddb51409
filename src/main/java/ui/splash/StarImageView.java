/*
 * ImageView that switches between the plugin_splash_star and plugin_splash_star_gray drawables,
 * looking each one up by resource name at call time.
 */
package ui.splash;

import sdk.ad.core.common.util.ResourceUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class StarImageView extends ImageView {

	public StarImageView(Context context) {
		// The shorter constructors chain down with null attributes and a default style of 0.
		this(context, null);
	}
	public StarImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
	        super(context, attrs, defStyleAttr);
	    }
	
	public void setState(boolean isSelected) {
		if(isSelected) {
			setImageResource(ResourceUtil.getIdentifier(getContext(),"plugin_splash_star","drawable"));
		}else{
			setImageResource(ResourceUtil.getIdentifier(getContext(),"plugin_splash_star_gray","drawable"));
		}
	}
}
