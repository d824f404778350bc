/*
 * Tests the shared containment rule through a minimal Rectangle kept as four edges.
 */
package shape;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RectangleTest {

    /** A rectangle kept as its four edges. */
    private static class Box implements Rectangle {
        float left, top, right, bottom;
        /**
         * Delegates to the shared helper, which reads the edges back through the getters below.
         */
        public boolean contains(int x, int y) { return RectangleHelper.contains(this, x, y); }
        public float getLeft() { return left; }
        public float getTop() { return top; }
        /**
         * Width and height come from the stored edges, so all four must be set for them to be
         * right.
         */
        public float getWidth() { return right - left; }
        public float getHeight() { return bottom - top; }
        public void setLeft(float value) { left = value; }
        public void setTop(float value) { top = value; }
        public void setRight(float value) { right = value; }
        public void setBottom(float value) { bottom = value; }
    }

    @Test
    public void containsCountsTheEdgesAsInside() {
        Box box = new Box();
        // Gives a box from x 10 to 30 and y 20 to 40: both corners count as inside, while x 31 and
        // y 19 fall just outside.
        Rectangle.RectangleHelper.setBounds(box, 10, 20, 30, 40);
        assertTrue(box.contains(30, 40));
        assertTrue(box.contains(10, 20));
        assertFalse(box.contains(31, 30));
        assertFalse(box.contains(20, 19));
    }
}
