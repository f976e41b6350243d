/*
 * Immutable snapshot of four network flags with value equality: two snapshots are equal only when
 * all four flags match. The hash and string forms are built from the same fields.
 */
package work;

import textutil.StringBuilderUtil;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    /**
     * The argument order is connected, validated, metered, notRoaming, which is not the field
     * declaration order. The compiler cannot catch a swapped boolean, so pass arguments by this
     * order.
     */
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        if (this.isConnected != networkState.isConnected) {
            return false;
        }
        if (this.isValidated != networkState.isValidated) {
            return false;
        }
        if (this.isMetered != networkState.isMetered) {
            return false;
        }
        if (this.isNotRoaming != networkState.isNotRoaming) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int connected = this.isConnected ? 1 : 0;
        // Base-31 polynomial over the flags, each counted as 1 or 0, in constructor order. For
        // example, connected and validated only gives ((1*31+1)*31+0)*31+0 = 30752.
        int result = connected * 31;
        int validated = this.isValidated ? 1 : 0;
        result = (result + validated) * 31;
        int metered = this.isMetered ? 1 : 0;
        result = (result + metered) * 31;
        int notRoaming = this.isNotRoaming ? 1 : 0;
        return result + notRoaming;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkState(isConnected=");
        sb.append(this.isConnected);
        sb.append(", isValidated=");
        sb.append(this.isValidated);
        sb.append(", isMetered=");
        sb.append(this.isMetered);
        sb.append(", isNotRoaming=");
        return StringBuilderUtil.appendAndBuild(sb, this.isNotRoaming, ')');
    }
}
