/*
 * A FileEncoder that also reports a source size for given options.
 */
package image;

public interface ResourceEncoder extends FileEncoder {
    int getSourceSize(Options options);
}
