package l3;

public final class c_2 {
    /**
     * Four independent public flags plus an f reference, all mutable.
     */
    public boolean a;
    public boolean b;
    public boolean c;
    public boolean d;
    public f e;
}
