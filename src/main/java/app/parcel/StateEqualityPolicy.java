/*
 * Equality policy identified by an integer kind, with shared instances for kinds 0, 1 and 2;
 * toString maps the kind to a policy name.
 */
package app.parcel;

public final class StateEqualityPolicy implements EqualityPolicy {

    public static final StateEqualityPolicy NEVER_EQUAL
            = new StateEqualityPolicy(0);
    public static final StateEqualityPolicy REFERENTIAL_EQUALITY
            = new StateEqualityPolicy(1);
    public static final StateEqualityPolicy STRUCTURAL_EQUALITY
            = new StateEqualityPolicy(2);

    public final int kind;

    public StateEqualityPolicy(int kind) {
        this.kind = kind;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0: return "NeverEqualPolicy";
            case 1: return "ReferentialEqualityPolicy";
            // Any kind other than 0 or 1, including values outside 0 to 2, reports the structural
            // policy name.
            default: return "StructuralEqualityPolicy";
        }
    }
}
