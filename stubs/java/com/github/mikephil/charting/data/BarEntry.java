// Stand-in for MPAndroidChart 3.1: one bar: x and y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
