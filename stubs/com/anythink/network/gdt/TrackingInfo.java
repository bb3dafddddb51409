// Stand-in for the TopOn SDK's tracking info of a loaded ad: only its cache key.
package com.anythink.network.gdt;

public class TrackingInfo {
    public String adCacheKey;

    public String getAdCacheKey() {
        return adCacheKey;
    }
}
