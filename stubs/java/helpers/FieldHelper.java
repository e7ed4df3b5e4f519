package helpers;

/** Stand-in: R8's outline of a string concatenation. */
public final class FieldHelper {
    private FieldHelper() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
