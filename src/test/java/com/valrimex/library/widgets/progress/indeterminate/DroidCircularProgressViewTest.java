/*
 * Robolectric test, with native graphics so pixels are really painted, of the progress view built
 * from an attribute set of two colors, a size and a radius. It attaches the view to a test host
 * activity, draws it into a bitmap and checks the centre pixel. It then advances the main looper
 * and checks that a second drawing differs from the first.
 */
package com.valrimex.library.widgets.progress.indeterminate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.obdeto.weightlosscoach.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.base.TestHostActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DroidCircularProgressViewTest {

    /**
     * Measures and lays out the view at exactly 200 by 200 px before drawing, since a view that
     * was never laid out has zero size and would paint nothing into the bitmap.
     */
    private static Bitmap draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void drawsTheDiscAndTurnsTheArc() {
        Activity activity = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        DroidCircularProgressView view = new DroidCircularProgressView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.droid_inactiveColor, "#ff00ff00").addAttribute(R.attr.droid_color, "#ffff0000")
                .addAttribute(R.attr.droid_size, "30px").addAttribute(R.attr.droid_radius, "70px").build());
        activity.setContentView(view);
        Bitmap first = draw(view);
        // The centre pixel (100, 100) must be pure green, the inactive color given above, so the
        // disc fills the middle of the view.
        assertEquals(Color.GREEN, first.getPixel(100, 100));
        // Running the main looper 300 ms ahead lets the view's timed updates run, so the second
        // drawing must not match the first pixel for pixel.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(first.sameAs(draw(view)));
    }
}
