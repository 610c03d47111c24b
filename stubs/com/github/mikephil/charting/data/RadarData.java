// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.data.RadarData): the data sets of
// a RadarChart.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class RadarData extends ChartData<RadarDataSet> {

    public RadarData(RadarDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }
}
