/*
 * Builder.build puts the start date into the fragment's arguments, and onCreateDialog reads it
 * back from there, so the date survives the fragment being recreated. The listener is a plain
 * field that is not saved, so after recreation it stays null until set again; the null check
 * before calling it covers that case.
 */
package com.valrimex.library.widgets.pickers.date;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Date picker shown as a dialog fragment: the platform's date picker dialog, opened on the date
 * given to the Builder, reporting the picked date (month 0-based) to an OnDateSetListener.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int month, int day);
    }

    private static final String ARG_YEAR = "year";
    private static final String ARG_MONTH = "month";
    private static final String ARG_DAY = "day";

    /**
     * Not kept in the arguments, so it is lost whenever the system recreates the fragment.
     */
    private OnDateSetListener onDateSetListener;

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.onDateSetListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when the fragment was not made through Builder.build.
        Bundle args = requireArguments();
        return new android.app.DatePickerDialog(requireContext(), new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The month is 0-based as in Calendar, e.g. March arrives as 2.
                if (onDateSetListener != null) onDateSetListener.onDateSet(DatePickerDialog.this, year, month, day);
            }
        }, args.getInt(ARG_YEAR), args.getInt(ARG_MONTH), args.getInt(ARG_DAY));
    }

    public static class Builder {

        /**
         * Holds the current date at the moment the Builder is created.
         */
        private Calendar calendar = Calendar.getInstance();

        public Builder(Context context) {
        }

        /**
         * The date the picker opens on; today when not set.
         */
        public Builder setCalendar(Calendar calendar) {
            // The reference is kept rather than copied here, so changes made to this Calendar
            // before build are picked up.
            this.calendar = calendar;
            return this;
        }

        public DatePickerDialog build() {
            Bundle args = new Bundle();
            args.putInt(ARG_YEAR, calendar.get(Calendar.YEAR));
            // Calendar.MONTH is 0-based, which is also what the platform dialog expects, so no
            // shift is needed.
            args.putInt(ARG_MONTH, calendar.get(Calendar.MONTH));
            args.putInt(ARG_DAY, calendar.get(Calendar.DAY_OF_MONTH));
            DatePickerDialog dialog = new DatePickerDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
