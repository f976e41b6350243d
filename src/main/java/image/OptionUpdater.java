/*
 * Writes an option's key bytes and value into a MessageDigest.
 */
package image;

import java.security.MessageDigest;

public interface OptionUpdater {
    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
