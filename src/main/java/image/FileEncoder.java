/*
 * Writes data to a file using options and reports success as a boolean.
 */
package image;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File destination, Options options);
}
