package app.runtime;

/** Stand-in: the decompiled name of kotlin.Unit, which the callables return. */
public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
