// Stand-in for the TopOn SDK's resource lookup helper: finds a resource id by name in the app's package.
package sdk.ad.core.common.util;

import android.content.Context;

public class ResourceUtil {
    public static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
