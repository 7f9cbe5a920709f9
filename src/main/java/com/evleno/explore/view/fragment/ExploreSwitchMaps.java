/*
 * Holds two int tables indexed by enum ordinal that map LoadState and RequestType constants to
 * small case numbers, filled once in the static initializer.
 */
package com.evleno.explore.view.fragment;

import com.evleno.explore.infrastructure.model.RequestType;
import com.evleno.explore.viewmodel.model.LoadState;

// Ordinal lookup tables for switches over enums.
public abstract class ExploreSwitchMaps {
    /**
     * Sized to the enum's constant count; any slot not assigned below stays 0.
     */
    public static final int[] $SwitchMap$com$nykaa$explore$viewmodel$model$LoadState = new int[LoadState.values().length];
    public static final int[] $SwitchMap$com$nykaa$explore$infrastructure$model$RequestType;

    static {
        try {
            // LOADING, LOADING_FAILED and LOADING_COMPLETE get 1, 2 and 3; each NoSuchFieldError
            // is swallowed, so a missing constant only leaves its slot at 0.
            $SwitchMap$com$nykaa$explore$viewmodel$model$LoadState[LoadState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$nykaa$explore$viewmodel$model$LoadState[LoadState.LOADING_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$nykaa$explore$viewmodel$model$LoadState[LoadState.LOADING_COMPLETE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$nykaa$explore$infrastructure$model$RequestType = new int[RequestType.values().length];
        try {
            // FOLLOW maps to 1 and UNFOLLOW to 2.
            $SwitchMap$com$nykaa$explore$infrastructure$model$RequestType[RequestType.FOLLOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$nykaa$explore$infrastructure$model$RequestType[RequestType.UNFOLLOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
