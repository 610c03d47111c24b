// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.formatter.IndexAxisValueFormatter):
// labels an axis from a list, the value rounded to an index into it; values outside the list get
// no label.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {

    private final List<String> mValues;

    public IndexAxisValueFormatter(Collection<String> values) {
        mValues = values == null ? new ArrayList<String>() : new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= mValues.size()) {
            return "";
        }
        String label = mValues.get(index);
        return label == null ? "" : label;
    }
}
