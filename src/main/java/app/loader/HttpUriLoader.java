/*
 * Lets a Uri-keyed image loader handle web addresses. Each matching Uri is turned into a GlideUrl
 * and handed to a loader for GlideUrls, which the factory obtains from the multi-model factory.
 */
package app.loader;

import android.net.Uri;

import app.bridge.NativeUtils;
import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader<Data> implements ModelLoader {
  public static final Set<String> SCHEMES = Collections.unmodifiableSet(
      new HashSet<String>(Arrays.asList(NativeUtils.a(110), "https")));
  public final ModelLoader<GlideUrl, Data> modelLoader;

  public HttpUriLoader(ModelLoader<GlideUrl, Data> modelLoader) {
    this.modelLoader = modelLoader;
  }

  @Override
  public boolean handles(Object model) {
    Uri uri = (Uri)model;
    // A Uri without a scheme gives null, which the set does not contain, so the Uri is rejected.
    return SCHEMES.contains(uri.getScheme());
  }

  @Override
  public ModelLoader.LoadData buildLoadData(Object model, int width, int height,
      Options options) {
    Uri uri = (Uri)model;
    // The whole Uri string, query included, becomes the GlideUrl, and the delegate's load data is
    // returned unchanged.
    GlideUrl glideUrl = new GlideUrl(uri.toString());
    return modelLoader.buildLoadData(glideUrl, width, height, options);
  }

  public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new HttpUriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
    }
  }
}
