/*
 * CoordinatorLayout behavior for a BaseLinearLayout that reacts to snackbars and to vertical
 * nested scrolls. Each of the single-letter overrides A, C, e, h, l and s first passes its view to
 * x_2.a and then calls a named method. Each hands that method null for the BaseLinearLayout
 * parameter, so the named methods work only from their other arguments.
 */
package com.valrimex.library.misc.behavior;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.x_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import app.ui.BaseLinearLayout;

public class ActionMenuBehavior extends CoordinatorLayout.Behavior
{

    public ActionMenuBehavior()
    {
    }

    private void handleSnackbar(CoordinatorLayout coordinatorlayout, BaseLinearLayout baselinearlayout)
    {
        throw null;
    }

    public boolean A(CoordinatorLayout coordinatorlayout, View view, View view1, View view2, int i, int j)
    {
        x_2.a(view);
        return acceptsVerticalScroll(coordinatorlayout, null, view1, view2, i, j);
    }

    public void C(CoordinatorLayout coordinatorlayout, View view, View view1, int i)
    {
        x_2.a(view);
        handleStopNestedScroll(coordinatorlayout, null, view1, i);
    }

    /**
     * Accepts only when axes equals 2, which is ViewCompat.SCROLL_AXIS_VERTICAL; a mask holding
     * both axes (3) is refused, and so is horizontal alone (1).
     */
    public boolean acceptsVerticalScroll(CoordinatorLayout coordinatorlayout, BaseLinearLayout baselinearlayout, View view, View view1, int i, int j)
    {
        return i == 2;
    }

    public boolean e(CoordinatorLayout coordinatorlayout, View view, View view1)
    {
        x_2.a(view);
        return isSnackbar(coordinatorlayout, null, view1);
    }

    public boolean h(CoordinatorLayout coordinatorlayout, View view, View view1)
    {
        x_2.a(view);
        return handleSnackbarView(coordinatorlayout, null, view1);
    }

    public boolean handleNestedPreFling(CoordinatorLayout coordinatorlayout, BaseLinearLayout baselinearlayout, int i)
    {
        throw null;
    }

    /**
     * Returns false in both cases; only a Snackbar.SnackbarLayout leads to the handleSnackbar
     * call.
     */
    public boolean handleSnackbarView(CoordinatorLayout coordinatorlayout, BaseLinearLayout baselinearlayout, View view)
    {
        if (view instanceof Snackbar.SnackbarLayout)
        {
            handleSnackbar(coordinatorlayout, baselinearlayout);
        }
        return false;
    }

    /**
     * Passes the null child it gets from C straight on to the superclass's C.
     */
    public void handleStopNestedScroll(CoordinatorLayout coordinatorlayout, BaseLinearLayout baselinearlayout, View view, int i)
    {
        super.C(coordinatorlayout, baselinearlayout, view, i);
    }

    /**
     * True only for Snackbar.SnackbarLayout instances; because instanceof is used, a null view
     * gives false.
     */
    public boolean isSnackbar(CoordinatorLayout coordinatorlayout, BaseLinearLayout baselinearlayout, View view)
    {
        return view instanceof Snackbar.SnackbarLayout;
    }

    public boolean l(CoordinatorLayout coordinatorlayout, View view, int i)
    {
        x_2.a(view);
        return handleNestedPreFling(coordinatorlayout, null, i);
    }

    /**
     * Writes the second int, j, to the error log under the tag Consumed, after the superclass's s
     * has run with the same arguments.
     */
    public void logConsumedScroll(CoordinatorLayout coordinatorlayout, BaseLinearLayout baselinearlayout, View view, int i, int j, int k, int l, int i1)
    {
        super.s(coordinatorlayout, baselinearlayout, view, i, j, k, l, i1);
        Log.e("Consumed", (new StringBuilder()).append("Consumed : ").append(j).toString());
        throw null;
    }

    public void s(CoordinatorLayout coordinatorlayout, View view, View view1, int i, int j, int k, int l, int i1)
    {
        x_2.a(view);
        logConsumedScroll(coordinatorlayout, null, view1, i, j, k, l, i1);
    }
}
