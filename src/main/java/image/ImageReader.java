/*
 * Runs a HeaderParser against some source and returns its int result.
 */
package image;

import java.io.IOException;

public interface ImageReader {
    int read(HeaderParser headerParser) throws IOException;
}
