/*
 * Declares a Glide resource conversion from type Z to type R; initializing the interface also runs
 * AppInit.ensureInitialized through a constant field.
 */
package app.image.encode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import app.bridge.AppInit;

public interface ResourceTransformer<Z, R> {

  // Runs AppInit once, when the interface is initialized.
  boolean initialized = initialize();

  /**
   * Returns true only after ensureInitialized returns; an exception there fails interface
   * initialization.
   */
  static boolean initialize() {
    AppInit.ensureInitialized();
    return true;
  }

  /**
   * IdentityTransformer returns its input unchanged, while JpegBitmapEncoder recycles it and
   * returns a new resource.
   */
  Resource<R> transform(Resource<Z> bitmapResource, Options options);
}
