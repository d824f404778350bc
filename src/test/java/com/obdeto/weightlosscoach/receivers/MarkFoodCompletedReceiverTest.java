/*
 * Sends the MarkFoodCompletedReceiver broadcast for a meal type and checks its effect on today's
 * diet day. The test stores a vegetarian profile and a day whose vegan list holds two meals, then
 * posts a diet notification. It checks that the broadcast cancels that notification and marks done
 * only that meal's foods in the vegan list. It also checks that the non-vegan list is kept as
 * stored and that the day is marked completed once every meal is done.
 */
package com.obdeto.weightlosscoach.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.database.managers.DietWeekDayManager;
import com.obdeto.weightlosscoach.database.managers.ProfileManager;
import com.obdeto.weightlosscoach.models.DietWeekDay;
import com.obdeto.weightlosscoach.models.ProfileDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.common.DateConverter;

@RunWith(RobolectricTestRunner.class)
public class MarkFoodCompletedReceiverTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    private void markCompleted(int mealType) {
        // The meal type travels as "droid_intent_type"; delivery is queued on the main looper, so
        // it is idled before anything is read.
        context.sendBroadcast(new Intent(context, MarkFoodCompletedReceiver.class).putExtra("droid_intent_type", mealType));
        ShadowLooper.idleMainLooper();
    }

    private static DietWeekDay today() {
        return DietWeekDayManager.getByDate(DateConverter.format(System.currentTimeMillis()));
    }

    @Test
    public void marksThatMealsFoodsDoneInTheDaysListAndTheDayOnceAllAreDone() {
        ProfileDetails profile = new ProfileDetails();
        // A vegetarian profile makes the vegan list the one the receiver marks.
        profile.vegetarian = true;
        ProfileManager.insert(profile);
        DietWeekDay day = new DietWeekDay();
        day.date = DateConverter.format(System.currentTimeMillis());
        // Each "d" value is the number that DietWeekDayManager.getTodayFoods filters by, so type 1
        // holds one item and type 3 holds the other.
        day.dayVeganFoodItems = "[{\"a\":\"Oats\",\"d\":1},{\"a\":\"Rice\",\"d\":3}]";
        day.dayNonVeganFoodItems = "[{\"a\":\"Eggs\",\"d\":1}]";
        DietWeekDayManager.insert(day);
        // The notification is posted under the R.drawable.ic_diet id so that the receiver's cancel
        // can be seen.
        notifications.notify(R.drawable.ic_diet, new Notification());

        markCompleted(1);
        assertNull(shadowOf(notifications).getNotification(R.drawable.ic_diet));
        assertTrue(DietWeekDayManager.getTodayFoods(1).get(0).isFoodCompleted());
        assertFalse(DietWeekDayManager.getTodayFoods(3).get(0).isFoodCompleted());
        assertFalse(today().isDayCompleted());
        // The non-vegan string must match exactly, which shows the receiver rewrote only the vegan
        // list.
        assertEquals("[{\"a\":\"Eggs\",\"d\":1}]", today().getDayNonVeganFoodItems());

        // With types 1 and 3 both done, no food in the vegan list is left open, so the day is
        // completed.
        markCompleted(3);
        assertTrue(today().isDayCompleted());
    }
}
