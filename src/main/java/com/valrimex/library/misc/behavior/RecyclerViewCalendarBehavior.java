/*
 * CoordinatorLayout behavior for a RecyclerView that works with a CalendarView looked up through
 * the coordinator's first child. The single-letter overrides B, l, p and z cast their view
 * argument to RecyclerView and pass everything to the matching named handler. Attaching this
 * behavior to any other view type therefore throws ClassCastException on the first such call.
 */
package com.valrimex.library.misc.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.x_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calendar.CalendarView;

public class RecyclerViewCalendarBehavior extends CoordinatorLayout.Behavior
{

    /**
     * Sets the same starting values as the attribute constructor but leaves context null.
     */
    public RecyclerViewCalendarBehavior()
    {
        topLimit = -1;
        lastScrollY = -1;
        isExpanded = false;
    }

    public RecyclerViewCalendarBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        topLimit = -1;
        lastScrollY = -1;
        isExpanded = false;
        this.context = context;
    }

    /**
     * Reads child 0 of the coordinator and returns null in every case, so callers get no calendar
     * from it.
     */
    private CalendarView resolveCalendar(CoordinatorLayout coordinatorlayout)
    {
        x_2.a(coordinatorlayout.getChildAt(0));
        return null;
    }

    private void syncCalendar(CoordinatorLayout coordinatorlayout, RecyclerView recyclerview, CalendarView calendarview)
    {
        throw null;
    }

    public void B(CoordinatorLayout coordinatorlayout, View view, View view1)
    {
        handleDependentRemoved(coordinatorlayout, (RecyclerView)view, view1);
    }

    /**
     * Returns true after the coordinator's J call; syncCalendar is given null as the calendar.
     */
    public boolean handleFling(CoordinatorLayout coordinatorlayout, RecyclerView recyclerview, int i)
    {
        coordinatorlayout.J(recyclerview, i);
        resolveCalendar(coordinatorlayout);
        syncCalendar(coordinatorlayout, recyclerview, null);
        return true;
    }

    public void handleDependentRemoved(CoordinatorLayout coordinatorlayout, RecyclerView recyclerview, View view)
    {
        super.B(coordinatorlayout, recyclerview, view);
        x_2.a(coordinatorlayout.getChildAt(0));
        throw null;
    }

    public void handlePreScroll(CoordinatorLayout coordinatorlayout, RecyclerView recyclerview, View view, int i, int j, int ai[])
    {
        super.p(coordinatorlayout, recyclerview, view, i, j, ai);
        // While topLimit keeps its starting value of -1, a top of 0 skips this branch; only a top
        // of -1 or less enters it.
        if (recyclerview.getTop() <= topLimit)
        {
            recyclerview.getTop();
            resolveCalendar(coordinatorlayout);
            throw null;
        }
    }

    public boolean shouldStartNestedScroll(CoordinatorLayout coordinatorlayout, RecyclerView recyclerview, View view, View view1, int i)
    {
        // The manager from u0() is cast to LinearLayoutManager, so a RecyclerView with any other
        // manager class throws ClassCastException here; a d2() result above 0 returns false.
        if (((LinearLayoutManager)recyclerview.u0()).d2() <= 0)
        {
            x_2.a(coordinatorlayout.getChildAt(0));
            throw null;
        }
        return false;
    }

    public boolean l(CoordinatorLayout coordinatorlayout, View view, int i)
    {
        return handleFling(coordinatorlayout, (RecyclerView)view, i);
    }

    public void p(CoordinatorLayout coordinatorlayout, View view, View view1, int i, int j, int ai[])
    {
        handlePreScroll(coordinatorlayout, (RecyclerView)view, view1, i, j, ai);
    }

    public boolean z(CoordinatorLayout coordinatorlayout, View view, View view1, View view2, int i)
    {
        return shouldStartNestedScroll(coordinatorlayout, (RecyclerView)view, view1, view2, i);
    }

    private Context context;
    private boolean isExpanded;
    private int lastScrollY;
    private int topLimit;
}
