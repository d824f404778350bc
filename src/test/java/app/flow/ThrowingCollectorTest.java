/*
 * Checks that emit on a ThrowingCollector throws the very exception instance the collector was
 * built with.
 */
package app.flow;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class ThrowingCollectorTest {

    @Test
    public void everyEmitRethrowsTheStoredException() {
        IOException stored = new IOException("closed");
        try {
            new ThrowingCollector(stored).emit("value", null);
            fail();
        } catch (Exception thrown) {
            // assertSame rather than assertEquals, so a wrapped or copied exception would fail the
            // test.
            assertSame(stored, thrown);
        }
    }
}
