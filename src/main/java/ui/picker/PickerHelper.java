/*
 * Shows date pickers, time pickers and snackbars for one activity, which it reaches through a weak
 * reference so the helper does not keep that activity in memory. Pickers are added as fragments
 * through the activity's support fragment manager under a tag. Date and time pickers share one
 * default tag when the caller gives none. The current snackbar is stored on the activity, so
 * showing a new one first dismisses any that is still on screen.
 */
package ui.picker;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import app.base.BaseActivity;

import com.valrimex.library.widgets.pickers.date.DatePickerDialog;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import span.CustomTypefaceSpan;
import app.util.ThemeUtils;

public class PickerHelper {
    /**
     * The reference is raw, so each get() result is cast to Context or BaseActivity where it is
     * used.
     */
    private WeakReference hostRef;

    public PickerHelper( BaseActivity hostActivity ) {
        this.hostRef    = new WeakReference( hostActivity );
    }

    public void showDatePicker( Calendar selectedDate, DatePickerDialog.OnDateSetListener callback){
        // The date and time shortcuts use the same default tag, so both register under one
        // fragment tag.
        showDatePickerWithTag( selectedDate, "DATE_TIME_PICKER", callback );
    }

    public void showDatePickerWithTag( Calendar calendar, String tag, DatePickerDialog.OnDateSetListener callback ){
        DatePickerDialog dialog = new DatePickerDialog.Builder( (Context) hostRef.get() )
                .setCalendar( calendar )
                .build();
        dialog.setOnDateSetListener( callback );
        // The tag names the fragment inside the manager; passing distinct tags lets callers tell
        // pickers apart.
        dialog.show( ( ( BaseActivity ) hostRef.get() ).getSupportFragmentManager(), tag );
    }

    public void showTimePicker( int hrs, int min, com.valrimex.library.widgets.pickers.time.TimePickerDialog.OnTimeSetListener callback ){
        showTimePickerWithTag( hrs, min, "DATE_TIME_PICKER", callback );
    }

    public void showTimePickerWithTag( int hrs, int min, String tag, com.valrimex.library.widgets.pickers.time.TimePickerDialog.OnTimeSetListener callback ){
        com.valrimex.library.widgets.pickers.time.TimePickerDialog dialog = new com.valrimex.library.widgets.pickers.time.TimePickerDialog.Builder( (Context) hostRef.get() )
                .setTime( hrs, min )
                .build();
        dialog.setOnTimeSetListener( callback );
        // Shown through the same fragment manager as the date picker, under the given tag.
        dialog.show( ( ( BaseActivity ) hostRef.get() ).getSupportFragmentManager(), tag );
    }

    public final void showSnackbar( View contextView, String message ){
        // A short display length is used when no duration is given.
        showSnackbarWithDuration( contextView, message, Snackbar.LENGTH_SHORT );
    }

    public final void showSnackbarWithDuration( View contextView, String message, int duration ){
        BaseActivity activity = ( ( BaseActivity ) hostRef.get() );
        /*
         * If a snackbar is already showing, dismiss it.
         */
        if( activity.snackbar != null && activity.snackbar.isShown() ) {
            activity.snackbar.dismiss();
        }
        SpannableString spannableString = new SpannableString( message );
        // The light typeface spans the whole message, from index 0 to its length;
        // SPAN_EXCLUSIVE_INCLUSIVE also extends the span to text inserted at the end.
        spannableString.setSpan( new CustomTypefaceSpan( ThemeUtils.getLightTypeface( activity ) ), 0, message.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE );
        // Kept on the activity so the next call can find this snackbar and dismiss it.
        activity.snackbar = Snackbar.make( contextView, spannableString, duration );
        activity.snackbar.show();
    }


}
