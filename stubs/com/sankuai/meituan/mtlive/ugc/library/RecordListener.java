// Stand-in for the Meituan live/UGC SDK (com.sankuai.meituan.mtlive.ugc.library): hears a recording's progress (ms), events and end.
package com.sankuai.meituan.mtlive.ugc.library;

import android.os.Bundle;

public interface RecordListener {
    void onRecordProgress(long milliSecond);

    void onRecordEvent(int event, Bundle param);

    void onRecordComplete(RecordResult result);
}
