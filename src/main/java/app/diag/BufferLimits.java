/*
 * Holds one shared buffer size: 2^20 times 2, that is 2,097,152 bytes.
 */
package app.diag;

public interface BufferLimits {
   int BUFFER_SIZE_BYTES = (int)Math.pow(2.0D, 20.0D) * 2;
}
