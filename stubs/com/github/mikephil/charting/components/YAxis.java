// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.components.YAxis): a value axis
// at the left or right of a line or bar chart (or the scale of a radar chart). Without a fixed
// minimum or maximum the axis ends leave space below and above the data, given as a percentage of
// the data's span (10 by default).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART,
        INSIDE_CHART
    }

    private final AxisDependency mDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpaceTop = 10f;
    private float mSpaceBottom = 10f;

    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public void setSpaceBottom(float percent) {
        mSpaceBottom = percent;
    }

    /** The axis ends for data between dataMin and dataMax: fixed ends where set, else data plus space. */
    public float[] calculateRange(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) {
            range = Math.max(1f, Math.abs(dataMax));
        }
        float min = hasAxisMinimum() ? getAxisMinimum() : dataMin - range * mSpaceBottom / 100f;
        float max = hasAxisMaximum() ? getAxisMaximum() : dataMax + range * mSpaceTop / 100f;
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }
}
