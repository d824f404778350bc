/*
 * Wraps the platform time picker dialog in a DialogFragment. The Builder puts the hour and minute
 * into the fragment's arguments bundle, onCreateDialog reads them back to open the platform
 * dialog, and the platform callback is forwarded to the listener given to setOnTimeSetListener.
 * The listener lives only in a field and is not saved with the arguments, so a recreated fragment
 * has none until it is set again.
 */
package com.valrimex.library.widgets.pickers.time;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import app.base.BaseApplication;

/**
 * Time picker shown as a dialog fragment: the platform's time picker dialog, opened on the time
 * given to the Builder, in the device's 12/24-hour setting, reporting the picked time to an
 * OnTimeSetListener.
 */
public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(TimePickerDialog dialog, int hour, int minute);
    }

    private static final String ARG_HOUR = "hour";
    private static final String ARG_MINUTE = "minute";

    private OnTimeSetListener onTimeSetListener;

    public void setOnTimeSetListener(OnTimeSetListener listener) {
        this.onTimeSetListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment was made without
        // Builder.build, since then no arguments bundle was set.
        Bundle args = requireArguments();
        return new android.app.TimePickerDialog(requireContext(), new android.app.TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                // With no listener the picked time is dropped. The fragment passes itself rather
                // than the platform TimePicker, so one listener can tell several pickers apart.
                if (onTimeSetListener != null) onTimeSetListener.onTimeSet(TimePickerDialog.this, hour, minute);
            }
        }, args.getInt(ARG_HOUR), args.getInt(ARG_MINUTE), BaseApplication.is24HourFormat);
    }

    public static class Builder {

        private int hour;
        private int minute;

        /**
         * The context is accepted but not kept, because build needs nothing from it.
         */
        public Builder(Context context) {
        }

        public Builder setTime(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
            return this;
        }

        /**
         * Fields that setTime never set stay 0, so a plain build opens at 0:00. The values go into
         * the bundle unchecked.
         */
        public TimePickerDialog build() {
            Bundle args = new Bundle();
            args.putInt(ARG_HOUR, hour);
            args.putInt(ARG_MINUTE, minute);
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
