// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.utils.MPPointF): a mutable
// point of two floats, used for the offset a MarkerView is drawn at.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
