/*
 * A cache Key whose updateDiskCacheKey adds nothing to the digest, so it leaves a combined key's
 * digest unchanged. It is shared through one INSTANCE.
 */
package cache.key;

import app.bridge.NativeUtils;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A no-op {@link Key} implementation.
 */
public final class EmptySignature implements Key {
  public static final EmptySignature INSTANCE = new EmptySignature();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    // The text comes from NativeUtils.a with a fixed id.
    return NativeUtils.a(6085);
  }
}
