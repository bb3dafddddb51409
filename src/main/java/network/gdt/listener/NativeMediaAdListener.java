/*
 * Turns media native ad results from the qq.e library into GDTATNativeAd wrappers and hands them
 * to the adapter's load listener. Each wrapper is built from this listener's context plus the
 * adapter's fields m, n and o, read when the load arrives. Both onADError and onNoAD report a load
 * error, with the numeric code turned into text by concatenation. The status, exposure, click and
 * video-loaded callbacks do nothing.
 */
package network.gdt.listener;

import sdk.ad.nativead.custom.base.NativeAd;

import android.content.Context;

import com.anythink.network.gdt.GDTATAdapter;
import com.anythink.network.gdt.GDTATNativeAd;
import com.qq.e.ads.nativ.NativeMediaAD;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生媒体广告对象 监听回调
 */
public final class NativeMediaAdListener implements NativeMediaAD.NativeMediaADListener {

    public final GDTATAdapter adapter;
    public final Context context;

    public NativeMediaAdListener(GDTATAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void onADError(NativeMediaADData nativeMediaADData, AdError adError) {
        if(GDTATAdapter.k(adapter) != null) {
            GDTATAdapter.l(adapter).onLoadError(adError.getErrorCode() + "", adError.getErrorMsg());
        }
    }

    @Override
    public final void onADLoaded(List<NativeMediaADData> list) {

        // An empty list produces neither a success nor an error callback.
        if (list.size() > 0) {
            List<NativeAd> nativeAdList = new ArrayList<>();
            for (NativeMediaADData nativeMediaADData : list) {
                //预加载视频
                nativeAdList.add(new GDTATNativeAd(context, nativeMediaADData, adapter.m, adapter.n,adapter.o));
                // Ads whose pattern type is 2 also start preloading their video; the wrapper is
                // added to the list first in every case.
                if(nativeMediaADData.getAdPatternType() == 2){
                    nativeMediaADData.preLoadVideo();
                }
            }

            // The array is sized to the list, so three received ads yield a three-element array in
            // the order they were received.
            NativeAd[] nativeAds = nativeAdList.toArray(new NativeAd[nativeAdList.size()]);
            if(GDTATAdapter.g(adapter) != null) {
                GDTATAdapter.h(adapter).onAdsLoaded(nativeAds);
            }

        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        if(GDTATAdapter.i(adapter) != null) {
            GDTATAdapter.j(adapter).onLoadError(adError.getErrorCode() + "", adError.getErrorMsg());
        }
    }

    @Override
    public final void onADStatusChanged(NativeMediaADData nativeMediaADData) {

    }

    @Override
    public final void onADExposure(NativeMediaADData nativeMediaADData) {

    }

    @Override
    public final void onADClicked(NativeMediaADData nativeMediaADData) {

    }

    @Override
    public final void onADVideoLoaded(NativeMediaADData nativeMediaADData) {

    }
}
