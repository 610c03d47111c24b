// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.data.BarDataSet): one series of
// bars, coloured with the set's colours.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
