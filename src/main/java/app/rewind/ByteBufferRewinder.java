/*
 * Lets Glide read the same ByteBuffer again from the start. The nested factory declares ByteBuffer
 * as its data type and builds one rewinder per buffer. Each rewindAndGet call resets that buffer's
 * position to 0 and returns it. No copy is made, so every reader shares one buffer and one limit.
 */
package app.rewind;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder {
    private final ByteBuffer buffer;

    /**
     * getDataClass tells Glide which data type this factory handles. build casts without checking,
     * so data that is not a ByteBuffer throws ClassCastException.
     */
    public static class ByteBufferRewinderFactory implements DataRewinder.Factory {
        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        public Class getDataClass() {
            return ByteBuffer.class;
        }

        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        public DataRewinder build(Object data) {
            return createRewinder((ByteBuffer) data);
        }

        public DataRewinder createRewinder(ByteBuffer buffer) {
            return new ByteBufferRewinder(buffer);
        }
    }

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * No-op, because the rewinder owns nothing beyond its buffer reference.
     */
    @Override // com.bumptech.glide.load.data.DataRewinder
    public void cleanup() {
    }

    /**
     * The position goes back to 0 while the limit stays, so a buffer with limit 500 gives the same
     * 500 bytes again. The cast to Buffer calls Buffer.position(int), which every Java and Android
     * runtime has, not the ByteBuffer override that only newer Java versions provide.
     */
    @Override // com.bumptech.glide.load.data.DataRewinder
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }
}
