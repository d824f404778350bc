/*
 * Checks that a BaseFragment whose view is destroyed by a replace and rebuilt by popping the back
 * stack still reports its host activity and is not unavailable.
 */
package app.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * A minimal fragment with a platform list-item layout and empty setup steps, so only
     * BaseFragment's own lifecycle work runs.
     */
    public static class Plain extends BaseFragment {
        @Override public void initViews(Bundle bundle) {}
        @Override public int getLayoutResId() { return android.R.layout.simple_list_item_1; }
        @Override public void setupViews() {}
        @Override public void setupListeners() {}
        @Override public void loadData() {}
    }

    @Test
    public void hostIsBackWhenTheViewReturnsFromTheBackStack() {
        TestHostActivity host = Robolectric.buildActivity(TestHostActivity.class).setup().get();
        Plain first = new Plain();
        host.show(first);
        FragmentManager manager = host.getSupportFragmentManager();
        // Replacing with a back-stack entry destroys the first fragment's view but keeps the
        // fragment; the pop below recreates that view.
        manager.beginTransaction().replace(ViewIds.droid_root_container, new Plain()).addToBackStack(null).commit();
        manager.executePendingTransactions();
        manager.popBackStackImmediate();
        assertSame(host, first.getHostActivity());
        assertFalse(first.isUnavailable());
    }
}
