/*
 * Converts a Resource according to its kind. Kind 0 returns the input unchanged. Every other kind
 * reads the frame buffer out of a GIF resource's state, takes a read-only view of it and copies
 * its bytes into a new ByteArrayResource, so the result does not share storage with the frame.
 */
package app.media;

import buffers.ParsableByteArray;

import rawbytes.ByteArrayResource;

import gif.GifState;

import gif.GifResource;

import bufferutil.BufferConstants;

import app.dispatch.Resource;

import options.EncodeOptions;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferCopier implements ResponseTransformer {
    public final int transformerKind;

    public ByteBufferCopier(int i) {
        this.transformerKind = i;
    }

    @Override
    public final Resource transform(Resource resource, EncodeOptions encodeOptions) {
        switch (transformerKind) {
            case 0:
                return resource;
            default:
                // The casts throw ClassCastException unless the resource holds a GifResource whose
                // holder state is a GifState.
                ByteBuffer byteBufferFromDevice = ((GifState) ((GifResource) resource.get()).holder.state).frame.buffer.asReadOnlyBuffer();
                int bufferSize = BufferConstants.DEFAULT_SIZE;
                ParsableByteArray array;
                if (!byteBufferFromDevice.isReadOnly() && byteBufferFromDevice.hasArray()) {
                    byte[] bytesFromBuffer = byteBufferFromDevice.array();
                    int arrayOffset = byteBufferFromDevice.arrayOffset();
                    int limit = byteBufferFromDevice.limit();
                    array = new ParsableByteArray(0, 0);
                    array.data = bytesFromBuffer;
                    array.position = arrayOffset;
                    array.limit = limit;
                } else {
                    array = null;
                }
                byte[] bytes;
                // Reuse the backing array only when it holds exactly the buffer's contents
                if (array != null && array.position == 0 && array.limit == array.data.length) {
                    bytes = byteBufferFromDevice.array();
                } else {
                    // A separate view lets its position be reset without moving the frame buffer's
                    // own position.
                    ByteBuffer readOnlyCopy = byteBufferFromDevice.asReadOnlyBuffer();
                    // The array is sized by the limit and filled from position 0, so it holds
                    // bytes 0 to limit-1; a limit of 1024 yields 1024 bytes whatever the buffer's
                    // current position.
                    bytes = new byte[readOnlyCopy.limit()];
                    ((Buffer) readOnlyCopy).position(0);
                    readOnlyCopy.get(bytes);
                }
                return new ByteArrayResource(bytes);
        }
    }

    /**
     * Kind 0, so transform hands back the same resource.
     */
    public static final ByteBufferCopier IDENTITY = new ByteBufferCopier(0);
}
