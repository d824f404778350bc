/*
 * Runs CropImageActivity end to end on a generated picture. The test encodes a red-over-blue PNG,
 * serves it through the content resolver shadow under a content Uri, and passes the source and
 * CropImageOptions inside the CROP_IMAGE_EXTRA_BUNDLE bundle. crop() starts the screen, optionally
 * turns the image, taps the crop menu item and returns the result intent, whose CropResult names
 * the output Uri. The saved file is then decoded and its size and pixels checked.
 */
package com.valrimex.library.widgets.pickers.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.obdeto.weightlosscoach.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    /** Runs the crop screen the intent starts (turning the image right first if asked), taps Crop, returns its result. */
    public static Intent crop(Intent intent, boolean rotateRight) {
        // Running async tasks inline makes image loading and saving finish within the calls that
        // start them, so the checks below see the results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // Idling first lets the work posted at startup run before any rotation.
        shadowOf(Looper.getMainLooper()).idle();
        if (rotateRight) {
            activity.findViewById(R.id.rotate_right).performClick();
        }
        // A second of looper time lets delayed work from setup and rotation run before the crop is
        // taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(activity).clickMenuItem(R.id.menu_crop);
        shadowOf(Looper.getMainLooper()).idle();
        // A crop that does not set RESULT_OK fails here, before the result intent is returned.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void savesTheWindowThreeByFourAndTurnsItWithTheImage() {
        // 300 x 400: the top half red, the bottom half blue
        Bitmap source = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(source).drawRect(0, 200, 300, 400, blue);
        // The PNG bytes are captured once, and the supplier opens a new stream over them each
        // time, so the image can be read again for the second crop.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri sourceUri = Uri.parse("content://gallery/photo.png");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(sourceUri, () -> new ByteArrayInputStream(png.toByteArray()));

        // Both crops write to this one file, so the second run replaces the first.
        File output = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cropped.png");
        CropImageOptions options = new CropImageOptions();
        // A 3:4 ratio matches the 300 x 400 source exactly, so the unturned window covers the
        // whole image.
        options.aspectRatioX = 3;
        options.aspectRatioY = 4;
        options.outputUri = Uri.fromFile(output);
        options.outputCompressFormat = Bitmap.CompressFormat.PNG;
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", sourceUri);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class)
                .putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);

        ImagePickerUtils.CropResult result = crop(intent, false).getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        assertEquals(options.outputUri, result.getUri());
        Bitmap cropped = BitmapFactory.decodeFile(output.getPath());
        // The output is full size: red at y 50 in the top half, blue at y 350 in the bottom half.
        assertEquals(300, cropped.getWidth());
        assertEquals(400, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(150, 50));
        assertEquals(Color.BLUE, cropped.getPixel(150, 350));

        // turned right the image is 400 x 300, red on the right; the window is its centred 225 x 300
        crop(intent, true);
        // The same intent is reused, so the file now holds the turned crop.
        cropped = BitmapFactory.decodeFile(output.getPath());
        assertEquals(225, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
        // A centred 225 px window in 400 px starts at 87.5. The red half begins at x 200 of the
        // turned image, about x 112 of the crop, so x 20 is blue and x 205 is red.
        assertEquals(Color.BLUE, cropped.getPixel(20, 150));
        assertEquals(Color.RED, cropped.getPixel(205, 150));
    }
}
