/*
 * Passes a Glide resource through unchanged, for places that need a ResourceTransformer but no
 * conversion.
 */
package app.image.encode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public class IdentityTransformer<Z> implements ResourceTransformer<Z, Z> {

  /**
   * One raw-typed shared instance serves every resource type.
   */
  public static final IdentityTransformer<?> INSTANCE = new IdentityTransformer<>();

  @Override
  public Resource<Z> transform(Resource<Z> resource, Options options) {
    return resource;
  }
}
