/*
 * CoordinatorLayout behavior for a CalendarView. Its single-letter overrides e, h and l pass the
 * view to x_2.a and then call a named method, with null as the calendar. isScrollableView picks
 * out RecyclerView and NestedScrollView views.
 */
package com.valrimex.library.misc.behavior;

import android.view.View;

import androidx.appcompat.app.x_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import calendar.CalendarView;

public class MonthPagerCalendarBehavior extends CoordinatorLayout.Behavior
{

    public MonthPagerCalendarBehavior()
    {
        minOffset = 0;
        currentOffset = 0;
        activePointerId = -1;
        scrollDirection = 1;
    }

    /**
     * Forwards to isScrollableView with a null calendar after x_2.a.
     */
    public boolean e(CoordinatorLayout coordinatorlayout, View view, View view1)
    {
        x_2.a(view);
        return isScrollableView(coordinatorlayout, null, view1);
    }

    public boolean h(CoordinatorLayout coordinatorlayout, View view, View view1)
    {
        x_2.a(view);
        return shouldDependOn(coordinatorlayout, null, view1);
    }

    public boolean handleScrollStateChange(CoordinatorLayout coordinatorlayout, CalendarView calendarview, int i)
    {
        coordinatorlayout.J(calendarview, i);
        throw null;
    }

    /**
     * Uses instanceof, so subclasses of either type also match, and a null view gives false.
     */
    public boolean isScrollableView(CoordinatorLayout coordinatorlayout, CalendarView calendarview, View view)
    {
        return view instanceof RecyclerView || view instanceof NestedScrollView;
    }

    /**
     * Forwards to handleScrollStateChange with a null calendar after x_2.a.
     */
    public boolean l(CoordinatorLayout coordinatorlayout, View view, int i)
    {
        x_2.a(view);
        return handleScrollStateChange(coordinatorlayout, null, i);
    }

    public boolean shouldDependOn(CoordinatorLayout coordinatorlayout, CalendarView calendarview, View view)
    {
        throw null;
    }

    private int currentOffset;
    private int minOffset;
    private int activePointerId;
    private int scrollDirection;
}
