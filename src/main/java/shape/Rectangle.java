/*
 * Describes a box by its left, top, width and height. RectangleHelper gives static default bodies
 * for a point-containment test and for assigning all four edges.
 */
package shape;

public interface Rectangle {
   boolean contains(int x, int y);

   float getLeft();

   float getTop();

   float getWidth();

   float getHeight();

   void setLeft(float left);

   void setTop(float top);

   void setRight(float right);

   void setBottom(float bottom);

   public abstract class RectangleHelper {
      public static boolean contains(Rectangle $this, int x, int y) {
         // Edges count as inside: with left 0 and width 10, x values 0 through 10 pass.
         return (float)x >= $this.getLeft() && (float)x <= $this.getLeft() + $this.getWidth() && (float)y >= $this.getTop() && (float)y <= $this.getTop() + $this.getHeight();
      }

      /**
       * Left and top are assigned before right and bottom.
       */
      public static void setBounds(Rectangle $this, float left, float top, float right, float bottom) {
         $this.setLeft(left);
         $this.setTop(top);
         $this.setRight(right);
         $this.setBottom(bottom);
      }
   }
}
