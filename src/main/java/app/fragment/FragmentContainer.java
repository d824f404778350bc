package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The host a fragment's views live in: finds a view by id, tells whether there is a view, and
 * builds a fragment from its class name.
 */
public abstract class FragmentContainer {
    public Fragment instantiate(Context context, String className, Bundle args) {
        // The default builds the fragment reflectively from the class name.
        return Fragment.instantiate(context, className, args);
    }

    public abstract View onFindViewById(int id);

    public abstract boolean onHasView();
}
