/*
 * Holds lookup tables that turn enum ordinals into small case numbers for switches over
 * ExploreAction and ProductActionType.
 */
package com.fsn.nds.app.explore;

import com.fsn.nds.app.events.ProductActionEvent;

public abstract class ExploreSwitchMaps {
    /**
     * Indexed by ordinal: AddToBag gives 1, NotifyMe gives 2, and any slot left unset stays 0.
     */
    public static final int[] $SwitchMap$com$fsn$nds$app$explore$ExploreAction = new int[ExploreAction.values().length];
    public static final int[] $SwitchMap$com$fsn$nds$app$events$ProductActionEvent$ActionType;

    static {
        // Each store has its own try, so a constant missing at run time only leaves its slot at 0
        // and the other entries are still filled.
        try {
            $SwitchMap$com$fsn$nds$app$explore$ExploreAction[ExploreAction.AddToBag.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$explore$ExploreAction[ExploreAction.NotifyMe.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Sized from values(), so any constant other than ADD_TO_BAG, WISH_LIST and SIZE_GUIDE
        // maps to 0.
        $SwitchMap$com$fsn$nds$app$events$ProductActionEvent$ActionType = new int[ProductActionEvent.ProductActionType.values().length];
        try {
            $SwitchMap$com$fsn$nds$app$events$ProductActionEvent$ActionType[ProductActionEvent.ProductActionType.ADD_TO_BAG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$events$ProductActionEvent$ActionType[ProductActionEvent.ProductActionType.WISH_LIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$events$ProductActionEvent$ActionType[ProductActionEvent.ProductActionType.SIZE_GUIDE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
