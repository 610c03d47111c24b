// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting.data.RadarEntry): the value on
// one spoke of a radar chart; the spoke is the entry's position in its data set.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }
}
