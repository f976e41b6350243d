/*
 * A Key that transforms a decoded resource to an output width and height.
 */
package image;

import com.bumptech.glide.GlideContext;

import engine.DecodedResource;

public interface Transformation extends Key {
  DecodedResource transform(GlideContext context, DecodedResource resource, int outWidth, int outHeight);
}
