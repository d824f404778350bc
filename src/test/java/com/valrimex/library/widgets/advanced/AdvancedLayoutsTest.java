/*
 * Renders the custom layouts and the number check box into real bitmaps, using native graphics so
 * pixels can be read, and checks chosen pixels for clipping and colour. draw() measures and lays a
 * view out at an exact size before drawing into an ARGB bitmap. drawFilled() first adds one red
 * child that fills the layout, so any pixel that is not red shows where the layout clipped.
 */
package com.valrimex.library.widgets.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.obdeto.weightlosscoach.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.base.TestHostActivity;
import app.util.ThemeUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvancedLayoutsTest {

    private final Activity activity = Robolectric.buildActivity(TestHostActivity.class).setup().get();

    /**
     * Measure and layout must run before draw so the view has its size and bounds when it paints.
     */
    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The layout with one red child filling it, drawn at 200 x 100 px. */
    private Bitmap drawFilled(ViewGroup layout) {
        View red = new View(activity);
        red.setBackgroundColor(Color.RED);
        layout.addView(red, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return draw(layout, 200, 100);
    }

    @Test
    public void arcLayoutCurvesItsBottomEdgeByTheCurvatureAttr() {
        Bitmap bitmap = drawFilled(new DroidArcLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.droid_curvature, "40px").addAttribute(R.attr.droid_gravity, "bottom").build()));
        // At x 2 the red reaches y 55 but not y 95, while in the middle it still reaches y 75, so
        // the 40 px curvature pulls the bottom edge up toward the sides.
        assertEquals(Color.RED, bitmap.getPixel(2, 55));
        assertEquals(Color.RED, bitmap.getPixel(100, 75));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(2, 95));
    }

    @Test
    public void roundLayoutClipsItsCornersByTheRadiusAttr() {
        Bitmap bitmap = drawFilled(new DroidRoundLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.droid_cornerRadius, "20px").build()));
        // The corner centre is at (20, 20): (1, 1) lies about 27 px from it, outside the 20 px
        // radius, and (8, 8) about 17 px, inside.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
        assertEquals(Color.RED, bitmap.getPixel(8, 8));
        assertEquals(Color.RED, bitmap.getPixel(100, 50));
    }

    @Test
    public void roundLayoutClipsTheCornersOfItsNewSize() {
        DroidRoundLayout layout = new DroidRoundLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.droid_cornerRadius, "20px").build());
        // The first draw at 200 x 100 sets up the clip for that size before the layout is redrawn
        // larger.
        drawFilled(layout);
        Bitmap bitmap = draw(layout, 300, 150);
        // At 300 x 150 the top-right corner centre is (280, 20), and (298, 1) lies about 26 px
        // from it, so it is clipped. (199, 1), near the old corner, is now on the straight top
        // edge and red.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(298, 1));
        assertEquals(Color.RED, bitmap.getPixel(199, 1));
    }

    @Test
    public void numberCheckBoxDrawsAnAccentCircle() {
        Bitmap bitmap = draw(new DroidNumberCheckBox(activity, null), 100, 100);
        // The centre pixel takes the theme accent colour, while the corner stays empty outside the
        // circle.
        assertEquals(ThemeUtils.getAccentColor(activity), bitmap.getPixel(50, 50));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(2, 2));
    }

    @Test
    public void numberCheckBoxDrawsItsNumberAndItsCheck() {
        DroidNumberCheckBox box = new DroidNumberCheckBox(activity, null);
        Bitmap plain = draw(box, 100, 100);
        box.setText("3");
        // Adding text changes the drawing; then, with the text cleared, the checked state alone
        // also changes it, so each one is drawn.
        assertFalse(plain.sameAs(draw(box, 100, 100)));
        box.setText(null);
        box.setChecked(true);
        assertFalse(plain.sameAs(draw(box, 100, 100)));
    }
}
