/*
 * Wraps a byte array as a Glide Resource so that Glide can hold it and measure its size like any
 * decoded resource.
 */
package app.rewind;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        // A null array is rejected here, so get and getSize can rely on a non-null array.
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public byte[] get() {
        // Returns the held array itself, so any change a caller makes to it shows up in this
        // resource.
        return bytes;
    }

    /**
     * Nothing to release: the array is left to the garbage collector.
     */
    @Override // com.bumptech.glide.load.engine.Resource
    public void recycle() {
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public int getSize() {
        // The size in bytes equals the array length, for example 1024 for a 1024-byte array.
        return bytes.length;
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public Class getResourceClass() {
        return byte[].class;
    }
}
