// Stand-in for Tencent UGC SDK (com.tencent.ugc.m): where and how an edited video is previewed (a view, b render mode).
package com.tencent.ugc;

import android.widget.FrameLayout;

public class m {
    public FrameLayout a;
    public int b;
}
