package app.theme;

import colors.ColorMath;

import attrs.ThemeUtils;

import util.MetadataReader;

import android.content.Context;
import android.graphics.Color;

/**
 * Blends an elevation overlay into surface colors, read from the theme
 * of the given context.
 */
public final class ElevationTint {

    /**
     * Math.round makes this 5. It is the alpha, out of 255, that tintColor gets before it is
     * blended over the overlaid color.
     */
    public static final int OVERLAY_SHIFT = (int) Math.round(5.1000000000000005);

    public final boolean enabled;
    public final int overlayColor;
    public final int tintColor;
    public final int surfaceColor;
    public final float density;

    /**
     * Theme values and screen density are read once here, with false or 0 as defaults. A later
     * change to the theme needs a new instance.
     */
    public ElevationTint(Context context) {
        this.enabled = ThemeUtils.readBoolean(context, 2130969011, false);
        this.overlayColor = MetadataReader.readColor(context, 2130969010, 0);
        this.tintColor = MetadataReader.readColor(context, 2130969009, 0);
        this.surfaceColor = MetadataReader.readColor(context, 2130968870, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns the base color with the overlay for the given elevation
     * blended in, keeping the base color's alpha, or the base color
     * unchanged if the overlay does not apply to it.
     */
    public final int applyOverlay(int baseColor, float elevationDp) {
        // The alpha is forced to 255 before comparing, so a translucent surface color still gets
        // the overlay.
        if (!enabled || ColorMath.withAlpha(baseColor, 255) != surfaceColor) return baseColor;
        // Zero elevation or no density gives no overlay, and the result is capped at 1. For
        // example, elevation 2 at density 2 gives (4.5 × ln 2 + 2) / 100 ≈ 0.051.
        float alpha = (density <= 0 || elevationDp <= 0)
                ? 0f
                : Math.min((4.5f * (float) Math.log1p(elevationDp / density) + 2f) / 100f, 1f);
        // The base alpha is saved here because blending works on the opaque color; it is put back
        // at the end.
        int baseAlpha = Color.alpha(baseColor);
        int overlaid = MetadataReader.blendOverlay(alpha, ColorMath.withAlpha(baseColor, 255), overlayColor);
        // The tint is only added when some overlay was applied and a tint color is set.
        if (alpha > 0f && tintColor != Color.TRANSPARENT) {
            overlaid = ColorMath.blend(ColorMath.withAlpha(tintColor, OVERLAY_SHIFT), overlaid);
        }
        return ColorMath.withAlpha(overlaid, baseAlpha);
    }
}
