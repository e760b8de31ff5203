/*
 * Wraps raw key bytes as a javax.crypto SecretKey that reports algorithm AES and format RAW.
 */
package app.location;

import javax.crypto.SecretKey;

public final class AesSecretKey implements SecretKey {
  public final String algorithm;
  public final String format;
  public final byte[] keyBytes;

  public AesSecretKey(byte[] keyBytes) {
    algorithm = "AES";
    format = "RAW";
    // Keeps the caller's array itself, and getEncoded returns that same array, so a change on
    // either side shows in the key.
    this.keyBytes = keyBytes;
  }

  @Override
  public final String getAlgorithm() {
    return algorithm;
  }

  @Override
  public final byte[] getEncoded() {
    return keyBytes;
  }

  @Override
  public final String getFormat() {
    return format;
  }
}
