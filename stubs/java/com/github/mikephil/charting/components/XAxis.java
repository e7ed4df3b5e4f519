// Stand-in for the MPAndroidChart chart library, written for this app from the calls it makes.
package com.github.mikephil.charting.components;

public class XAxis {
    private float granularity = 1f;

    public float getGranularity() { return granularity; }

    public void setGranularity(float granularity) { this.granularity = granularity; }
}
