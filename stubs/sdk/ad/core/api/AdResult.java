// Stand-in for the TopOn SDK's loaded-ad type, handed to a load listener when an adapter's load succeeds.
package sdk.ad.core.api;

public class AdResult {
}
