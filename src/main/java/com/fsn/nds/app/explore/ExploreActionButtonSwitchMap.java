/*
 * Maps each ExploreActionButton.ActionType constant to a case number from 1 to 4, indexed by the
 * constant's ordinal, so that a switch can branch on a plain int. Each assignment catches
 * NoSuchFieldError on its own, so a constant that is absent at run time leaves its slot at 0
 * instead of failing class initialisation.
 */
package com.fsn.nds.app.explore;

/**
 * Switch lookup table for the action types of ExploreActionButton
 */
public abstract class ExploreActionButtonSwitchMap {
    /**
     * Sized to the number of constants; any slot not assigned below stays 0, which matches none of
     * the cases 1 to 4.
     */
    public static final int[] $SwitchMap$com$fsn$nds$app$explore$ExploreActionButton$ActionType = new int[ExploreActionButton.ActionType.values().length];

    static {
        try {
            $SwitchMap$com$fsn$nds$app$explore$ExploreActionButton$ActionType[ExploreActionButton.ActionType.AddToBag.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$explore$ExploreActionButton$ActionType[ExploreActionButton.ActionType.SelectColor.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$explore$ExploreActionButton$ActionType[ExploreActionButton.ActionType.NotifyMe.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$explore$ExploreActionButton$ActionType[ExploreActionButton.ActionType.MoreDetails.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
