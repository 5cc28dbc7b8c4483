// Stand-in for the Meituan live SDK (com.sankuai.meituan.mtlive.core): live/VOD player settings, kept in memory.
package com.sankuai.meituan.mtlive.core;

public class LiveConfig {
    private static final LiveConfig INSTANCE = new LiveConfig();
    private volatile long maxBufferKb;

    public static LiveConfig getInstance() {
        return INSTANCE;
    }

    /** The player's buffer size in KB; 0 when not set. */
    public long getMaxBufferKb() {
        return maxBufferKb;
    }
}
