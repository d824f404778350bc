package com.valrimex.library.misc.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

/**
 * Floating button behavior that depends on snackbars and changes the button's visibility according
 * to the vertical scroll (dyConsumed) passed to onNestedScroll.
 */
public class ActionButtonBehavior extends FloatingActionButton.Behavior
{

    public ActionButtonBehavior()
    {
    }

    public ActionButtonBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorlayout, FloatingActionButton floatingactionbutton, View directTargetChild, View target, int axes, int type)
    {
        // A vertical scroll is accepted. Other axes go to the superclass.
        if (axes == ViewCompat.SCROLL_AXIS_VERTICAL)
        {
            return true;
        } else
        {
            return super.onStartNestedScroll(coordinatorlayout, floatingactionbutton, directTargetChild, target, axes, type);
        }
    }

    public boolean layoutDependsOn(CoordinatorLayout coordinatorlayout, FloatingActionButton floatingactionbutton, View view)
    {
        // Only snackbar layouts count as dependencies.
        return view instanceof Snackbar.SnackbarLayout;
    }

    public void onNestedScroll(CoordinatorLayout coordinatorlayout, final FloatingActionButton fab, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type)
    {
        super.onNestedScroll(coordinatorlayout, fab, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Scrolling down with a visible button takes the first branch; no scroll or scrolling up
        // with a non-visible button takes the second.
        if (dyConsumed > 0 && fab.getVisibility() == View.VISIBLE)
        {
            fab.hide(new FloatingActionButton.OnVisibilityChangedListener() {

                public void onHidden(FloatingActionButton floatingactionbutton)
                {
                    super.onHidden(floatingactionbutton);
                    // INVISIBLE rather than GONE, so the button keeps its layout space.
                    fab.setVisibility(View.INVISIBLE);
                }

                public void onShown(FloatingActionButton floatingactionbutton)
                {
                    super.onShown(floatingactionbutton);
                }
            });
        } else
        if (dyConsumed <= 0 && fab.getVisibility() != View.VISIBLE)
        {
            fab.show();
            return;
        }
    }
}
