// Stand-in for the MPAndroidChart chart library, written for this app from the calls it makes.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a bar set and a pie set share: the entries, their colours and the value text style. */
public class DataSet<T> {
    private final List<T> entries;
    private List<Integer> colors = Collections.singletonList(0xFF607D8B);
    private float valueTextSize = 10f;
    private int valueTextColor;

    DataSet(List<T> entries, int valueTextColor) {
        this.entries = new ArrayList<>(entries);
        this.valueTextColor = valueTextColor;
    }

    public List<T> getEntries() { return entries; }

    public List<Integer> getColors() { return colors; }

    public void setColors(List<Integer> colors) {
        // An empty list keeps the old colours here, while MPAndroidChart stores it as given.
        this.colors = colors.isEmpty() ? this.colors : new ArrayList<>(colors);
    }

    /** The colour of entry i; colours repeat when there are fewer colours than entries. */
    public int colorAt(int i) { return colors.get(i % colors.size()); }

    /**
     * Returns dp here; MPAndroidChart converts the size to pixels when it is set.
     */
    public float getValueTextSize() { return valueTextSize; }

    /** In dp, as the charts scale it by the screen density. */
    public void setValueTextSize(float valueTextSize) { this.valueTextSize = valueTextSize; }

    public int getValueTextColor() { return valueTextColor; }

    public void setValueTextColor(int valueTextColor) { this.valueTextColor = valueTextColor; }
}
