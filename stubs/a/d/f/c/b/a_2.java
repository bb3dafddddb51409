// Stand-in for the TopOn SDK's native ad material (CustomNativeAd): a self-render ad with placeholder content.
package a.d.f.c.b;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class a_2 {
    public boolean isNativeExpress() {
        return false;
    }

    public View getAdMediaView(ViewGroup parent, int width) {
        View media = new View(parent.getContext());
        media.setBackgroundColor(Color.LTGRAY);
        return media;
    }

    public String getMainImageUrl() {
        return "";
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescriptionText() {
        return "Ad";
    }
}
