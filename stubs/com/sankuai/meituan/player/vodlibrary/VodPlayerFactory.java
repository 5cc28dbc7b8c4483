// Stand-in for the Meituan VOD player SDK (com.sankuai.meituan.player.vodlibrary): makes a player for a business id.
package com.sankuai.meituan.player.vodlibrary;

import android.content.Context;

public class VodPlayerFactory {
    public static VodPlayer create(Context context, String business) {
        return new VodPlayer(context, business);
    }
}
