// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.components.XAxis): the x axis of
// a line or bar chart, drawn above or below the plot with its labels optionally rotated; on a
// radar chart it labels the spokes.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP,
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private float mLabelRotationAngle;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** Angle in degrees the labels are turned by. */
    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }
}
