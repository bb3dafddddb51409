// Stand-in for the TopOn SDK's ad info (ATAdInfo) handed to ad callbacks.
package a.d.c.c;

public class a_2 {
    public final String placementId;

    public a_2(String placementId) {
        this.placementId = placementId;
    }
}
