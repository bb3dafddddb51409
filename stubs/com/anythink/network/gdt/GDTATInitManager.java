// Stand-in for TopOn's GDT init manager: keeps loaded GDT ads by their cache key.
package com.anythink.network.gdt;

import java.util.HashMap;
import java.util.Map;

public class GDTATInitManager {
    private static final GDTATInitManager INSTANCE = new GDTATInitManager();
    public final Map<String, Object> ads = new HashMap<String, Object>();

    public static GDTATInitManager getInstance() {
        return INSTANCE;
    }

    public void a(String cacheKey, Object ad) {
        ads.put(cacheKey, ad);
    }

    public void a(String cacheKey) {
        ads.remove(cacheKey);
    }
}
