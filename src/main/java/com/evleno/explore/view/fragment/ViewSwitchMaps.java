/*
 * Holds two lookup tables that turn an enum constant's ordinal into a small case number from 1 to
 * 4, one for post actions and one for request types. Each entry is filled in its own try block, so
 * a constant missing at run time is skipped and its slot keeps 0, while the remaining entries are
 * still set.
 */
package com.evleno.explore.view.fragment;

import com.evleno.explore.infrastructure.model.RequestType;
import com.evleno.explore.view.model.PostAction;

public abstract class ViewSwitchMaps {
    /**
     * Indexed by PostAction ordinal: LIKE gives 1, UNLIKE 2, BOOKMARK 3, UN_BOOKMARK 4; any other
     * constant reads 0.
     */
    public static final int[] $SwitchMap$com$nykaa$explore$view$model$PostAction = new int[PostAction.values().length];
    public static final int[] $SwitchMap$com$nykaa$explore$infrastructure$model$RequestType;

    static {
        try {
            $SwitchMap$com$nykaa$explore$view$model$PostAction[PostAction.LIKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$explore$view$model$PostAction[PostAction.UNLIKE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$explore$view$model$PostAction[PostAction.BOOKMARK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$explore$view$model$PostAction[PostAction.UN_BOOKMARK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Allocated inside the static block and sized to the RequestType constants; LIKE,
        // BOOKMARK, FOLLOW and UNFOLLOW map to 1 to 4 in that order.
        $SwitchMap$com$nykaa$explore$infrastructure$model$RequestType = new int[RequestType.values().length];
        try {
            $SwitchMap$com$nykaa$explore$infrastructure$model$RequestType[RequestType.LIKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$explore$infrastructure$model$RequestType[RequestType.BOOKMARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$explore$infrastructure$model$RequestType[RequestType.FOLLOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nykaa$explore$infrastructure$model$RequestType[RequestType.UNFOLLOW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
