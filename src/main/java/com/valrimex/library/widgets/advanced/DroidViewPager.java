package com.valrimex.library.widgets.advanced;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The library's pager: a plain ViewPager that can be declared in layouts.
 */
public class DroidViewPager extends ViewPager {

    public DroidViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
