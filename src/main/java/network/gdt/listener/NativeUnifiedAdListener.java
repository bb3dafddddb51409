/*
 * Wraps each unified native ad returned by the qq.e library in a GDTATNativeAd, using this
 * listener's context and the adapter's m, n and o fields. The whole batch goes to the adapter's
 * load listener in one onAdsLoaded call. A null or empty result is reported as a load error
 * instead of a success, and onNoAD forwards the library's error code and message.
 */
package network.gdt.listener;

import sdk.ad.nativead.custom.base.NativeAd;

import android.content.Context;

import com.anythink.network.gdt.GDTATAdapter;
import com.anythink.network.gdt.GDTATNativeAd;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public final class NativeUnifiedAdListener implements NativeADUnifiedListener {
    public final GDTATAdapter adapter;

    public final Context context;

    public NativeUnifiedAdListener(GDTATAdapter gdtatAdapter, Context context) {
        adapter = gdtatAdapter;
        this.context = context;
    }

    /**
     * 在gdt的广告加载成功之后回调此方法，将gdt广告转换为GDTATNativeAd类，再交给加载监听
     */
    @Override
    public final void onADLoaded(List<NativeUnifiedADData> list) {
        List<NativeAd> nativeAdList = new ArrayList<>();
        //将加载出来的广告放在原生广告列表里，遍历加载
        if (list != null && list.size() > 0) {
            for (NativeUnifiedADData nativeUnifiedADData : list) {
                nativeAdList.add(new GDTATNativeAd(context, nativeUnifiedADData, adapter.m, adapter.n, adapter.o));
            }

            NativeAd[] nativeAds = nativeAdList.toArray(new NativeAd[nativeAdList.size()]);
            if(GDTATAdapter.a(adapter) != null) {
                GDTATAdapter.b(adapter).onAdsLoaded(nativeAds);
            }
        } else {
            if(GDTATAdapter.c(adapter) != null) {
                // No error code exists for this case, so an empty string is sent with a fixed
                // message.
                GDTATAdapter.d(adapter).onLoadError("", "Ad list is empty");
            }
        }
    }

    /**
     * 用以处理广告错误的获取
     */
    @Override
    public final void onNoAD(AdError adError) {
        if(GDTATAdapter.e(adapter) != null) {
            // Concatenating with "" turns an error code such as 12 into "12".
            GDTATAdapter.f(adapter).onLoadError(adError.getErrorCode() + "", adError.getErrorMsg());
        }
    }
}
