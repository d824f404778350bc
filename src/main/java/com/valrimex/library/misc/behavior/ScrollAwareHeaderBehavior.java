package com.valrimex.library.misc.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valrimex.library.widgets.basic.DroidTextView;
import com.google.android.material.appbar.AppBarLayout;

import app.resources2.DimensionIds;

/**
 * Moves and resizes a DroidTextView header as the AppBarLayout it depends on scrolls.
 */
public class ScrollAwareHeaderBehavior extends CoordinatorLayout.Behavior
{

    public ScrollAwareHeaderBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    private float lerp(float f, float f1, float f2)
    {
        // Linear blend: t of 0 gives f, t of 1 gives f1. Example: lerp(20, 14, 0.5) = 17.
        return f + f2 * (f1 - f);
    }

    private static int getActionBarSize(Context context1)
    {
        TypedValue typedvalue = new TypedValue();
        // Resolves the theme's actionBarSize to pixels. Returns 0 when the theme does not define
        // it.
        if (context1.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedvalue, true))
        {
            return TypedValue.complexToDimensionPixelSize(typedvalue.data, context1.getResources().getDisplayMetrics());
        } else
        {
            return 0;
        }
    }

    private void initDimensions()
    {
        // Zero means not loaded yet, so a resource whose value is 0 is read again on every call.
        if (startMargin == 0)
        {
            startMargin = context.getResources().getDimensionPixelOffset(DimensionIds.utils_header_view_start_margin);
        }
        if (endMargin == 0)
        {
            endMargin = context.getResources().getDimensionPixelOffset(DimensionIds.utils_header_view_end_horizontal_margin);
        }
        if (bottomMargin == 0)
        {
            bottomMargin = context.getResources().getDimensionPixelOffset(DimensionIds.utils_header_view_start_margin);
        }
        if (topMargin == 0)
        {
            topMargin = context.getResources().getDimensionPixelOffset(DimensionIds.utils_header_view_start_margin);
        }
        if (startTextSize == 0.0F)
        {
            endTextSize = context.getResources().getDimensionPixelSize(DimensionIds.utils_header_view_end_text_size);
        }
        if (startTextSize == 0.0F)
        {
            startTextSize = context.getResources().getDimensionPixelSize(DimensionIds.utils_header_view_start_text_size);
        }
    }

    public boolean layoutDependsOn(CoordinatorLayout coordinatorlayout, View view, View view1)
    {
        // Casts the child to DroidTextView, so any other child type throws ClassCastException.
        return isAppBarLayout(coordinatorlayout, (DroidTextView)view, view1);
    }

    public boolean onDependentViewChanged(CoordinatorLayout coordinatorlayout, View view, View view1)
    {
        return updateTextLayout(coordinatorlayout, (DroidTextView)view, view1);
    }

    public boolean isAppBarLayout(CoordinatorLayout coordinatorlayout, DroidTextView droidtextview, View view)
    {
        return view instanceof AppBarLayout;
    }

    // Moves and scales the header text as the app bar collapses.
    public boolean updateTextLayout(CoordinatorLayout coordinatorlayout, DroidTextView droidtextview, View view)
    {
        initDimensions();
        int range = ((AppBarLayout)view).getTotalScrollRange();
        // Fraction scrolled: a y of -150 with a range of 300 gives 0.5.
        float f2 = range == 0 ? 0 : Math.abs(view.getY()) / range;
        float f1 = (float)view.getHeight() + view.getY();
        float f3 = droidtextview.getHeight();
        ViewGroup.MarginLayoutParams layoutparams = (CoordinatorLayout.LayoutParams)droidtextview.getLayoutParams();
        // Integer division, so a range of 301 gives a half of 150.
        int half = range / 2;
        // Margin and text size change only in the second half. Example: |y| = 225, half = 150
        // gives f = (225 - 150) / 150 = 0.5. A range under 2 has no second half.
        if (half > 0 && Math.abs(view.getY()) >= half)
        {
            float f = (Math.abs(view.getY()) - half) / Math.abs(half);
            layoutparams.leftMargin = startMargin + (int)((float)endMargin * f);
            droidtextview.setTextSize(0, lerp(startTextSize, endTextSize, f));
        } else
        {
            layoutparams.leftMargin = startMargin;
        }
        layoutparams.rightMargin = topMargin;
        droidtextview.setLayoutParams(layoutparams);
        // At f2 = 0 the text bottom sits bottomMargin above the bar's visible bottom. At f2 = 1
        // the text is centred in an action-bar-tall band ending at that bottom.
        droidtextview.setY(f1 - f3 - ((float)getActionBarSize(context) - f3) * f2 / 2.0F - (float)bottomMargin * (1.0F - f2));
        // The flag makes each visibility change happen once per transition. 0 is VISIBLE and 8 is
        // GONE; the text hides only when f2 is exactly 1.
        if (isCollapsed && f2 < 1.0F)
        {
            droidtextview.setVisibility(0);
            isCollapsed = false;
        } else
        if (!isCollapsed && f2 == 1.0F)
        {
            droidtextview.setVisibility(8);
            isCollapsed = true;
        }
        return true;
    }

    private int bottomMargin;
    private Context context;
    private int endMargin;
    private float endTextSize;
    private boolean isCollapsed;
    private int startMargin;
    private float startTextSize;
    private int topMargin;
}
