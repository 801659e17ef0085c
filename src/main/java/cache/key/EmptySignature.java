package cache.key;

import app.bridge.NativeUtils;

import cache.CacheKey;

import java.security.MessageDigest;

/**
 * A no-op {@link CacheKey} implementation.
 */
public final class EmptySignature implements CacheKey {
  /**
   * Stateless, so this one shared instance can stand in wherever an empty key is needed.
   */
  public static final EmptySignature INSTANCE = new EmptySignature();

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return NativeUtils.a(6085);
  }
}
