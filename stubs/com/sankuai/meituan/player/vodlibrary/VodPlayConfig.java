// Stand-in for the Meituan VOD player SDK (com.sankuai.meituan.player.vodlibrary): player settings (progress event
// interval in ms).
package com.sankuai.meituan.player.vodlibrary;

public class VodPlayConfig {
    private int progressInterval;

    public void setProgressInterval(int interval) {
        progressInterval = interval;
    }

    public int getProgressInterval() {
        return progressInterval;
    }
}
