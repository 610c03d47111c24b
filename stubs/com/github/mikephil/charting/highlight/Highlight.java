// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.highlight.Highlight): which
// value of a chart is selected, by its x (for pie and radar charts, the entry's index) and the
// index of its data set. Charts make one when the user touches a value and hand it to the
// MarkerView.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float mX;
    private final int mDataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public boolean equalTo(Highlight h) {
        return h != null && h.mX == mX && h.mDataSetIndex == mDataSetIndex;
    }
}
