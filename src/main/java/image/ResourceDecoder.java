/*
 * Tests whether a source can be decoded under given options, and decodes it at a given width and
 * height.
 */
package image;

import java.io.IOException;

import engine.DecodedResource;

public interface ResourceDecoder {
   DecodedResource decode(Object source, int width, int height, Options options) throws IOException;

   boolean handles(Object source, Options options) throws IOException;
}
