// Stand-in for the TopOn SDK's native ad renderer (ATNativeAdRenderer): the app builds and fills the ad view.
package a.d.f.b;

import android.content.Context;
import android.view.View;

public interface b<T extends a.d.f.c.b.a_2> {
    View createView(Context context, int networkType);

    void renderAdView(View view, T ad);
}
