// Stand-in for the Meituan VOD player SDK (com.sankuai.meituan.player.vodlibrary): player settings (progress event
// interval in ms).
package com.sankuai.meituan.player.vodlibrary;

public class VodPlayConfig {

    public void setProgressInterval(int interval) {
    }
}
