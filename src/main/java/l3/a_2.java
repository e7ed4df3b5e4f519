/*
 * Calls a once for each of 22 P2.a_2 objects when constructed. Once per class load, it also builds
 * the shared static l from a glyph-list resource.
 */
package l3;

import X2.g_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.WeakHashMap;

public abstract class a_2 extends O2.b_2 {
   public static final b3.d_2 l;
   public int h;
   public g_2 i;
   public m3.b_2 j;
   public final WeakHashMap k = new WeakHashMap();

   public a_2() {
      // The arguments cover each int from 0 to 21 exactly once, in the fixed order shown.
      this.a(new P2.a_2(6));
      this.a(new P2.a_2(1));
      this.a(new P2.a_2(0));
      this.a(new P2.a_2(7));
      this.a(new P2.a_2(4));
      this.a(new P2.a_2(3));
      this.a(new P2.a_2(2));
      this.a(new P2.a_2(10));
      this.a(new P2.a_2(11));
      this.a(new P2.a_2(8));
      this.a(new P2.a_2(9));
      this.a(new P2.a_2(12));
      this.a(new P2.a_2(18));
      this.a(new P2.a_2(19));
      this.a(new P2.a_2(14));
      this.a(new P2.a_2(5));
      this.a(new P2.a_2(15));
      this.a(new P2.a_2(16));
      this.a(new P2.a_2(17));
      this.a(new P2.a_2(13));
      this.a(new P2.a_2(20));
      this.a(new P2.a_2(21));
   }


   static {
      try {
         InputStream additionalStream;
         // a.b_2.w() chooses where the additional.txt resource is opened from; otherwise it is
         // loaded through the class loader of b3.d_2.
         if (a.b_2.w()) {
            additionalStream = a.b_2.q("com/tom_roush/pdfbox/resources/glyphlist/additional.txt");
         } else {
            additionalStream = b3.d_2.class.getResourceAsStream("/com/tom_roush/pdfbox/resources/glyphlist/additional.txt");
         }
         l = new b3.d_2(b3.d_2.d, additionalStream);
         // The stream is closed only once l is built. If either step throws IOException, it is
         // rethrown unchecked, so class initialization fails.
         additionalStream.close();
      } catch (IOException e) {
         throw new RuntimeException(e);
      }
   }
}
