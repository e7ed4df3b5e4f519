package app.util;

import dagger.internal.Preconditions;

/** Stand-in: the decompiled name of Dagger's Preconditions.checkBuilderRequirement. */
public final class MetadataReader {
    private MetadataReader() {
    }

    public static <T> void requireNonNull(T requirement, Class<T> clazz) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }
}
