// Stand-in for Tencent LiteAV (com.tencent.rtmp.ui.b): the view a camera preview or video is drawn into (nothing draws here).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class b extends FrameLayout {
    public b(Context context) {
        super(context);
    }
}
