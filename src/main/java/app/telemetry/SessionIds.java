/*
 * Immutable pair of primary and secondary id strings, plus one shared MultiPurposeHandler built
 * once with the arguments 29 and 0.
 */
package app.telemetry;

import app.util.MultiPurposeHandler;

public final class SessionIds {
    public static final MultiPurposeHandler DEFAULT_CONFIG = new MultiPurposeHandler(29, 0);
    public final String primary;
    public final String secondary;

    public SessionIds(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
