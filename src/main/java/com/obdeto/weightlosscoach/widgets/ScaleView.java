/*
 * Draws a horizontal ruler that the user drags to choose a value shown under a fixed center mark.
 * Ticks run from minValue to maxValue, unitWidth apart, with a large labelled tick every 10 and a
 * medium one every 5, so one label step equals 10 ticks. offsetX is the x of the first tick, and
 * the value under centerX is (centerX - offsetX) / (10 * unitWidth), counted from the first tick.
 * setValue moves the ruler on the next draw, while setValueSilently waits for the next size
 * change. Touch moves shift offsetX within bounds and report the value through
 * OnValueChangeListener, less the static valueOffset.
 */
package com.obdeto.weightlosscoach.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obdeto.weightlosscoach.R;
import app.resources2.StyleableIds;

import androidx.core.content.res.ResourcesCompat;

import app.util.ThemeUtils;

public class ScaleView extends View {

    /**
     * It is 480/67 until onSizeChanged sets it to w / 50.
     */
    private float unitWidth = 480 / 67.0F;

    /**
     * Static, so shared by every ScaleView; subtracted from each value handed to the listener.
     */
    public static float valueOffset = 0;
    float value;
    String unitLabel;
    int textColor;
    float smallTickSize;
    float mediumTickSize;
    float largeTickSize;
    int smallTickColor;
    int mediumTickColor;
    int largeTickColor;
    int indicatorColor;
    int measuredWidth;
    int measuredHeight;
    /**
     * Half the view width; the indicator is drawn here and the selected value is read here.
     */
    int centerX;
    /**
     * Top edge of the ticks and the indicator; nothing shown changes it from 0.
     */
    float tickBaseY = 0;
    private float currentTickX;
    private int smallTickLength;
    private int mediumTickLength;
    private int largeTickLength;
    private int labelOffset;
    float markHeight;
    private int markLineWidth;
    /**
     * X of the first tick; drags move it, bounded so the ruler ends stay reachable.
     */
    private float offsetX = 0;
    /**
     * Set on ACTION_DOWN and cleared when a right drag hits the left bound; right drags are
     * ignored while it is false.
     */
    private boolean touching;
    float downX = 0;
    float touchX = 0;
    float lastTouchX = 0;
    /**
     * movingLeft and movingRight hold the last drag direction, so a reversal can reset the drag
     * anchors.
     */
    boolean movingLeft = false;
    boolean movingRight = false;
    /**
     * Computed once in initPaints from the starting unitWidth: 10 * 480 / 67, about 71.6 px, and
     * not recomputed on resize.
     */
    private float bandHeight = 0;
    int minValue = 0;
    /**
     * The default of 5000 ticks puts the last label at 500.
     */
    int maxValue = 5000;
    private Paint bandPaint;
    private Paint tickPaint;
    private Paint labelPaint;
    private Paint indicatorPaint;
    /**
     * Set by setValueSilently and consumed in onSizeChanged.
     */
    boolean pendingValue = false;
    /**
     * Drawing stops at the width this view was given.
     */
    int viewWidth = 480;
    /**
     * -1 means unset; readAttributes turns it into 0.
     */
    float targetValue = -1;
    /**
     * Set by setValue and consumed by the next onDraw.
     */
    boolean positionPending = false;
    private OnValueChangeListener changeListener;

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the editor preview no attributes or paints are loaded, and onDraw and onSizeChanged
        // return early so the null paints are never used.
        if (!isInEditMode()) {
            readAttributes(context, attrs);
            initPaints();
        }
    }

    private void initPaints() {
        bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bandHeight = 10 * unitWidth;
        tickPaint = new Paint();
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(markLineWidth / 1.5f);
        tickPaint.setAntiAlias(false);
        labelPaint = new TextPaint();
        labelPaint.setTypeface(ThemeUtils.getLightTypeface(getContext()));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(getResources().getDimension(R.dimen.utils_hint_text_size));
        labelPaint.setColor(textColor);
        indicatorPaint = new Paint();
        indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(markLineWidth);
        indicatorPaint.setStrokeJoin(Paint.Join.ROUND);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        indicatorPaint.setPathEffect(new CornerPathEffect(10));
        indicatorPaint.setAntiAlias(true);

        smallTickLength = (int) smallTickSize;
        mediumTickLength = (int) mediumTickSize;
        largeTickLength = (int) largeTickSize;
        // Labels sit twice the large tick size below the tick base.
        labelOffset = (int)(largeTickSize * 2);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ScaleView);
        minValue = typedArray.getInt(R.styleable.ScaleView_scaleMinValue, minValue);
        maxValue = typedArray.getInt(R.styleable.ScaleView_scaleMaxValue, maxValue);
        textColor = typedArray.getColor(R.styleable.ScaleView_scaleTextColor, ResourcesCompat.getColor(getContext().getResources(), R.color.utils_primary_text, getContext().getTheme()));
        unitLabel = typedArray.getString(R.styleable.ScaleView_scaleUnit);
        if (unitLabel == null) {
            unitLabel = "";
        }
        // Always true during construction, so targetValue starts at 0.
        if (targetValue == -1) {
            targetValue = 0F;
        }
        smallTickSize = typedArray.getDimension(R.styleable.ScaleView_scaleSmallTickSize, getResources().getDimension(R.dimen.utils_scale_view_small_line_size));
        mediumTickSize = typedArray.getDimension(R.styleable.ScaleView_scaleMediumTickSize, getResources().getDimension(R.dimen.utils_scale_view_medium_line_size));
        largeTickSize = typedArray.getDimension(R.styleable.ScaleView_scaleLargeTickSize, getResources().getDimension(R.dimen.utils_scale_view_large_line_size));
        markHeight = typedArray.getDimension(R.styleable.ScaleView_scaleMarkHeight, getResources().getDimension(R.dimen.utils_scale_view_mark_line_height));
        markLineWidth = (int) getResources().getDimension(R.dimen.utils_scale_view_mark_line_width);
        smallTickColor = typedArray.getColor(R.styleable.ScaleView_scaleSmallTickColor, ResourcesCompat.getColor(getResources(), R.color.utils_icon_color, getContext().getTheme()));
        mediumTickColor = typedArray.getColor(R.styleable.ScaleView_scaleMediumTickColor, ResourcesCompat.getColor(getContext().getResources(), R.color.utils_icon_color, getContext().getTheme()));
        largeTickColor = typedArray.getColor(R.styleable.ScaleView_scaleLargeTickColor, ResourcesCompat.getColor(getContext().getResources(), R.color.utils_icon_color, getContext().getTheme()));
        indicatorColor = typedArray.getColor(R.styleable.ScaleView_scaleMarkColor, ThemeUtils.getAccentColor(getContext()));
        typedArray.recycle();
    }

    public float getValue(){
        return this.value;
    }

    /**
     * Stores the raw value, but the listener gets newValue - valueOffset. The ruler moves on the
     * next draw.
     */
    public void setValue(float newValue, boolean callListener) {
        targetValue = newValue;
        value = newValue;
        positionPending = true;
        invalidate();
        if(callListener){
            if(changeListener != null){
                changeListener.onValueChanged(newValue - valueOffset);
            }
        }
    }

    /**
     * Notifies the listener just like setValue with callListener true, but does not invalidate;
     * the ruler offset is applied only at the next onSizeChanged.
     */
    public void setValueSilently(float newValue) {
        targetValue = newValue;
        value = newValue;
        pendingValue = true;
        if(changeListener != null){
            changeListener.onValueChanged(newValue - valueOffset);
        }
    }

    public void setUnit(String unit){
        this.unitLabel = unit;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }
        // A band across the full width, centred vertically; its shader is set in onSizeChanged.
        canvas.drawRect(0, measuredHeight / 2f - bandHeight / 2, measuredWidth, measuredHeight / 2f + bandHeight / 2, bandPaint);
        if (positionPending) {
            positionPending = false;
            // Example: value 7.5, unitWidth 10, centerX 250 give offsetX 250 - 750 = -500, putting
            // tick 75 under the mark.
            offsetX = centerX - targetValue * 10 * unitWidth;
        }
        currentTickX = offsetX;
        int tickSize;
        for (int i = minValue; i <= maxValue; i++) {
            // Stops at the right edge; ticks left of 0 are still drawn off-canvas.
            if (currentTickX > viewWidth) {
                break;
            }
            // Tens are checked before fives because every multiple of 10 is also a multiple of 5.
            if (i % 10 == 0) {
                tickPaint.setColor(largeTickColor);
                tickSize = largeTickLength;
            } else if ((i % 5) == 0) {
                tickPaint.setColor(mediumTickColor);
                tickSize = mediumTickLength;
            } else {
                tickPaint.setColor(smallTickColor);
                tickSize = smallTickLength;
            }
            canvas.drawLine(currentTickX, tickBaseY, currentTickX, tickBaseY + tickSize, tickPaint);
            if (i % 10 == 0) {
                // Integer division labels tick 70 as "7" plus the unit; shifting left by half the
                // text size roughly centres the text on the tick.
                canvas.drawText((i / 10) + " " + unitLabel, currentTickX - labelPaint.getTextSize() / 2, tickBaseY + labelOffset, labelPaint);
            }
            currentTickX += unitWidth;
        }
        canvas.drawLine(centerX, tickBaseY, centerX, tickBaseY + markHeight, indicatorPaint);
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.changeListener = onValueChangeListener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (isInEditMode()) {
            return;
        }
        measuredWidth = w;
        measuredHeight = h;
        viewWidth = w;
        // The width always holds 50 ticks. Example: w 1000 gives unitWidth 20, centerX 500 and 200
        // px per label step.
        unitWidth = w / 50f;
        centerX = w / 2;
        if (pendingValue) {
            pendingValue = false;
            offsetX = centerX - targetValue * 10 * unitWidth;
        }
        // Both gradient stops use the same transparent color.
        bandPaint.setShader(new LinearGradient(0, 0, measuredWidth, bandHeight, ThemeUtils.resolveColor(getContext(), R.color.transparent), ThemeUtils.resolveColor(getContext(), R.color.transparent), Shader.TileMode.MIRROR));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            // While disabled, events are consumed and the ruler stays put.
            return true;
        }
        // Read before this event moves the offset, so the reported value trails the drag by one
        // event. Example: offsetX -500, centerX 250 and unitWidth 10 give (250 + 500) / 100 = 7.5,
        // and valueOffset is then subtracted. setValue instead stores its argument without
        // subtracting.
        // Value under the center mark, derived from the scroll offset.
        value = ((centerX - offsetX) / (10 * unitWidth)) - valueOffset;
        if (changeListener != null) {
            changeListener.onValueChanged(value);
        }
        // Only DOWN and MOVE are handled; on ACTION_UP, touching stays set until the next DOWN or
        // the left-bound clamp.
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                movingLeft = false;
                movingRight = false;
                downX = motionEvent.getX();
                lastTouchX = motionEvent.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                touchX = motionEvent.getX();
                // A finger moving left scrolls the ruler left, lowering offsetX.
                if (lastTouchX > touchX) {
                    // On a reversal the anchors restart at the current point, so the move is
                    // measured from there.
                    if (movingRight) {
                        downX = motionEvent.getX();
                        lastTouchX = downX;
                    }
                    movingLeft = true;
                    movingRight = false;
                    // Moves of 1 px or less leave lastTouchX unchanged, so small steps add up
                    // until they pass 1 px.
                    if ((lastTouchX - touchX) > 1) {
                        offsetX += -(lastTouchX - touchX);
                        lastTouchX = touchX;
                        // The last tick never moves left of the center mark.
                        if (offsetX < centerX - maxValue * unitWidth) {
                            // With maxValue 5000, unitWidth 20 and centerX 500, the bound is 500 -
                            // 100000 = -99500.
                            offsetX = centerX - maxValue * unitWidth;
                        }
                        invalidate();
                    }

                } else if (touching) {
                    if (movingLeft) {
                        downX = motionEvent.getX();
                        lastTouchX = downX;
                    }
                    movingLeft = false;
                    movingRight = true;
                    // The threshold is measured from downX, so once the finger is more than 1 px
                    // right of the anchor every move counts.
                    if ((touchX - downX) > 1) {
                        offsetX += touchX - lastTouchX;
                        lastTouchX = touchX;
                        // At offsetX 0 the first tick sits on the left edge. With w 1000 that
                        // makes the lowest reachable value 500 / 200 = 2.5 before valueOffset.
                        if (offsetX > 0) {
                            offsetX = 0;
                            touching = false;
                        }
                        invalidate();
                    }
                }
        }
        return true;
    }

    /**
     * Receives values with valueOffset already subtracted, from touch, setValue and
     * setValueSilently.
     */
    public interface OnValueChangeListener {
        void onValueChanged(float value);
    }
}
