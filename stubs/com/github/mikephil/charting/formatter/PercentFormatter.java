// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.formatter.PercentFormatter):
// prints a pie's values with one optional decimal and a percent sign. The PieChart hands it each
// slice's share of the total when its percent values are on; when they are off, the raw value is
// printed without the sign.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("#,##0.#");
    private final PieChart mPieChart;

    public PercentFormatter(PieChart pieChart) {
        mPieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        if (mPieChart != null && !mPieChart.isUsePercentValuesEnabled()) {
            return mFormat.format(value);
        }
        return mFormat.format(value) + "%";
    }
}
