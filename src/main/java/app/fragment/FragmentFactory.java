package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentFactory {
    public Fragment instantiate(Context context, String str, Bundle args) {
        // The default builds the fragment reflectively from the class name in str.
        return Fragment.instantiate(context, str, args);
    }

    public abstract View onFindViewById(int i);

    public abstract boolean onHasView();
}
