// Stand-in for the MPAndroidChart chart library, written for this app from the calls it makes.
package com.github.mikephil.charting.utils;

/**
 * MPAndroidChart's MATERIAL_COLORS has four colours.
 */
public final class ColorTemplate {
    /** Five distinct colours for the bars: blue, amber, green, rose, plum. */
    public static final int[] MATERIAL_COLORS = {0xFF3F7CAC, 0xFFF2A541, 0xFF5DB075, 0xFFD1495B, 0xFF8E6C8A};

    private ColorTemplate() {}
}
