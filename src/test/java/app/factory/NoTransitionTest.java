package app.factory;

import static org.junit.Assert.assertFalse;

import com.bumptech.glide.load.DataSource;

import org.junit.Test;

public class ServiceProviderTest {

    @Test
    public void defaultFactoryGivesATransitionThatNeverRuns() {
        assertFalse(ServiceProvider.getFactory().create(DataSource.REMOTE, true).transition(new Object(), null));
    }
}
