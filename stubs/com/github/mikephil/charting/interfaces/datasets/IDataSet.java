// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.interfaces.datasets.IDataSet):
// what a chart reads from any data set to draw it: its entries, colours and value text.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The first colour of the set. */
    int getColor();

    /** The colour for the entry at the index; the colours repeat when there are fewer. */
    int getColor(int index);

    int getValueTextColor(int index);

    /** Value text size in pixels. */
    float getValueTextSize();

    boolean isDrawValuesEnabled();

    ValueFormatter getValueFormatter();

    void setValueFormatter(ValueFormatter formatter);

    void setValueTextSize(float sizeDp);

    void setValueTextColor(int color);

    void setDrawValues(boolean enabled);

    boolean isHighlightEnabled();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();
}
