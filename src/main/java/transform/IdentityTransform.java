/*
 * A Glide Transformation that returns the resource it is given. It keeps no state, so one shared
 * instance can serve every type. It writes nothing into the disk cache key.
 */
package transform;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.Resource;

/** A {@link Transformation} that does no transformation. */
public final class IdentityTransform<T> implements Transformation<T> {
  /**
   * Declared with a wildcard type so that a single object can be used for every resource type.
   */
  public static final Transformation<?> identity = new IdentityTransform<>();

  @Override public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }
}
