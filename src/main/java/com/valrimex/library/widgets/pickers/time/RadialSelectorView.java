package com.valrimex.library.widgets.pickers.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

import app.util.ThemeUtils;

/**
 * View to show a clock circle picker (with hours or minutes)
 */
class RadialSelectorView extends View implements View.OnTouchListener {

    private Paint paint;
    private TimePickerController controller;
    private boolean touching;
    private Rect textBounds;
    // -1 = nothing, 0 = hours, 1 = minutes
    private int selection;

    public RadialSelectorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** Gets the height of the text bounding box. */
    private float getTextHeight(final String text) {
        // Writes into the shared textBounds. The height is that of the actual glyphs, so it can
        // differ between labels.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height();
    }

    /** Prepare the paint brush and other resources. We do this in one place so we don't re-allocate for no reason. */
    private void init() {

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(ThemeUtils.getLightTypeface(getContext()));

        textBounds = new Rect();
        // -1 means nothing is drawn and touches change nothing until setMode picks 0 or 1.
        selection = -1;

        setOnTouchListener(this);
    }

    /**
     * Updates the selected hour or minute from the touched position on the clock circle.
     */
    private void updateSelectionFromTouch(final float x, final float y) {

        // Measured sizes are 0 before layout, and the check below then ignores the touch.
        final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();

        // reject if not correct sized
        if (Math.min(w, h) == 0 || controller == null) {
            return;
        }

        // center of clock circle
        final float cx = (w - (getPaddingRight() + getPaddingLeft())) / 2f + getPaddingLeft();
        // Centre of the padded content area. For w = 200 with left padding 10 and right padding
        // 30, cx = (200 - 40) / 2 + 10 = 90.
        final float cy = (h - (getPaddingTop() + getPaddingBottom())) / 2f + getPaddingTop();

        // clock width
        final float radius = Math.min(w - (getPaddingRight() + getPaddingLeft()), h - (getPaddingTop() + getPaddingBottom())) / 2f;

        // distance from the touched point to the center of the clock circle
        final float dist = (float) Math.sqrt(Math.pow(x - cx, 2) + Math.pow(y - cy, 2));

        if (selection == 0) { // touching a hour number

            // Only the ring between 45% and 100% of the radius reacts, with both bounds exclusive.
            // For a radius of 100 that is distances 45 to 100.
            if (dist > 0.45F * radius && dist < radius) { // touching inside the clock

                // number of hour touched according to position in circle
                final int hour = ((int) (450.0F - (float) Math.toDegrees(Math.atan2(cy - y, x - cx)) + 15) / 30) % 12;

                // The hour above turns atan2's counter-clockwise angle from 3 o'clock into a
                // clockwise angle from 12: 450 - angle, plus 15 to round to the nearest 30°
                // sector. Straight up gives (450 - 90 + 15) / 30 = 12, % 12 = 0, and straight
                // right gives 465 / 30 = 15, % 12 = 3.
                if (controller.is24HourMode()) {

                    int newHour;
                    // The 0.7 split lies between the drawn rings at 0.6 and 0.8. On the outer
                    // ring, positions 1 to 11 become 13 to 23 and position 0 stays 0. On the inner
                    // ring, position 0 becomes 12.
                    if (dist > radius * 0.7F) { // touching outer circle

                        newHour = hour;
                        if (newHour != 0) { // position 0 is the 24h
                            newHour += 12;
                        }

                    } else // touching inner circle
                    {
                        newHour = hour;
                        if (hour == 0) // position 0 is 12 on the inner circle
                        {
                            newHour = 12;
                        }
                    }

                    // update hour
                    final Calendar cal1 = controller.getCalendar();
                    // The value is written and onTimeChanged fires only on a real change, so
                    // repeated MOVE events within one sector do not notify again.
                    if (newHour != cal1.get(Calendar.HOUR_OF_DAY)) {

                        cal1.set(Calendar.HOUR_OF_DAY, newHour);
                        controller.onTimeChanged();
                    }

                } else // 12 hour mode
                {
                    // update hour
                    final Calendar cal2 = controller.getCalendar();
                    // Calendar.HOUR runs 0 to 11, so the 12 o'clock position sets 0. AM_PM is left
                    // untouched.
                    if (hour != cal2.get(Calendar.HOUR)) {

                        cal2.set(Calendar.HOUR, hour);
                        controller.onTimeChanged();
                    }
                }
            }

        } else if (selection == 1) { // touching a minute number
            if (dist > 0.45F * radius && dist < radius) { // touching inside the clock circle and radius

                // number of minute touched according to position in circle
                final int minute = ((int) (450F - (float) Math.toDegrees(Math.atan2(cy - y, x - cx))) / 6) % 60;

                // update minute
                final Calendar cal = controller.getCalendar();
                // The minute above truncates angle / 6 rather than rounding, so each minute owns
                // the 6° just clockwise of its mark. Straight up gives 360 / 6 = 60, % 60 = 0.
                if (minute != cal.get(Calendar.MINUTE)) {

                    cal.set(Calendar.MINUTE, minute);
                    controller.onTimeChanged();
                }
            }
        }
    }

    /** Gets the width of the text bounding box. */
    private float getTextWidth(final String text) {
        return paint.measureText(text);
    }

    /** Selects whether hours or minutes are shown */
    public void setMode(final int mode) {
        // 0 shows hours, 1 shows minutes and -1 shows nothing. Only a redraw is triggered here.
        selection = mode;
        invalidate();
    }

    /** Draw circle background of clock  */
    protected void drawCircleBackground(final Canvas canvas, final float cx, final float cy, final float radius) {
        paint.setColor(controller.getCircleBackgroundColor());
        canvas.drawCircle(cx, cy, radius, paint);
    }

    /** Draws numbers/text centered into number circle. */
    protected void drawLabel(final Canvas canvas, final float x, final float y, final String text, final boolean selected) {
        paint.setColor(selected ? controller.getSelectedTextColor() : controller.getUnselectedTextColor());
        // drawText's y is the baseline, so half the glyph height is added, and half the width is
        // subtracted, to centre the label on x,y.
        canvas.drawText(text, x - (getTextWidth(text) / 2), y + (getTextHeight(text) / 2), paint);
    }

    /** This controller holds the current time for use when drawing. */
    public void setController(final TimePickerController controller) {
        this.controller = controller;
    }

    /** Draws each number in the position according to selection mode and time value. */
    protected void drawNumbers(final Canvas canvas, final float cx, final float cy, final float radius) {

        // The label size scales with the clock at 10% of the radius.
        paint.setTextSize(radius * 0.1f);

        if (selection == 1) { // show only number every 5 mins

            // current time in minutes
            final int currentMinute = controller.getCalendar().get(Calendar.MINUTE);

            // Twelve labels are drawn. A current minute that is not a multiple of 5 highlights
            // none of them.
            for (int minute = 0; minute < 60; minute = minute + 5) { // only  number multiples of 5, not 1, 2, 3, ...

                // 90 - minute * 6 turns the clock position into a maths angle, so minute 15 lies
                // at 0 rad, right of the centre. y is subtracted because screen y grows downward.
                final double rad = Math.toRadians(90 - minute * 6);
                final float x = (float) (cx + (0.8F * radius) * Math.cos(rad));
                final float y = (float) (cy - (0.8F * radius) * Math.sin(rad));

                String minuteStr = String.valueOf(minute);
                if (minute < 10) {
                    // Pads minutes below 10 to two digits, so 5 is shown as 05.
                    minuteStr = "0" + minuteStr;
                }

                drawLabel(canvas, x, y, minuteStr, minute == currentMinute);
            }

        } else if (selection == 0) { // editing hour

            final Calendar cal = controller.getCalendar();

            if (controller.is24HourMode()) { // editing 24 h clock

                final int hour = cal.get(Calendar.HOUR_OF_DAY); // get current hour

                // inner circle shows 1-12, outer circle shows 0 and 13-23
                for (int hr = 0; hr <= 23; hr = hr + 1) { // draw all 24h hours

                    final double rad = Math.toRadians(90 - hr * 30); // angle from the top, 30deg between hours

                    // The 0.8 and 0.6 rings must match the 0.7 split used in
                    // updateSelectionFromTouch.
                    final float distance = hr == 0 || hr > 12 ? 0.8F : 0.6F; // distance from center to number
                    final float x = (float) (cx + distance * radius * Math.cos(rad));
                    final float y = (float) (cy - distance * radius * Math.sin(rad));

                    drawLabel(canvas, x, y, String.valueOf(hr), hr == hour);
                }

            } else { // editing 12 h hours

                final int hour = cal.get(Calendar.HOUR); // get current hour

                for (int hr = 1; hr <= 12; hr = hr + 1) { // draw circle hours

                    final double rad = Math.toRadians(90 - hr * 30); // angle from the top, 30deg between hours
                    final float x = (float) (cx + (0.8F * radius) * Math.cos(rad));
                    final float y = (float) (cy - (0.8F * radius) * Math.sin(rad));
                    // hr % 12 lets the label 12 match Calendar.HOUR 0.
                    drawLabel(canvas, x, y, String.valueOf(hr), hr % 12 == hour);
                }
            }
        }
    }

    /** Draw hand pick, bar with head in the end */
    protected void drawHand(final Canvas canvas, final float cx, final float cy, final float radius) {

        paint.setColor(controller.getHandColor());

        // dot in center of clock
        canvas.drawCircle(cx, cy, radius / 40, paint);

        float mDist = 0.8F * radius;
        int angleDeg = 0;

        if (selection == 1) { // editing minutes

            angleDeg = controller.getCalendar().get(Calendar.MINUTE) * 6; // 60 min -> 360deg

        } else if (selection == 0) { // editing hour

            // HOUR_OF_DAY times 30 also works in 12 hour mode, since hour 15 gives 450°, the same
            // direction as 3.
            angleDeg = controller.getCalendar().get(Calendar.HOUR_OF_DAY);

            // In 24 hour mode, hours 1 to 12 sit on the inner ring, so the hand is shortened to
            // reach them.
            if (controller.is24HourMode() && angleDeg > 0 && angleDeg < 13) { // between 1 and 12
                mDist = 0.6F * radius;
            }

            angleDeg *= 30;
        }

        // translate angle to drawn coordinates
        final double radAngle = Math.toRadians(90 - angleDeg);

        final double cosA = Math.cos(radAngle);
        final double sinA = Math.sin(radAngle);

        final float xDest = (float) (cx + mDist * cosA);
        final float yDest = (float) (cy - mDist * sinA);

        // small circle at end of line of hand pick, the line start from clock center
        canvas.drawCircle(xDest, yDest, 0.15F * radius, paint);

        // The stroke width scales with the clock at radius / 80.
        paint.setStrokeWidth(radius / 80); // proportional to clock size (height or width)
        canvas.drawLine(cx, cy, xDest, yDest, paint);
    }

    /** the method that gets called every time the view is drawn. */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();

        // reject if not correct sized
        if (Math.min(w, h) == 0 || controller == null || selection == -1) {
            // Nothing is drawn until the view is laid out, has a controller and has a mode, so the
            // draw helpers can rely on a non-null controller.
            return;
        }

        // center of clock circle
        final float cx = (w - (getPaddingRight() + getPaddingLeft())) / 2f + getPaddingLeft();
        // The layers below are drawn as background, then hand, then numbers, so the labels stay on
        // top of the hand's end circle.
        final float cy = (h - (getPaddingTop() + getPaddingBottom())) / 2f + getPaddingTop();

        // clock width
        final float radius = Math.min(w - (getPaddingRight() + getPaddingLeft()), h - (getPaddingTop() + getPaddingBottom())) / 2f;

        // draw circle background
        drawCircleBackground(canvas, cx, cy, radius);

        // draw clock hand
        drawHand(canvas, cx, cy, radius);

        // draw numbers into clock
        drawNumbers(canvas, cx, cy, radius);
    }

    /** Handles the user touching the number circle. */
    @Override
    public boolean onTouch(final View v, final MotionEvent e) {

        // getAction() is not masked, so multi-touch pointer actions fall to default and are
        // ignored.
        switch (e.getAction()) {

            case MotionEvent.ACTION_MOVE:
                // Moves count only after a DOWN on this view and before UP or CANCEL.
                if (touching) {
                    updateSelectionFromTouch(e.getX(), e.getY());
                }
                break;

            case MotionEvent.ACTION_UP:
                touching = false;
                break;

            case MotionEvent.ACTION_DOWN:

                touching = true;
                updateSelectionFromTouch(e.getX(), e.getY());
                break;

            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;

            default:
                break;
        }

        // Always consumes the event, so the whole gesture keeps arriving here.
        return true;
    }
}
