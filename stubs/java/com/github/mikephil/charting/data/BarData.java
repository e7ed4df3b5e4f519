// Stand-in for the MPAndroidChart chart library, written for this app from the calls it makes.
package com.github.mikephil.charting.data;

public class BarData {
    private final BarDataSet dataSet;

    public BarData(BarDataSet dataSet) { this.dataSet = dataSet; }

    public BarDataSet getDataSet() { return dataSet; }
}
