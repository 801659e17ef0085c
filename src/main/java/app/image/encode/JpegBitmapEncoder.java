/*
 * Encodes a Glide Bitmap resource as a JPEG byte array at quality 100. It writes the image to an
 * in-memory stream and wraps the bytes in a BytesResource.
 */
package app.image.encode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

public class JpegBitmapEncoder implements ResourceTransformer<Bitmap, byte[]> {

  public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

  public final int quality = 100;

  @Override
  public Resource<byte[]> transform(Resource<Bitmap> resource, Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    resource.get().compress(format, quality, os);
    // The input resource is recycled after compressing, so callers must not use it after transform
    // returns.
    resource.recycle();
    return new BytesResource(os.toByteArray());
  }
}
