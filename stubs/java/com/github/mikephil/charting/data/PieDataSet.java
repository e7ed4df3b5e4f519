// Stand-in for the MPAndroidChart chart library, written for this app from the calls it makes.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    /** The label names the set in a legend; these charts do not draw it. Values are written in white. */
    public PieDataSet(List<PieEntry> entries, String label) {
        // MPAndroidChart defaults to black instead.
        super(entries, 0xFFFFFFFF);
    }
}
