/*
 * Offers three sizing choices: a Padding singleton exposing zero insets, a Fraction held between 0
 * and 1, and a Fill singleton.
 */
package shape;

public interface Size {
   /**
    * The private constructor keeps instance as the only Padding.
    */
   public static final class Padding implements Size {
      public static final Padding instance = new Padding();
      // All four sides zero, built through the default-arguments constructor
      private static final Insets zero = new Insets(0.0F, 0.0F, 0.0F, 0.0F, 15, null);

      private Padding() {
      }

      public final Insets getZero() {
         return zero;
      }
   }

   public static final class Fraction implements Size {
      private final float fraction;

      public Fraction(float fraction) {
         this.fraction = fraction;
         // Both bounds are inclusive, so 0 and 1 are accepted. NaN fails both comparisons and is
         // rejected.
         if (!(0.0F <= this.fraction && this.fraction <= 1.0F)) {
            throw new IllegalArgumentException("Failed requirement.");
         }
      }

      public final float getFraction() {
         return this.fraction;
      }
   }

   public static final class Fill implements Size {
      /**
       * Fill has no state, and its private constructor keeps instance as the only one.
       */
      public static final Fill instance = new Fill();

      private Fill() {
      }
   }
}
