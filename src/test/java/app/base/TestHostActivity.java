package app.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.resources2.ViewIds;

/**
 * Test host for a screen's fragment until the main screen hosts it: a plain BaseActivity whose
 * content is one frame, the root container that snackbars use. Tests add the fragment with {@link #show(Fragment)}.
 */
public class TestHostActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initActivity(savedInstanceState, this);
        FrameLayout content = new FrameLayout(this);
        content.setId(ViewIds.droid_root_container);
        setContentView(content);
    }

    public void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(ViewIds.droid_root_container, fragment).commitNow();
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void loadData() {
    }
}
