package app.ui;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout {
    /**
     * Passes the subclass's Context on to LinearLayout.
     */
    protected BaseLinearLayout(Context context) {
        super(context);
    }
}
