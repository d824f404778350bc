/*
 * Lifts its child above a snackbar it depends on, by the part of the snackbar that is on screen.
 */
package com.valrimex.library.misc.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarViewBehavior extends CoordinatorLayout.Behavior
{

    public SnackbarViewBehavior()
    {
    }

    public SnackbarViewBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public boolean layoutDependsOn(CoordinatorLayout coordinatorlayout, View child, View dependency)
    {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    public boolean onDependentViewChanged(CoordinatorLayout coordinatorlayout, View child, View dependency)
    {
        // Example: a 120-pixel snackbar at translation 0 gives -120; slid down by its full 120 it
        // gives 0. min keeps the child from ever moving down.
        child.setTranslationY(Math.min(0.0F, dependency.getTranslationY() - dependency.getHeight()));
        return true;
    }
}
