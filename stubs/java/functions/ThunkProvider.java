package functions;

/** Stand-in: the decompiled name of Kotlin's Function0, a callback with no argument. */
public interface ThunkProvider extends kotlin.jvm.functions.Function0<Object> {
}
