package app.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n_2;

/**
 * Notified when a fragment is attached, and receives the fragment and an n_2.
 */
public interface FragmentAttachListener {
    void onFragmentAttached(n_2 fragmentManager, Fragment fragment);
}
