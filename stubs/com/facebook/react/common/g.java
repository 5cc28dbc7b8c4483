// Stand-in for React Native's ShakeDetector (com.facebook.react.common.g): e starts listening to the accelerometer,
// f stops; a shake calls the listener.
package com.facebook.react.common;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * One reading above 2.5 g calls onShake here, while React Native's ShakeDetector waits for several
 * strong movements within a short time window.
 */
public class g implements SensorEventListener {

    public interface a {
        void onShake();
    }

    private static final float SHAKE_GRAVITY = 2.5f;
    private final a listener;
    private SensorManager sensorManager;

    public g(a listener) {
        this.listener = listener;
    }

    public void e(SensorManager manager) {
        if (manager == null) {
            return;
        }
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager = manager;
            manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void f() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (Math.sqrt(x * x + y * y + z * z) > SHAKE_GRAVITY && listener != null) {
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
