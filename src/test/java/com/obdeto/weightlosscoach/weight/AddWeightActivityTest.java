/*
 * Checks the add-weight screen. It opens with a latest entry of 80 passed under droid_intent_item,
 * a weight is typed, and the action button saves today's entry, which is looked up by
 * DateConverter.format of the current time. Setup deletes all entries so each test starts with no
 * entry for today. The tests cover saving in kg or lb, rejecting a weight out of range, and a
 * picked photo cropped to 3:4 before saving.
 */
package com.obdeto.weightlosscoach.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.WeightTrackerDao;
import com.obdeto.weightlosscoach.models.WeightEntry;
import com.valrimex.library.widgets.basic.DroidSpinner;
import com.valrimex.library.widgets.pickers.image.CropImageActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

import app.common.DateConverter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddWeightActivityTest {

    @Before
    public void clear() {
        WeightTrackerDao.deleteAll();
    }

    private static AddWeightActivity open(String weight) {
        WeightEntry latest = new WeightEntry();
        latest.weight = 80;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddWeightActivity.class)
                .putExtra("droid_intent_item", latest);
        AddWeightActivity activity = Robolectric.buildActivity(AddWeightActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.new_weight)).setText(weight);
        return activity;
    }

    private static WeightEntry today() {
        return WeightTrackerDao.getEntryByDate(DateConverter.format(System.currentTimeMillis()));
    }

    @Test
    public void savesTodaysEntryInKgOrConvertedToLb() {
        open("85").findViewById(R.id.action_button).performClick();
        assertEquals(85f, today().weight, 0.01f);
        // Unit 0 is stored for kilograms.
        assertEquals(0, today().weightUnit);

        AddWeightActivity activity = open("85");
        ((DroidSpinner) activity.findViewById(R.id.new_weight_unit)).onItemClick(null, null, 1, 1);
        assertEquals("187.4", ((EditText) activity.findViewById(R.id.new_weight)).getText().toString());
        activity.findViewById(R.id.action_button).performClick();
        // the same day's entry is overwritten, not added again
        assertEquals(1, WeightTrackerDao.getCount());
        assertEquals(187.4f, today().weight, 0.01f);
        // The entry keeps the lb value with unit 1 rather than converting back to kg.
        assertEquals(1, today().weightUnit);
    }

    @Test
    public void refusesAWeightOutOfRange() {
        // 20 is refused, so the field gets the error and nothing is saved for today.
        AddWeightActivity activity = open("20");
        activity.findViewById(R.id.action_button).performClick();
        assertEquals(activity.getString(R.string.error_enter_valid_value),
                ((EditText) activity.findViewById(R.id.new_weight)).getError().toString());
        assertNull(today());
    }

    @Test
    public void savesAPickedPhotoCroppedToThreeByFour() throws Exception {
        AddWeightActivity activity = open("70");
        activity.findViewById(R.id.add_view_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        Uri picked = Uri.parse("content://gallery/photo.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 400 × 400 PNG is served for the content URI that the gallery result returns.
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // the crop screen opens on the picked photo; its 3:4 window is cropped as it comes
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, CropImageActivityTest.crop(crop, false));
        // Once the crop comes back, the button switches to label_view.
        assertEquals(activity.getString(R.string.label_view), ((Button) activity.findViewById(R.id.add_view_photo)).getText().toString());

        activity.findViewById(R.id.action_button).performClick();
        Bitmap photo = BitmapFactory.decodeStream(new FileInputStream(today().photo));
        // The saved photo is 3:4: the square keeps its full 400 px height and 400 * 3 / 4 = 300 px
        // of width.
        assertEquals(300, photo.getWidth());
        assertEquals(400, photo.getHeight());
    }
}
