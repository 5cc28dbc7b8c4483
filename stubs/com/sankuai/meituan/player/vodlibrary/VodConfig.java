// Stand-in for the Meituan VOD player SDK (com.sankuai.meituan.player.vodlibrary): a VOD player's settings (buffer size,
// progress interval, free-form params).
package com.sankuai.meituan.player.vodlibrary;

import java.util.HashMap;

public class VodConfig {
    public static final long DEFAULT_MAX_BUFFER_SIZE = 0L;

    private long maxBufferSize = DEFAULT_MAX_BUFFER_SIZE;
    private int progressInterval;
    private HashMap<String, Object> params = new HashMap<>();

    public long getMaxBufferSize() {
        return maxBufferSize;
    }

    /** Milliseconds between progress events; 0 for none. */
    public int getProgressInterval() {
        return progressInterval;
    }

    public void setProgressInterval(int millis) {
        progressInterval = millis;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "VodConfig{maxBufferSize=" + maxBufferSize + ", progressInterval=" + progressInterval + ", params=" + params + "}";
    }
}
