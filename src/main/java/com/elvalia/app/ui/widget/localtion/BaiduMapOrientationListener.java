/*
 * Sensor events overwrite the latest accelerometer and magnetic readings, and once both have
 * arrived each further event turns them into a rotation matrix, then an azimuth, then a heading
 * for the listener. start registers this object for both sensors. stop unregisters it and clears
 * both arrival flags, so after a restart no heading is worked out until each sensor has sent a
 * fresh reading. With no listener set, headings are still computed but dropped.
 */
package com.elvalia.app.ui.widget.localtion;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the device's heading in degrees from north (0 to 360), worked out from the
 * accelerometer and the magnetic field sensor, for turning the my-location marker. Readings
 * come only between start and stop, and only changes of more than one degree are reported.
 */
public class BaiduMapOrientationListener implements SensorEventListener {

    private final SensorManager sensorManager;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];
    private boolean hasGravity;
    private boolean hasGeomagnetic;
    /**
     * Last heading passed on; it starts at 0 and stop does not reset it, so after a restart a
     * heading within one degree of the old one is not reported.
     */
    private float lastX;
    private OnOrientationListener onOrientationListener;

    public BaiduMapOrientationListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.onOrientationListener = listener;
    }

    public void start() {
        if (sensorManager == null) {
            return;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensors are needed; if either is missing nothing is registered and no heading is
        // ever reported.
        if (accelerometer != null && magnetic != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        hasGravity = false;
        hasGeomagnetic = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        if (!hasGravity || !hasGeomagnetic
                || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        SensorManager.getOrientation(rotation, orientation);
        // The azimuth comes in radians from -π to π; adding 360 and taking the remainder maps it
        // to 0–360, so -90° becomes 270°.
        float x = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        // The difference is not wrapped around north: 359.5 after 0.5 counts as a 359° change and
        // is reported.
        if (Math.abs(x - lastX) > 1.0f) {
            lastX = x;
            if (onOrientationListener != null) {
                onOrientationListener.onOrientationChanged(x);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
