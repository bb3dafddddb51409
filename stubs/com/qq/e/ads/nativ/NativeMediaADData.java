// Stand-in for the GDT SDK's loaded native media ad data.
package com.qq.e.ads.nativ;

public interface NativeMediaADData {
    // 1: image ad, 2: video ad.
    int getAdPatternType();

    void preLoadVideo();
}
