// Stand-in for the KNB (Titans) web-container SDK (com.sankuai.meituan.android.knb.base): steps of building a web page that the host activity hears of.
package com.sankuai.meituan.android.knb.base;

import android.view.View;

public interface IKNBWebCompat {
    void onWebCompatCreated();

    void onWebCompatActivityCreated();

    /** Gets the container's view and returns the view to show (the same one, or one wrapping it). */
    View onWebCompatViewCreated(View view);
}
