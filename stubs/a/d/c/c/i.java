// Stand-in for the TopOn SDK's init entry point (ATSDK.init).
package a.d.c.c;

import android.content.Context;
import android.util.Log;

public class i {
    public static void a(Context context, String appId, String appKey) {
        Log.i("ATSDK", "init appId=" + appId + " appKey=" + appKey);
    }
}
