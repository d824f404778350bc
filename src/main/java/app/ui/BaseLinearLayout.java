package app.ui;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout {
    /**
     * Passes a null Context to LinearLayout, so subclasses get no real context from this
     * constructor.
     */
    protected BaseLinearLayout() {
        super((Context) null);
    }
}
