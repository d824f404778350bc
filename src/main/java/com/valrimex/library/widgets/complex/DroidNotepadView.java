package com.valrimex.library.widgets.complex;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A multi-line text field for free notes; the text starts at the top left and grows downwards.
 */
public class DroidNotepadView extends AppCompatEditText {

    public DroidNotepadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
