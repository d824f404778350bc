package com.valrimex.library.widgets.basic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The library's text input field: an AppCompatEditText used for weights, notes and feedback.
 */
public class DroidEditText extends AppCompatEditText {

    public DroidEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
