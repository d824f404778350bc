/*
 * Checks that ByteBufferRewinder returns the same buffer reset to position zero, and that
 * ByteArrayResource reports its array length and rejects a null array.
 */
package app.rewind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.ByteBuffer;

import org.junit.Test;

public class RewindTest {

    @Test
    public void bufferIsReadFromTheStartAgain() throws Exception {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{1, 2, 3});
        // Two reads move the position to 2, so reading the value 1 afterwards proves the rewind.
        buffer.get();
        buffer.get();
        ByteBuffer rewound = (ByteBuffer) new ByteBufferRewinder.ByteBufferRewinderFactory().build(buffer).rewindAndGet();
        assertSame(buffer, rewound);
        assertEquals(1, rewound.get());
    }

    @Test
    public void bytesResourceReportsItsSizeAndRejectsNull() {
        assertEquals(3, new ByteArrayResource(new byte[3]).getSize());
        try {
            // Passing null must make the constructor throw NullPointerException.
            new ByteArrayResource(null);
            org.junit.Assert.fail();
        } catch (NullPointerException expected) {
        }
    }
}
