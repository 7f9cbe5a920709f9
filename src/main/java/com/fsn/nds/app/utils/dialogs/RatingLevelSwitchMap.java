/*
 * Lookup table from RatingLevel ordinals to fixed case numbers 1 to 6, filled once when the class
 * loads, so code can branch on a small int for each level.
 */
package com.fsn.nds.app.utils.dialogs;

public abstract class RatingLevelSwitchMap {

    /**
     * Indexed by ordinal in declaration order, so UNRATED (ordinal 0) maps to 6 and ONE_STAR
     * (ordinal 1) maps to 1.
     */
    public static final int[] $SwitchMap$com$fsn$nds$app$utils$dialogs$RatingLevel = new int[RatingLevel.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time leaves only its own
        // slot at 0 instead of failing the whole class load.
        try {
            $SwitchMap$com$fsn$nds$app$utils$dialogs$RatingLevel[RatingLevel.ONE_STAR.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$utils$dialogs$RatingLevel[RatingLevel.TWO_STAR.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$utils$dialogs$RatingLevel[RatingLevel.THREE_STAR.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$utils$dialogs$RatingLevel[RatingLevel.FOUR_STAR.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$utils$dialogs$RatingLevel[RatingLevel.FIVE_STAR.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$utils$dialogs$RatingLevel[RatingLevel.UNRATED.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
    }
}
