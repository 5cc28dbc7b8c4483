// Stand-in for the Meituan VOD player SDK (com.sankuai.meituan.player.vodlibrary): hears a player's events by code
// (the callers name it NamedConstant; bundle keys EVT_ID, EVT_MSG, ...).
package com.sankuai.meituan.player.vodlibrary;

import android.os.Bundle;

public interface NamedConstant {
    void onPlayEvent(Selectable player, int event, Bundle bundle);
}
