// Stand-in for the Meituan live/UGC SDK (com.sankuai.meituan.mtlive.ugc.library): the frame the camera preview is shown in.
package com.sankuai.meituan.mtlive.ugc.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoContainer extends FrameLayout {
    public VideoContainer(Context context) {
        super(context);
    }

    public VideoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
