// Stand-in for Fresco's image view (SimpleDraweeView): a plain ImageView that keeps the uri and loads nothing.
package com.facebook.drawee.view;

import android.content.Context;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {
    public String uri;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    /**
     * Fresco fetches and shows this image, but here the view stays empty.
     */
    public void setImageURI(String uri) {
        this.uri = uri;
    }
}
