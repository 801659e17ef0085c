package transform;

import android.content.Context;

import load.ResourceTransformation;

import java.security.MessageDigest;

import engine.LoadedResource;

/** A {@link ResourceTransformation} that does no transformation. */
public final class IdentityTransform<T> implements ResourceTransformation<T> {
  /**
   * Shared instance; the class keeps no state, so one object serves every type argument.
   */
  public static final ResourceTransformation<?> identity = new IdentityTransform<>();

  @Override public LoadedResource<T> transform(Context context, LoadedResource<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  /**
   * Adds nothing to the cache key, because the output is always the input itself.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }
}
