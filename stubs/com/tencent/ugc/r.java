// Stand-in for Tencent UGC SDK (com.tencent.ugc.r): joins recorded parts into one video (no encoder on this host).
package com.tencent.ugc;

import android.content.Context;

public class r {
    public r(Context context) {
    }
}
