// Stand-in for the TopOn SDK's base ad class: only the readiness query that ad.base.AdBase overrides.
package sdk.ad.core.api;

public abstract class AdCore {
    public abstract boolean isAdReady();
}
