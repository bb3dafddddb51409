// Stand-in for TopOn's GDT native ad wrapper: a loaded GDT native ad as a TopOn native ad.
package com.anythink.network.gdt;

import android.content.Context;

import com.qq.e.ads.nativ.NativeMediaADData;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import sdk.ad.nativead.custom.base.NativeAd;

public class GDTATNativeAd extends NativeAd {
    public Context context;
    public NativeMediaADData mediaData;
    public NativeUnifiedADData unifiedData;
    public int m;
    public int n;
    public boolean o;

    public GDTATNativeAd(Context context, NativeMediaADData data, int m, int n, boolean o) {
        this(context, m, n, o);
        mediaData = data;
    }

    public GDTATNativeAd(Context context, NativeUnifiedADData data, int m, int n, boolean o) {
        this(context, m, n, o);
        unifiedData = data;
    }

    /**
     * Stores the values only, while the real wrapper also copies the title and images from the GDT
     * data.
     */
    private GDTATNativeAd(Context context, int m, int n, boolean o) {
        this.context = context;
        this.m = m;
        this.n = n;
        this.o = o;
    }
}
