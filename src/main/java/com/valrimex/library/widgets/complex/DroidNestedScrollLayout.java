package com.valrimex.library.widgets.complex;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The library's scrolling container for forms: a NestedScrollView that screens scroll back to the
 * top with smoothScrollTo.
 */
public class DroidNestedScrollLayout extends NestedScrollView {

    public DroidNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
