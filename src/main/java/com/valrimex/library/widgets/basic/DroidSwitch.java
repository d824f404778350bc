package com.valrimex.library.widgets.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The library's on/off switch (a SwitchCompat) that reports changes to an OnSwitchChangedListener.
 */
public class DroidSwitch extends SwitchCompat {

    public interface OnSwitchChangedListener {
        void onSwitchChanged(DroidSwitch view, boolean isChecked);
    }

    public DroidSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is called on every change of the checked state, also by setChecked.
     */
    public void setOnSwitchChangedListener(final OnSwitchChangedListener listener) {
        setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onSwitchChanged(DroidSwitch.this, isChecked);
            }
        });
    }
}
