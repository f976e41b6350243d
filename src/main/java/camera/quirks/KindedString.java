/*
 * Pairs an optional string with an integer kind; getValue() returns the string for every kind, and
 * only kind 7 overrides toString(), building it from "<", the value and '>'.
 */
package camera.quirks;

import command.Command;

import pin.PinInputHelper;

public final class KindedString {
    public final int kind;
    public String value;

    /**
     * Leaves value null until it is assigned.
     */
    public KindedString(int kind, int extra) {
        this.kind = kind;
    }

    public KindedString(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Kind 4, taking the command's text as the value.
     */
    public KindedString(Command command) {
        this.kind = 4;
        this.value = command.text;
    }

    public final String getValue() {
        String str;
        switch (kind) {
            case 1:
                str = value;
                break;
            default:
                str = value;
        }
        return str;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 7:
                return PinInputHelper.appendAndBuild(new StringBuilder("<"), this.value, '>');
            default:
                return super.toString();
        }
    }
}
