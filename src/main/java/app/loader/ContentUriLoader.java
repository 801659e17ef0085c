package app.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.bridge.NativeUtils;
import app.fetcher.DataFetcher;
import app.fetcher.LocalUriFetcher;
import app.fetcher.StreamLocalUriFetcher;
import com.bumptech.glide.load.Options;
import cache.key.ObjectKey;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A {@link ModelLoader} for {@link android.net.Uri}s whose scheme is one of {@link #SCHEMES}.
 * The data is fetched with a fetcher built by a {@link UriFetcherFactory}.
 */
public class ContentUriLoader<Data> implements ModelLoader {
  /**
   * Fixed and unmodifiable. A scheme matches only by exact, case-sensitive string equality.
   */
  public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<String>(
      Arrays.asList(NativeUtils.a(119), ContentResolver.SCHEME_ANDROID_RESOURCE,
          ContentResolver.SCHEME_CONTENT)));
  public final UriFetcherFactory<Data> fetcherFactory;

  /**
   * Factory for {@link ContentUriLoader}s that fetch {@link AssetFileDescriptor}s.
   */
  public static final class AssetFileDescriptorFactory implements
      ModelLoaderFactory<Uri, AssetFileDescriptor>, UriFetcherFactory<AssetFileDescriptor> {
    public final ContentResolver contentResolver;

    public AssetFileDescriptorFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      // Each factory passes itself as the fetcher factory, so the loader's data type always
      // matches the factory's fetcher.
      return new ContentUriLoader<AssetFileDescriptor>(this);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }

    @Override
    public DataFetcher<AssetFileDescriptor> fetcher(Uri uri) {
      // The int argument is the only difference from ParcelFileDescriptorFactory. Both build the
      // same fetcher class.
      return new LocalUriFetcher(contentResolver, uri, 0);
    }
  }

  /**
   * Factory for {@link ContentUriLoader}s that fetch {@link ParcelFileDescriptor}s.
   */
  public static class ParcelFileDescriptorFactory implements
      ModelLoaderFactory<Uri, ParcelFileDescriptor>, UriFetcherFactory<ParcelFileDescriptor> {
    public final ContentResolver contentResolver;

    public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      return new ContentUriLoader<ParcelFileDescriptor>(this);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> fetcher(Uri uri) {
      // The raw cast is needed because LocalUriFetcher is shared with the AssetFileDescriptor
      // factory. The int argument picks the other mode.
      return (DataFetcher<ParcelFileDescriptor>)(DataFetcher)new LocalUriFetcher(contentResolver,
              uri, 1);
    }
  }

  /**
   * Factory for {@link ContentUriLoader}s that fetch {@link InputStream}s.
   */
  public static class InputStreamFactory implements ModelLoaderFactory<Uri, InputStream>, UriFetcherFactory<InputStream> {
    public final ContentResolver contentResolver;

    public InputStreamFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new ContentUriLoader<InputStream>(this);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }

    @Override
    public DataFetcher<InputStream> fetcher(Uri uri) {
      return new StreamLocalUriFetcher(contentResolver, uri);
    }
  }

  /**
   * Builds a data fetcher for a uri.
   */
  public interface UriFetcherFactory<Data> {
    DataFetcher<Data> fetcher(Uri uri);
  }

  /**
   * Creates a loader for the supported uris.
   *
   * @param fetcherFactory The factory for creating the data fetcher for supported uris.
   */
  public ContentUriLoader(UriFetcherFactory<Data> fetcherFactory) {
    this.fetcherFactory = fetcherFactory;
  }

  /**
   * The model must be a Uri, or the cast throws. A Uri without a scheme has a null scheme, which
   * is not in the set, so it is not handled.
   */
  @Override
  public boolean handles(Object model) {
    Uri uri = (Uri)model;
    return SCHEMES.contains(uri.getScheme());
  }

  /**
   * The cache key depends only on the uri. Width, height and options do not change it, so one uri
   * maps to one key. A new fetcher is built on every call.
   */
  @Override
  public ModelLoader.LoadData buildLoadData(Object model, int width, int height,
      Options options) {
    Uri uri = (Uri)model;
    return new ModelLoader.LoadData<>(new ObjectKey(uri), fetcherFactory.fetcher(uri));
  }
}
