/*
 * Lifecycle callbacks a map view receives: create, start, resume, pause, stop and destroy, plus
 * size changes with old and new dimensions.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.os.Bundle;

public interface MapLifecycle {
    void onCreate(Bundle savedInstanceState);

    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onSizeChanged(int width, int height, int oldw, int oldh);
    void onDestroy();

}
