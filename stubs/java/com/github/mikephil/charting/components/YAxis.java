// Stand-in for the MPAndroidChart chart library, written for this app from the calls it makes.
package com.github.mikephil.charting.components;

public class YAxis {
    private boolean enabled = true;
    private float granularity = 1f;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public float getGranularity() { return granularity; }

    public void setGranularity(float granularity) { this.granularity = granularity; }
}
