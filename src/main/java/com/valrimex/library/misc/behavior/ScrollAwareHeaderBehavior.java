/*
 * Moves, resizes, shows and hides a DroidTextView header as the AppBarLayout it depends on
 * scrolls. layoutDependsOn and onDependentViewChanged cast the child to DroidTextView and hand off
 * to isAppBarLayout and updateTextLayout. updateTextLayout reads the bar's offset, derives a
 * scrolled fraction and sets the text's margins, size, y position and visibility from it. Margins
 * and text sizes are loaded from resources during updates, for as long as they are still 0.
 */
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

public class ScrollAwareHeaderBehavior extends CoordinatorLayout.Behavior
{

    /**
     * The context kept here feeds the resource lookups in initDimensions and the theme lookup in
     * getActionBarSize.
     */
    public ScrollAwareHeaderBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    private float lerp(float start, float end, float fraction)
    {
        // Linear blend: fraction 0 gives start, 1 gives end. Example: lerp(20, 14, 0.5) = 17.
        return start + fraction * (end - start);
    }

    /**
     * Resolves the theme's actionBarSize attribute to pixels using the display metrics. A theme
     * without that attribute gives 0, and then fully scrolled text is placed with its centre on
     * the bar's bottom edge.
     */
    private static int getActionBarSize(Context context)
    {
        TypedValue typedvalue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedvalue, true))
        {
            return TypedValue.complexToDimensionPixelSize(typedvalue.data, context.getResources().getDisplayMetrics());
        } else
        {
            return 0;
        }
    }

    /**
     * A margin or size still at 0 counts as not loaded, so it is read from resources again on the
     * next update; a resource that is itself 0 is therefore read on every update.
     */
    private void initDimensions()
    {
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

    public boolean layoutDependsOn(CoordinatorLayout coordinatorlayout, View child, View dependency)
    {
        return isAppBarLayout(coordinatorlayout, (DroidTextView)child, dependency);
    }

    public boolean onDependentViewChanged(CoordinatorLayout coordinatorlayout, View child, View dependency)
    {
        return updateTextLayout(coordinatorlayout, (DroidTextView)child, dependency);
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
        // Division is skipped when the range is 0, which gives fraction 0. Example: range 300 and
        // y -150 give 150 / 300 = 0.5; abs makes the sign of y irrelevant.
        float scrolledFraction = range == 0 ? 0 : Math.abs(view.getY()) / range;
        // The bar's bottom edge in coordinator coordinates, which rises as y becomes more
        // negative.
        float barBottom = view.getHeight() + view.getY();
        float textHeight = droidtextview.getHeight();
        // The child's layout params must be CoordinatorLayout.LayoutParams or this cast throws;
        // they are edited in place and set back below.
        ViewGroup.MarginLayoutParams layoutparams = (CoordinatorLayout.LayoutParams)droidtextview.getLayoutParams();
        int half = range / 2;
        // Margin and text size change only in the second half. Example: |y| = 225, half = 150
        // gives fraction = (225 - 150) / 150 = 0.5. A range under 2 has no second half.
        if (half > 0 && Math.abs(view.getY()) >= half)
        {
            float fraction = (Math.abs(view.getY()) - half) / Math.abs(half);
            // endMargin is scaled and added to startMargin, so at fraction 1 the margin is the sum
            // of the two. Example: 16 + (int)(40 * 0.5) = 36.
            layoutparams.leftMargin = startMargin + (int)(endMargin * fraction);
            droidtextview.setTextSize(TypedValue.COMPLEX_UNIT_PX, lerp(startTextSize, endTextSize, fraction));
        } else
        {
            // Only the margin is reset here; the text size keeps whatever value the last
            // second-half update set.
            layoutparams.leftMargin = startMargin;
        }
        layoutparams.rightMargin = topMargin;
        // Setting the params back is what makes the new margins take effect.
        droidtextview.setLayoutParams(layoutparams);
        // At scrolledFraction 0 the text bottom sits bottomMargin above the bar's visible bottom. At 1
        // the text is centred in an action-bar-tall band ending at that bottom.
        droidtextview.setY(barBottom - textHeight - (getActionBarSize(context) - textHeight) * scrolledFraction / 2.0F - bottomMargin * (1.0F - scrolledFraction));
        // The flag makes each visibility change happen once per transition; the text hides only
        // when scrolledFraction is exactly 1.
        if (isCollapsed && scrolledFraction < 1.0F)
        {
            droidtextview.setVisibility(View.VISIBLE);
            isCollapsed = false;
        } else
        if (!isCollapsed && scrolledFraction == 1.0F)
        {
            droidtextview.setVisibility(View.GONE);
            isCollapsed = true;
        }
        // Returning true tells CoordinatorLayout that the child's position or size changed.
        return true;
    }

    private int bottomMargin;
    private Context context;
    private int endMargin;
    private float endTextSize;
    /**
     * Starts false, so while the bar is not fully scrolled the first updates leave visibility
     * alone.
     */
    private boolean isCollapsed;
    private int startMargin;
    private float startTextSize;
    private int topMargin;
}
