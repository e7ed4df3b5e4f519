/*
 * Returns a view backed by the array, so a write to either one shows in the other.
 */
package collections;

import java.util.Arrays;
import java.util.List;

/** Stand-in: the decompiled name of Kotlin's listOf(vararg) (a fixed-size list over the array). */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> listOf(T[] elements) {
        return Arrays.asList(elements);
    }
}
