/*
 * Maps each Option to a value that has been set for it, and acts as a Key. Equality and hash
 * follow the map. updateDigest feeds every entry into a digest through that entry's own option
 * updater, filling each option's cached key bytes on first use. getValue returns the option's
 * default when no value has been set.
 */
package image;

import collections.HashArrayMap;

import java.security.MessageDigest;

import maps.CachedHashArrayMap;

public final class Options implements Key {
    public final CachedHashArrayMap values = new CachedHashArrayMap(0);

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Walks the entries by index up to size, so each stored pair goes into the digest once.
        for (int i = 0; i < this.values.size; i++) {
            Option option = (Option) this.values.keyAt(i);
            Object valueAt = this.values.valueAt(i);
            OptionUpdater optionUpdater = option.updater;
            // The key bytes are encoded once per Option and reused on later digests.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            optionUpdater.update(option.keyBytes, valueAt, messageDigest);
        }
    }

    public Object getValue(Option option) {
        Object value;
        HashArrayMap map = this.values;
        // Checks containsKey rather than testing for null, so a stored null value is returned
        // instead of the default.
        if (map.containsKey(option)) {
            value = map.get(option);
        } else {
            value = option.value;
        }
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options options = (Options) o;
            return this.values.equals(options.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
