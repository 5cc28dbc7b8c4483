package com.facebook.react.devsupport;

import android.hardware.SensorManager;

public class r extends com.facebook.react.common.g {
    // Both overrides do nothing
    @Override
    public void e(SensorManager sensorManager) {
    }

    @Override
    public void f() {
    }

    public r() {
        super(null);
    }
}
