/*
 * Holds a named option with a default value and a digest updater. Equality and hashing rest on the
 * key string alone, so two options with the same key are interchangeable as map keys.
 */
package image;

import android.text.TextUtils;

import app.callbacks.EmptyUpdater;

public final class Option {
    public static final EmptyUpdater EMPTY_UPDATER = new EmptyUpdater();
    /**
     * The UTF-8 bytes of key, filled in lazily by Options.updateDigest. If two threads fill it at
     * once, both compute the same bytes.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final Object value;
    public final OptionUpdater updater;

    public Option(String key, Object value, OptionUpdater updater) {
        // Null or empty keys are rejected because identity depends only on the key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        } else {
            this.key = key;
            this.value = value;
            this.updater = updater;
        }
    }

    public static Option of(Object value, String key) {
        // Uses the shared empty updater.
        return new Option(key, value, EMPTY_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        // Value and updater are ignored, so options with the same key but different defaults count
        // as equal.
        if (o instanceof Option) {
            Option option = (Option) o;
            return this.key.equals(option.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + this.key + '\'' + '}';
    }
}
