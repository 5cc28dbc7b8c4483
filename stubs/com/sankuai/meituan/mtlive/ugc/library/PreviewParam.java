// Stand-in for the Meituan live/UGC SDK (com.sankuai.meituan.mtlive.ugc.library): where and how an edited video is previewed.
package com.sankuai.meituan.mtlive.ugc.library;

import android.widget.FrameLayout;

public class PreviewParam {
    public FrameLayout videoView;
    public int renderMode;
}
