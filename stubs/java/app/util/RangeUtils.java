package app.util;

/** Stand-in: R8's outline of Kotlin's Int.coerceIn(0, max). */
public final class RangeUtils {
    private RangeUtils() {
    }

    public static int clamp(int value, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, 0, max);
    }
}
