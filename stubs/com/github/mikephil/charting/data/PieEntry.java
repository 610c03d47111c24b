// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.data.PieEntry): one slice of a
// pie, its value and its label (drawn on the slice and in the legend).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String mLabel;

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    public float getValue() {
        return getY();
    }
}
