/*
 * Checks that the transition built by NoTransition's shared factory returns false from transition
 * for a remote, first-resource load.
 */
package app.factory;

import static org.junit.Assert.assertFalse;

import com.bumptech.glide.load.DataSource;

import org.junit.Test;

public class NoTransitionTest {

    @Test
    public void defaultFactoryGivesATransitionThatNeverRuns() {
        assertFalse(NoTransition.getFactory().build(DataSource.REMOTE, true).transition(new Object(), null));
    }
}
