/*
 * App bar behavior that turns off touch interception while keeping the rest of
 * AppBarLayout.Behavior.
 */
package com.valrimex.library.misc.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar behavior whose override of onInterceptTouchEvent never reports true.
 */
public class AppBarCalendarBehavior extends AppBarLayout.Behavior
{

    public AppBarCalendarBehavior()
    {
    }

    public AppBarCalendarBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The superclass's version is not called, so its interception handling never runs.
     */
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorlayout, AppBarLayout appbarlayout, MotionEvent motionevent)
    {
        return false;
    }
}
