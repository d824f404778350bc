package com.valrimex.library.widgets.basic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The library's input field with a drop-down list of choices (base of DroidSpinner).
 */
public class DroidAutoCompleteEditText extends AppCompatAutoCompleteTextView {

    public DroidAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
