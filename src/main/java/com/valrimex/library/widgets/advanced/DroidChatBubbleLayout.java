package com.valrimex.library.widgets.advanced;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.resources2.StyleableIds;

import x4.BubbleDrawable;

/**
 * τ(ಠ_ಠ) Droid Framework's Bubble Layout.
 * This layout provides a functionality to make a chat bubble.
 * This layout is strictly bound to a LinearLayout.
 * <li>droid_arrowWidth : This provides a variable to manipulate the width of the arrow</li>
 * <li>droid_arrowHeight : This provides a variable to manipulate the height of the arrow</li>
 * <li>droid_arrowPosition : This provides a variable to manipulate this arrow position from the start of the bubble</li>
 * <li>droid_arrowAngle : This provides a variable to manipulate this angle the arrow</li>
 * <li>droid_arrowLocation : This provides a variable to manipulate this location of the arrow, this is a ordinance value</li>
 * <li>droid_arrowCenter : This provides a variable to center the arrow</li>
 * <li>droid_backgroundColor : This provides a variable to manipulate this bubble background</li>
 */
public class DroidChatBubbleLayout extends LinearLayout {


    /**
     * Replaced by a freshly built drawable on every positive size change.
     */
    private BubbleDrawable bubbleDrawable;
    private float arrowWidth;
    private float arrowHeight;
    private float arrowPosition;
    private float arrowAngle;
    private boolean arrowCenter;
    private BubbleDrawable.ArrowLocation arrowLocation;
    private int backgroundColor;

    public DroidChatBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(attrs);
    }

    /**
     * Applies padding to the {@link DroidChatBubbleLayout} according to the {@link BubbleDrawable.ArrowLocation}
     */
    private void applyArrowPadding() {
        // Adds the arrow's size to the existing padding on the arrow's side so children stay clear
        // of the arrow. Each call adds again, and only the constructor calls it.
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // Requires arrowLocation, which is set only when attrs is non-null.
        switch (arrowLocation) {
            case LEFT:
                // The float is added to an int and truncated. For example, padding 10 with arrow
                // width 6.5 becomes 16.
                paddingLeft += arrowWidth;
                break;
            case RIGHT:
                paddingRight += arrowWidth;
                break;
            case TOP:
                paddingTop += arrowHeight;
                break;
            case BOTTOM:
                paddingBottom += arrowHeight;
                break;
            default:
                break;
        }

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Applies the bubble's background drawable
     */
    private void applyBubbleBackground(int DMT, int DT) {
        // Called as (height, width), so the bounds are (0, 0, width, height). For example, a 300 x
        // 120 view gets RectF(0, 0, 300, 120).
        buildBubbleDrawable(0, DT, 0, DMT);
        setBackground(bubbleDrawable);
    }

    /**
     * Builds the bubble drawable specified by the user attribute
     *
     * @param l the left parameter of the drawable
     * @param r the right parameter of the drawable
     * @param t the top parameter of the drawable
     * @param b the bottom parameter of the drawable
     */
    private void buildBubbleDrawable(int l, int r, int t, int b) {
        // RectF takes left, top, right, bottom, so the parameters are reordered here.
        RectF drawableBounds = new RectF(l, t, r, b);

        bubbleDrawable = new BubbleDrawable.Builder()
                .rect(drawableBounds)
                .arrowLocation(arrowLocation)
                .bubbleType(BubbleDrawable.BubbleType.COLOR)
                .arrowAngle(arrowAngle)
                .arrowHeight(arrowHeight)
                .arrowWidth(arrowWidth)
                .bubbleColor(backgroundColor)
                .arrowPosition(arrowPosition)
                .arrowCenter(arrowCenter)
                .build();
    }

    /**
     * Reads all of the attribute set in the xml
     */
    private void readStyleAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attr = getContext()
                    .obtainStyledAttributes(attrs, StyleableIds.DroidChatBubbleLayout);
            //read arrow specific attributes
            arrowWidth = attr.getDimension(StyleableIds.DroidChatBubbleLayout_droid_arrowWidth, BubbleDrawable.Builder.DEFAULT_ARROW_WIDTH);
            arrowHeight = attr.getDimension(StyleableIds.DroidChatBubbleLayout_droid_arrowHeight, BubbleDrawable.Builder.DEFAULT_ARROW_HEIGHT);
            arrowPosition = attr.getDimension(StyleableIds.DroidChatBubbleLayout_droid_arrowPosition, BubbleDrawable.Builder.DEFAULT_ARROW_POSITION);
            // Read through getDimension like the other arrow values, so a dp value is scaled by
            // display density.
            arrowAngle = attr.getDimension(StyleableIds.DroidChatBubbleLayout_droid_arrowAngle, BubbleDrawable.Builder.DEFAULT_ARROW_ANGLE);
            // A missing location attribute maps 0 through ArrowLocation.fromInt.
            arrowLocation = BubbleDrawable.ArrowLocation.fromInt(attr.getInt(StyleableIds.DroidChatBubbleLayout_droid_arrowLocation, 0));
            arrowCenter = attr.getBoolean(StyleableIds.DroidChatBubbleLayout_droid_arrowCenter, false);
            // Recycled before the second typed array is obtained from the shared ValriMex
            // styleable.
            attr.recycle();
            attr = getContext()
                    .obtainStyledAttributes(attrs, StyleableIds.ValriMex);
            backgroundColor = attr.getColor(StyleableIds.ValriMex_droid_backgroundColor, BubbleDrawable.Builder.DEFAULT_BUBBLE_COLOR);
            attr.recycle();
        }

        //apply padding according to the arrow location
        applyArrowPadding();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //only re-apply the background when the view has a size
        if (w > 0 && h > 0) {
            // A new drawable is built each time, so its bounds follow the view's latest size.
            applyBubbleBackground(h, w);
        }
    }
}
