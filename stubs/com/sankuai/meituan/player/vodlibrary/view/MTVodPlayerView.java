// Stand-in for the Meituan VOD player SDK (com.sankuai.meituan.player.vodlibrary.view): the frame a VOD player draws its
// video into.
package com.sankuai.meituan.player.vodlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MTVodPlayerView extends FrameLayout {
    public MTVodPlayerView(Context context) {
        super(context);
    }

    public MTVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
