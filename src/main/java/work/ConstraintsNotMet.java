/*
 * Constraints state that carries an int reason code and compares by value.
 */
package work;

public final class ConstraintsNotMet extends ButtonActions {

    /**
     * The only field, so equality depends on it alone; hashCode returns it directly, which means
     * equal reasons hash alike.
     */
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMet)) {
            return false;
        }
        return this.reason == ((ConstraintsNotMet) obj).reason;
    }

    @Override
    public final int hashCode() {
        return this.reason;
    }

    @Override
    public final String toString() {
        return "ConstraintsNotMet(reason=" + this.reason + ')';
    }
}
