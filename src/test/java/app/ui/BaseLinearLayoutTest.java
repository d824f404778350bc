package app.ui;

import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseLinearLayoutTest {

    @Test
    public void aSubclassIsBuiltOnItsContext() {
        Context context = RuntimeEnvironment.getApplication();
        assertSame(context, new BaseLinearLayout(context) {}.getContext());
    }
}
