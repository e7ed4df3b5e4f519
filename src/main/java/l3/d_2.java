package l3;

public final class d_2 {
   /**
    * Holds a single public, mutable String that may be null.
    */
   public String a;
}
