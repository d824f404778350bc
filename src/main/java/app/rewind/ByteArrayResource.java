package app.rewind;

import app.engine.Resource;

import app.util.Preconditions;

public class ByteArrayResource implements Resource {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bArr) {
        // Null is rejected at construction, so get and getSize never see null.
        this.bytes = (byte[]) Preconditions.checkNotNull(bArr);
    }

    @Override // app.engine.Resource
    public byte[] get() {
        return bytes;
    }

    /**
     * Nothing to free. get hands out the same array.
     */
    @Override // app.engine.Resource
    public void recycle() {
    }

    @Override // app.engine.Resource
    public int getSize() {
        return bytes.length;
    }

    @Override // app.engine.Resource
    public Class getResourceClass() {
        return byte[].class;
    }
}
