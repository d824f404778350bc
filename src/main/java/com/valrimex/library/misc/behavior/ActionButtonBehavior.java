package com.valrimex.library.misc.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

/**
 * Floating button behavior that depends on snackbars and changes the button's visibility according
 * to the j passed to onNestedScroll.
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

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorlayout, FloatingActionButton floatingactionbutton, View view, View view1, int i, int j)
    {
        // Any call with i equal to 2 is accepted. Other values go to the superclass.
        if (i == 2)
        {
            return true;
        } else
        {
            return super.onStartNestedScroll(coordinatorlayout, floatingactionbutton, view, view1, i, j);
        }
    }

    public boolean layoutDependsOn(CoordinatorLayout coordinatorlayout, FloatingActionButton floatingactionbutton, View view)
    {
        // Only snackbar layouts count as dependencies.
        return view instanceof Snackbar.SnackbarLayout;
    }

    public void onNestedScroll(CoordinatorLayout coordinatorlayout, final FloatingActionButton fab, View view, int i, int j, int k, int l, int i1)
    {
        super.onNestedScroll(coordinatorlayout, fab, view, i, j, k, l, i1);
        // A getVisibility() of 0 is View.VISIBLE. Positive j with a visible button takes the first
        // branch; j of zero or less with a non-visible button takes the second.
        if (j > 0 && fab.getVisibility() == 0)
        {
            fab.hide(new FloatingActionButton.OnVisibilityChangedListener() {

                public void onHidden(FloatingActionButton floatingactionbutton)
                {
                    super.onHidden(floatingactionbutton);
                    // 4 is View.INVISIBLE rather than GONE, so the button keeps its layout space.
                    fab.setVisibility(4);
                }

                public void onShown(FloatingActionButton floatingactionbutton)
                {
                    super.onShown(floatingactionbutton);
                }
            });
        } else
        if (j <= 0 && fab.getVisibility() != 0)
        {
            fab.show();
            return;
        }
    }
}
