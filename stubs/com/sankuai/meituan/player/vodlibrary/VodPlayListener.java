// Stand-in for the Meituan VOD player SDK (com.sankuai.meituan.player.vodlibrary): hears the player's events by code
// (2004 playing, 2005 progress, 2006 ended, 2007 loading, 2013 prepared, 2014 loaded, 2103 reconnect, negative =
// error).
package com.sankuai.meituan.player.vodlibrary;

import android.os.Bundle;

public interface VodPlayListener {
    void onPlayEvent(BaseVodPlayer player, int eventCode, Bundle bundle);
}
