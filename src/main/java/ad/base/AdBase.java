/*
 * Abstract AdCore base whose final isAdReady always reports false.
 */
package ad.base;

import sdk.ad.core.api.AdCore;

public abstract class AdBase extends AdCore {
    @Override
    public final boolean isAdReady() {
        return false;
    }
}
