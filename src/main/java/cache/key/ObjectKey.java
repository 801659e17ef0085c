package cache.key;

import app.bridge.NativeUtils;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

import util.StringBuilderFactory;

/**
 * A key that wraps any object for use as a signature in a cache key.
 */
public final class ObjectKey implements Key {

  public final Object object;

  /**
   * Constructor for an ObjectKey object.
   *
   * @param object Any data object.
   */
  public ObjectKey(Object object) {
    // Null is rejected here, so the other methods never see a null object.
    this.object = Objects.requireNonNull(object, NativeUtils.a(6092));
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The digest uses the toString bytes in Key.CHARSET, so two objects with equal strings
    // give equal digests even if equals says they differ.
    messageDigest.update(object.toString().getBytes(Key.CHARSET));
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof ObjectKey) {
      ObjectKey objectKey = (ObjectKey) other;
      // Equality and hashing both come from the wrapped object, which must keep equals and
      // hashCode consistent.
      return object.equals(objectKey.object);
    }

    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return StringBuilderFactory.create("ObjectKey{object=").append(object).append('}').toString();
  }
}
