package com.valrimex.library.widgets.basic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The library's text view: an AppCompatTextView used for titles, labels and values in layouts.
 */
public class DroidTextView extends AppCompatTextView {

    public DroidTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
