/*
 * Builds a lookup table once, at class load, that turns a FeatureType ordinal into a 1-based case
 * number for switch statements over that enum.
 */
package app.alarm;

import model.FeatureType;

// Switch-case indices for FeatureType ordinals.
public abstract class EnumSwitchMap {
    /**
     * The index is the ordinal, and most entries are the ordinal plus one; for example, ordinal 5
     * holds 6.
     */
    public static final int[] $SwitchMap$model$FeatureType;

    static {
        // The array is sized to the enum's value count, so any slot not written below stays 0.
        int[] mapping = new int[FeatureType.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            // The order breaks here: ordinals 12 and 13 take cases 12 and 13, and ordinal 11 takes
            // case 14 further down, so for these three the case number is not the ordinal plus
            // one.
            mapping[12] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[13] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[11] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[14] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[15] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[16] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[17] = 18;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$FeatureType = mapping;
    }
}
