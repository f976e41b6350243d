/*
 * Contract for key objects: they define equality and hashing and write themselves into a
 * MessageDigest, using CHARSET (UTF-8) for text.
 */
package image;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();

    void updateDigest(MessageDigest messageDigest);
}
