package com.valrimex.library.widgets.basic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input field that never shows the soft keyboard and takes no focus: a tap goes straight to
 * its click listener, which opens a picker (date or time) whose result the screen sets as text.
 */
public class DroidNoKeyboardEditText extends AppCompatEditText {

    public DroidNoKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowSoftInputOnFocus(false);
        setFocusable(false);
        setCursorVisible(false);
    }
}
