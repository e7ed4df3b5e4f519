package checks;

import dagger.internal.Preconditions;

/** Stand-in: the decompiled name of Dagger's Preconditions.checkNotNullFromProvides. */
public final class FieldHelper {
    private FieldHelper() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }
}
