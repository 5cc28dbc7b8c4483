// Stand-in for Tencent UGC SDK (com.tencent.ugc.d): hears a recording's progress (a, ms), events (b) and end (c).
package com.tencent.ugc;

import android.os.Bundle;

public interface d {
    void a(long milliSecond);

    void b(int event, Bundle param);

    void c(e result);
}
