// Stand-in for the Lyingkit module-call SDK (com.meituan.android.nom.lyingkit): sends an event to the modules that handle it.
// No module handles events here, so an event reaches no one.
package com.meituan.android.nom.lyingkit;

public class LyingkitDispatcher {

    public static void dispatch(LyingkitZone zone, String event, Object data) {
    }
}
