/*
 * Immutable value holding three clock readings: an epoch time, an elapsed-realtime reading and an
 * uptime reading. Its equals, hashCode and toString are all based on those three fields.
 */
package app.firestore;

import a0.StringBuilderHelper;

public final class StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof StartupTime) {
            StartupTime startupTime = (StartupTime) obj;
            // Two instances are equal only when all three readings match exactly, and any object
            // that is not a StartupTime, including null, is unequal.
            if (this.epochMillis != startupTime.epochMillis || this.elapsedRealtime != startupTime.elapsedRealtime || this.uptimeMillis != startupTime.uptimeMillis) {
                result = false;
            }
            return result;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long epoch = this.epochMillis;
        long elapsed = this.elapsedRealtime;
        long uptime = this.uptimeMillis;
        // Each long is folded to an int by XORing its high and low halves; for example, 4294967297
        // (high 1, low 1) folds to 0. The three folded values are then mixed with the multiplier
        // 1000003, so equal objects always get equal hashes.
        return ((((((int) (epoch ^ (epoch >>> 32))) ^ 1000003) * 1000003) ^ ((int) (elapsed ^ (elapsed >>> 32)))) * 1000003) ^ ((int) ((uptime >>> 32) ^ uptime));
    }

    @Override
    public final String toString() {
        // The fields appear in declaration order, each under its own name.
        StringBuilder builder = new StringBuilder("StartupTime{epochMillis=");
        builder.append(this.epochMillis);
        builder.append(", elapsedRealtime=");
        builder.append(this.elapsedRealtime);
        builder.append(", uptimeMillis=");
        return StringBuilderHelper.appendTail(builder, this.uptimeMillis, "}");
    }
}
