package l3;

/**
 * Holds one final f reference; the shared instance b holds null.
 */
public final class b_2 {
    public static final b_2 b = new b_2();
    public final f a;

    public b_2() {
        this.a = null;
    }

    public b_2(f a) {
        this.a = a;
    }

}
