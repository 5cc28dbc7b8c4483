/*
 * Keeps one process-wide LocateListener in a static field and exposes a shared Provider constant.
 */
package com.talmetia.android.wrapper.locate;

import com.meituan.android.common.locate.h;

public class LocateRegistry {

    public static LocateListener listener;

    public static void setListener(LocateListener locateListener) {
        // A null argument is ignored, so whatever listener was set earlier stays in place.
        if (locateListener == null) {
            return;
        }
        LocateRegistry.listener = locateListener;
    }

    public static final Provider<h> hostHolder = new Provider<h>() {
    };

    public interface LocateListener {
    }
}
