package com.valrimex.library.widgets.pickers.time;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrimex.library.widgets.basic.DroidTextView;

import java.text.DecimalFormat;
import java.util.Calendar;

import app.util.ThemeUtils;

import app.resources2.LayoutResourceIds;
import app.resources2.ViewIds;

/**
 * The header containing the currently selected time and AM/PM markers.
 */

class TimeHeaderView extends RelativeLayout implements View.OnClickListener {
    // dimmed white for the inactive header parts
    private static final int selectedColor = ThemeUtils.withHalfAlpha(Color.WHITE);
    // -1 = not set, 0 = hours, 1 = minutes
    private int mode;

    private DroidTextView hourView;
    private DroidTextView minuteView;

    private DroidTextView amView;
    private DroidTextView pmView;
    private TimePickerController controller;
    private LinearLayout modeLayout;
    private DecimalFormat formatter;

    public TimeHeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /** Show either hours or minutes. */
    private void selectMode(final int mode, final boolean force) {

        // An unchanged mode is skipped unless force is set. setController uses force to reapply
        // colours for a mode stored earlier.
        if (this.mode != mode || force) {
            this.mode = mode;

            // Without a controller only the mode is stored, and the colours stay as they are.
            if (controller != null) {

                controller.setCurrentMode(mode);

                // hours selected
                if (mode == 0) {

                    hourView.setTextColor(Color.WHITE);
                    minuteView.setTextColor(selectedColor);

                    // minutes selected
                } else if (mode == 1) {

                    hourView.setTextColor(selectedColor);
                    minuteView.setTextColor(Color.WHITE);
                }
            }
        }
    }

    /** Init views */
    private void initViews() {

        // -1 makes setController adopt the controller's current mode instead of forcing one.
        mode = -1;
        controller = null;
        // The "00" pattern pads minutes to two digits, so 5 is shown as 05.
        formatter = new DecimalFormat("00");

        // The layout is inflated into this view. Any ID below missing from it makes findViewById
        // return null, and setting the listener then fails.
        View.inflate(getContext(), LayoutResourceIds.header_time_picker_dialog, this);

        modeLayout = (LinearLayout) findViewById(ViewIds.time_mode_layout);
        hourView = (DroidTextView) findViewById(ViewIds.header_hour);
        minuteView = (DroidTextView) findViewById(ViewIds.header_minute);
        amView = (DroidTextView) findViewById(ViewIds.time_mode_am);
        pmView = (DroidTextView) findViewById(ViewIds.time_mode_pm);

        // listen for clicks on hours, minutes and the AM and PM texts
        hourView.setOnClickListener(this);
        minuteView.setOnClickListener(this);

        amView.setOnClickListener(this);
        pmView.setOnClickListener(this);
    }

    /** Show hours or minutes (hours/minutes switch) */
    public int getMode() {
        return mode;
    }

    /** Show hours or minutes (hours/minutes switch) */
    public void setMode(final int mode) {
        // Only stores the mode. Colours and the controller are updated at the next setController.
        this.mode = mode;
    }

    /** This controller holds the current time for use when drawing */
    public void setController(final TimePickerController controller) {

        this.controller = controller;

        if (controller != null) {
            if (mode == -1) {
                selectMode(controller.getCurrentMode(), false);
            } else {
                selectMode(mode, true);
            }

            // displays AM/PM or 24 hours, hours and minutes
            updateDisplay();
        }
    }

    /**
     * Shows the current hour and minute and, in 12 hour mode, the AM/PM markers.
     */
    public void updateDisplay() {

        // Requires a controller, which setController ensures before calling this.
        final boolean is24 = controller.is24HourMode();

        if (!is24) {
            modeLayout.setVisibility(View.VISIBLE);
        } else {
            modeLayout.setVisibility(View.GONE);
        }

        final Calendar cal = controller.getCalendar();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        final int minute = cal.get(Calendar.MINUTE);

        if (!is24) {

            // AM / PM header
            final int isPM = cal.get(Calendar.AM_PM);

            switch (isPM) {

                case Calendar.AM:
                    amView.setTextColor(Color.WHITE);
                    pmView.setTextColor(selectedColor);
                    break;

                case Calendar.PM:
                    amView.setTextColor(selectedColor);
                    pmView.setTextColor(Color.WHITE);
                    break;
            }

            // afternoon hours 13-23 shown as 1-11, and the midnight hour 0 as 12
            if (hour > 12) {
                hour = hour - 12;
            } else if (hour == 0) {
                hour = 12;
            }
        }

        hourView.setText(String.valueOf(hour));
        minuteView.setText(formatter.format(minute));
    }

    /** the user clicking the big numbers and text AM and PM in header */
    @Override
    public void onClick(final View v) {

        if (v == hourView) {
            selectMode(0, false);

        } else if (v == minuteView) {
            selectMode(1, false);

        } else if (v == amView) {

            // select AM, if it is PM switch to AM
            final Calendar cal = controller.getCalendar();
            final int amPm = cal.get(Calendar.AM_PM);
            // The field is written only when it differs, and the header is refreshed afterwards.
            if (amPm != Calendar.AM) {
                cal.set(Calendar.AM_PM, Calendar.AM);
            }

            updateDisplay();

        } else if (v == pmView) {

            // select PM, if it is AM switch to PM
            final Calendar cal = controller.getCalendar();
            final int amPm = cal.get(Calendar.AM_PM);
            if (amPm != Calendar.PM) {
                cal.set(Calendar.AM_PM, Calendar.PM);
            }

            updateDisplay();
        }
    }
}
