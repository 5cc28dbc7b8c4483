// Stand-in for the Meituan VOD player SDK (com.sankuai.meituan.player.vodlibrary): per-business feature switches of the
// player (off unless set).
package com.sankuai.meituan.player.vodlibrary;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerSwitch {
    private static final Map<String, Boolean> SWITCHES = new ConcurrentHashMap<>();

    public static boolean isEnabled(String business, String key) {
        Boolean enabled = SWITCHES.get(business + "#" + key);
        return enabled != null && enabled;
    }
}
