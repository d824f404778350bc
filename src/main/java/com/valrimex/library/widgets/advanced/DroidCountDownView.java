/*
 * Shows a countdown as two-digit hour, minute and second fields and leaves the ticking to
 * CountDownTimerService. start() sends the service an Intent carrying a Messenger and the
 * remaining milliseconds. The service's messages reach the handler, which stores the time, redraws
 * the digits and notifies the listener, and finishes the countdown when the time reaches zero.
 * Saved state keeps either the paused time or only the running flag, so a restored running view
 * gives the service its Messenger again.
 */
package com.valrimex.library.widgets.advanced;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrimex.library.service.CountDownTimerService;
import com.valrimex.library.widgets.basic.DroidTextView;

import java.text.DecimalFormat;

import app.util.DimensionUtils;
import app.util.ThemeUtils;

import app.resources2.AnimRes;
import app.resources2.LayoutResourceIds;
import app.resources2.StyleableIds;
import app.resources2.ViewIds;

public class DroidCountDownView extends LinearLayout {
    /**
     * Pads each field to at least two digits, so 5 renders as "05" and 123 as "123".
     */
    private static final DecimalFormat TIME_FORMAT = new DecimalFormat("00");
    /**
     * Loaded anew on each finish and cancelled by start() and reset(); it stays null until a
     * countdown first finishes.
     */
    Animation blinkAnimation;
    private DroidTextView hoursView;
    private DroidTextView minutesView;
    private DroidTextView secondsView;
    private Intent serviceIntent;
    private CountDownListener listener;
    /**
     * Sent to the service by start(); reset() restores it from totalMillis.
     */
    private long remainingMillis;
    private long totalMillis;
    private boolean running = false;
    private boolean blinkEnabled = true;
    // Receives the remaining time from CountDownTimerService
    private Messenger messenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler binds to the looper of the thread that built the view, and
            // each message must carry a Long in obj, since unboxing a null obj throws.
            remainingMillis = (Long) msg.obj;
            // At zero the listener gets onFinish but no onTick, and the fields are drawn as zeros.
            if (remainingMillis == 0) {
                finishCountDown();
                renderTime(remainingMillis);
                return;
            }
            renderTime(remainingMillis);
            if (listener != null) {
                listener.onTick(remainingMillis);
            }
        }
    });

    public DroidCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DroidCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built once and reused by start(), stop() and state restore, so later putExtra calls
        // overwrite earlier extras.
        this.serviceIntent = new Intent(context, CountDownTimerService.class);
        setOrientation(HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutResourceIds.widget_count_down_view, this, true);

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, StyleableIds.ValriMex);
        // Both colors are used as resource ids and resolved through getColorStateList below; sizes
        // default to 48dp for digits and 16dp for unit labels.
        int textColor = styledAttrs.getResourceId(StyleableIds.ValriMex_android_textColor, ThemeUtils.getPrimaryTextColor(getContext()));
        int unitColor = styledAttrs.getResourceId(StyleableIds.ValriMex_droid_unitTextColor, ThemeUtils.getSecondaryTextColor(getContext()));
        float textSize = styledAttrs.getDimensionPixelSize(StyleableIds.ValriMex_android_textSize, DimensionUtils.dpToPx(48.0F, getResources()));
        float unitSize = styledAttrs.getDimensionPixelSize(StyleableIds.ValriMex_droid_unitTextSize, DimensionUtils.dpToPx(16.0F, getResources()));
        styledAttrs.recycle();

        styledAttrs = context.obtainStyledAttributes(attrs, StyleableIds.DroidTimerView);
        // Each field shows by default; its container is made visible before the digit view is
        // looked up, and a hidden field leaves its view null, which renderTime skips.
        if (styledAttrs.getBoolean(StyleableIds.DroidTimerView_droid_showHour, true)) {
            findViewById(ViewIds.hours_stub).setVisibility(View.VISIBLE);
            hoursView = findViewById(ViewIds.hours);
            hoursView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            ((TextView) findViewById(ViewIds.hours_unit)).setTextColor(getResources().getColorStateList(unitColor));
            ((TextView) findViewById(ViewIds.hours_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize);
            hoursView.setTextColor(getResources().getColorStateList(textColor));
        }
        if (styledAttrs.getBoolean(StyleableIds.DroidTimerView_droid_showMinutes, true)) {
            findViewById(ViewIds.minutes_stub).setVisibility(View.VISIBLE);
            minutesView = findViewById(ViewIds.minutes);
            minutesView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            ((TextView) findViewById(ViewIds.minutes_unit)).setTextColor(getResources().getColorStateList(unitColor));
            ((TextView) findViewById(ViewIds.minutes_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize);
            minutesView.setTextColor(getResources().getColorStateList(textColor));
        }
        if (styledAttrs.getBoolean(StyleableIds.DroidTimerView_droid_showSeconds, true)) {
            findViewById(ViewIds.seconds_stub).setVisibility(View.VISIBLE);
            secondsView = findViewById(ViewIds.seconds);
            secondsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            ((TextView) findViewById(ViewIds.seconds_unit)).setTextColor(getResources().getColorStateList(unitColor));
            ((TextView) findViewById(ViewIds.seconds_unit)).setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize);
            secondsView.setTextColor(getResources().getColorStateList(textColor));
        }
        styledAttrs.recycle();
        renderTime(0);
    }

    /**
     * The listener runs before running is cleared, so isRunning() still returns true inside
     * onFinish.
     */
    private void finishCountDown() {
        if (listener != null) {
            listener.onFinish();
        }
        running = false;
        if (blinkEnabled) {
            blinkAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.widget_count_down_blink);
            startAnimation(blinkAnimation);
        }
    }

    /**
     * Splits millis into clock fields: 3,725,000 ms gives 3725 s % 60 = 5, 62 min % 60 = 2 and 1
     * h, shown as 01 02 05. Hours wrap at 24, so 25 hours show 01, and a hidden field is not
     * folded into the shown ones.
     */
    private void renderTime(long millis) {
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long elapsedSeconds = millis / secondsInMilli % 60;
        long elapsedMinutes = millis / minutesInMilli % 60;
        long elapsedHours = millis / hoursInMilli % 24;
        if (hoursView != null) {
            hoursView.setText(TIME_FORMAT.format(elapsedHours));
        }
        if (minutesView != null) {
            minutesView.setText(TIME_FORMAT.format(elapsedMinutes));
        }
        if (secondsView != null) {
            secondsView.setText(TIME_FORMAT.format(elapsedSeconds));
        }
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state is thawed; the inflated children restore nothing, so the
        // digits come from renderTime or the service.
        super.dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        super.dispatchFreezeSelfOnly(container);
    }

    public boolean isRunning() {
        return running;
    }

    public void reset() {
        // With no setTotalMillis call, totalMillis is 0 and the display returns to zeros.
        if (blinkAnimation != null) {
            blinkAnimation.cancel();
        }
        stop();
        remainingMillis = totalMillis;
        renderTime(remainingMillis);
    }

    public void setBlinkEnabled(boolean enabled) {
        this.blinkEnabled = enabled;
    }

    /**
     * Changes only the display and the value the next start() sends; a service already running is
     * not told.
     */
    public void setRemainingMillis(long millis) {
        this.remainingMillis = millis;
        renderTime(millis);
    }

    public void setTotalMillis(long millis) {
        this.totalMillis = millis;
        setRemainingMillis(millis);
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the current remainingMillis, so start() after stop() continues from the last value
     * received, not from totalMillis.
     */
    public void start() {
        if (blinkAnimation != null) {
            blinkAnimation.cancel();
        }
        running = true;
        serviceIntent.putExtra("messenger", messenger);
        serviceIntent.putExtra("millis", remainingMillis);

        getContext().startService(serviceIntent);
    }

    public void stop() {
        running = false;
        clearAnimation();
        if (serviceIntent == null) {
            serviceIntent = new Intent(getContext(), CountDownTimerService.class);
        }
        getContext().stopService(serviceIntent);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof CountDownSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        CountDownSavedState savedState = (CountDownSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // A running timer was saved with millis -1, so remainingMillis holds -1 until the
        // service's next message.
        running = savedState.running == 1;
        remainingMillis = savedState.millis;

        // A running timer reconnects to the service, which keeps the current time
        if (isRunning()) {
            serviceIntent.putExtra("messenger", messenger);
            getContext().startService(serviceIntent);
        } else {
            renderTime(remainingMillis);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        CountDownSavedState ss = new CountDownSavedState(superState);

        // A paused timer keeps its time; a running one stores -1 and the flag.
        if (!isRunning()) {
            ss.millis = remainingMillis;
            ss.running = 0;
        } else {
            ss.millis = -1;
            ss.running = 1;
        }
        return ss;
    }

    /**
     * Callbacks run on the handler's thread: onTick for each nonzero time, onFinish once the time
     * reaches zero.
     */
    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    /**
     * Adds millis and the running flag, stored as 1 or 0, to the superclass state; writeToParcel
     * and the Parcel constructor must keep the same order, long then int.
     */
    static class CountDownSavedState extends BaseSavedState {
        public static final Creator<CountDownSavedState> CREATOR = new Creator() {
            public CountDownSavedState createFromParcel(Parcel in) {
                return new CountDownSavedState(in);
            }

            public CountDownSavedState[] newArray(int size) {
                return new CountDownSavedState[size];
            }
        };
        long millis;
        int running;

        CountDownSavedState(Parcelable superState) {
            super(superState);
        }

        private CountDownSavedState(Parcel in) {
            super(in);
            this.millis = in.readLong();
            this.running = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(this.millis);
            out.writeInt(this.running);
        }
    }
}
