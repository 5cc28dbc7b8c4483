// Stand-in for the Horn remote-config SDK (com.meituan.android.common.horn): something configs can be registered with.
package com.meituan.android.common.horn;

import java.util.Map;

public interface HornRegistry {
    void register(String type, HornCallback callback, Map<String, ?> query);
}
