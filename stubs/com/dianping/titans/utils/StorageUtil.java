// Stand-in for the KNB/Titans web container's storage (com.dianping.titans.utils): the in-memory storage pages share,
// kept in the private static map mMemoryCache.
package com.dianping.titans.utils;

import java.util.HashMap;

public class StorageUtil {
    private static HashMap<String, Object> mMemoryCache = new HashMap<>();
}
