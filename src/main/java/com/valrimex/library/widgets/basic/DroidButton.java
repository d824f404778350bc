/*
 * A text button that draws its own rounded background and tints its text and left/right icons. It
 * rebuilds all of that whenever it is enabled, disabled or given a new background color. The
 * constructor reads layout attributes into fields through initAttributes, which ends by calling
 * updateStyle; setEnabled and setBackgroundColor call updateStyle again, so the fields must hold
 * their final values before those calls. Type 1 gets a filled, elevated background; any other type
 * keeps a transparent background, no elevation and a ripple bounded by a mask.
 */
package com.valrimex.library.widgets.basic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import java.util.Arrays;

import views.ViewUtils;
import app.resources2.ColorRes;
import app.resources2.StyleableIds;
import app.util.DimensionUtils;
import app.util.ThemeUtils;

public class DroidButton extends AppCompatButton {

    private int cornerRadius;
    private int backgroundColor;
    private int textColor;
    private int padding;
    private int iconColor;

    private Drawable iconLeft, iconRight;

    // type 1: filled background with elevation; other types: transparent background, no elevation
    private int buttonType = 1;

    public DroidButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * Rebuilds text color, icon filters and the background drawable from the fields and the given
     * enabled flag, replacing the previous background on each call.
     */
    private void updateStyle(boolean enabled, int buttonType){

        Drawable[] drawables = getCompoundDrawables();

        // background color
        int bgColor = backgroundColor;

        // When disabled, only type 1 swaps to the disabled widget color; other types keep their
        // background color, which is transparent by default. Text and every compound drawable get
        // the disabled text color.
        if (!enabled) {

            // background color
            if (buttonType == 1) {
                bgColor = ThemeUtils.getDisabledWidgetColor(getContext());
            }
            // text color
            setTextColor(ThemeUtils.getDisabledTextColor(getContext()));
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(ThemeUtils.getDisabledTextColor(getContext()),
                            PorterDuff.Mode.SRC_IN));
                }
            }
        }
        else  {
            // text color
            setTextColor(textColor);
            for (Drawable d : drawables) {
                if (d != null) {
                    d.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
                }
            }
        }

        // background
        float[] outerRadius = new float[8];
        Arrays.fill(outerRadius, cornerRadius);
        RoundRectShape r = new RoundRectShape(outerRadius, null, null);
        ShapeDrawable drawable = new ShapeDrawable(r);

        int paddingLeft, paddingRight;

        // Horizontal padding is a multiple of padding. With no icons both sides get 6x; with only
        // a left icon, left is 3x and right 4x; with only a right icon, left is 4x and right 3x;
        // with both, 4x each. At the default 4dp, a left-icon-only button gets 12dp left and 16dp
        // right.
        if (iconRight != null) paddingLeft = padding * 4;
        else paddingLeft = iconLeft == null ? padding * 6 : padding * 3;
        if (iconLeft != null) paddingRight = padding * 4;
        else paddingRight = iconRight == null ? padding * 6 : padding * 3;

        // The enabled content drawable carries this padding only for type 1, while the disabled
        // branch below pads it for every type.
        if (buttonType == 1)
            drawable.setPadding(paddingLeft, 0, paddingRight, 0);

        drawable.getPaint().setColor(bgColor);

        if (enabled) {
            ShapeDrawable mask = new ShapeDrawable(r);
            mask.setPadding(paddingLeft, 0, paddingRight, 0);
            mask.getPaint().setColor(ThemeUtils.getAccentColor(getContext()));
            // With a null mask (type 1) the ripple is clipped to the filled content shape. Other
            // types get the rounded mask so the ripple stays inside the corners even though their
            // content is transparent.
            RippleDrawable ripple = new RippleDrawable(ColorStateList.valueOf(ThemeUtils.resolveColor(getContext(), ColorRes.utils_ripple)),
                    drawable, buttonType != 1 ? mask : null);
            setBackground(ripple);

        } else {

            drawable.setPadding(paddingLeft, 0, paddingRight, 0);

            setBackground(drawable);
        }

        invalidate();


    }

    public void initAttributes(AttributeSet attrs) {

        // In the layout editor preview all attribute reading is skipped, so colors, radius and
        // padding stay zero and buttonType stays 1 when updateStyle runs.
        if (!isInEditMode()) {
            setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            cornerRadius = DimensionUtils.dpToPx(4, getResources());
            padding = DimensionUtils.dpToPx(4, getResources());

            if (attrs != null) {

                // get button type
                TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.DroidButton);
                // The button type is read first because the default colors below depend on it.
                buttonType = a.getInt(StyleableIds.DroidButton_droid_buttonType, buttonType);
                a.recycle();

                // get widget style
                a = getContext().obtainStyledAttributes(attrs, StyleableIds.ValriMex);
                cornerRadius = a.getDimensionPixelSize(StyleableIds.ValriMex_droid_cornerRadius, cornerRadius);
                backgroundColor = a.getColor(StyleableIds.ValriMex_droid_backgroundColor,
                        buttonType == 1 ? ThemeUtils.getAccentColor(getContext()) : ThemeUtils.resolveColor(getContext(), ColorRes.transparent));
                textColor = a.getColor(StyleableIds.ValriMex_android_textColor,
                        buttonType == 1 ? ThemeUtils.getPrimaryTextInverseColor(getContext()) : ThemeUtils.getAccentColor(getContext()));
                padding = a.getDimensionPixelSize(StyleableIds.ValriMex_droid_padding, padding);
                iconColor = a.getColor(StyleableIds.ValriMex_droid_iconColor,
                        buttonType == 1 ? ThemeUtils.getIconInverseColor(getContext()) : ThemeUtils.getAccentColor(getContext()));
                iconLeft = a.getDrawable(StyleableIds.ValriMex_droid_iconLeft);
                iconRight = a.getDrawable(StyleableIds.ValriMex_droid_iconRight);
                a.recycle();

                int iconSize = DimensionUtils.dpToPx(24, getResources());
                if (iconLeft != null) {
                    // Mutating before filtering keeps the tint from affecting other users of the
                    // same drawable resource.
                    iconLeft.mutate().setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
                    iconLeft.setBounds(0, 0, iconSize, iconSize);
                }
                if (iconRight != null) {
                    iconRight.mutate().setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
                    iconRight.setBounds(0, 0, iconSize, iconSize);
                }
                setCompoundDrawablesWithIntrinsicBounds(iconLeft, null, iconRight, null);
                // The gap between icon and text is half of padding, e.g. 2dp at the default 4dp.
                setCompoundDrawablePadding(padding / 2);
            }
            setTypeface(ThemeUtils.getBoldTypeface(getContext()));
        }

        updateStyle(isEnabled(), buttonType);

        setGravity(Gravity.CENTER);

        ViewUtils.setElevation(this, buttonType == 1 ? DimensionUtils.dpToPx(4, getResources()) : 0);

        // Clears the default state list animator so pressing does not change the elevation set
        // above.
        setStateListAnimator(null);
    }

    @Override
    public void setBackgroundColor(int color) {

        // Stores the color and rebuilds the rounded shape and ripple, instead of letting the
        // superclass replace the background with a plain color.
        backgroundColor = color;
        updateStyle(isEnabled(), buttonType);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateStyle(enabled, buttonType);
    }
}
