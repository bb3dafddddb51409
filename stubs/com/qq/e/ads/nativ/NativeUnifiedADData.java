// Stand-in for the GDT SDK's loaded self-rendered (unified) native ad data.
package com.qq.e.ads.nativ;

/**
 * Empty here; GDT's interface carries the ad's content and binding methods.
 */
public interface NativeUnifiedADData {
}
