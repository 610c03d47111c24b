// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.formatter.ValueFormatter): turns
// a value into the text a chart draws, for axis labels and for the values beside the data. The
// app subclasses it and overrides getFormattedValue; without an override whole numbers print
// without decimals and others with one decimal.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("0.#");

    public String getFormattedValue(float value) {
        return DEFAULT_FORMAT.format(value);
    }
}
