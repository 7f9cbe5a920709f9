/*
 * Maps each LoadingState constant's ordinal to a fixed case number (LOADING 1, LOADING_FAILED 2,
 * LOADING_COMPLETE 3) so a switch can branch on it. Unlisted ordinals stay 0, and each catch lets
 * class setup go on if a constant is missing at runtime.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import com.fsn.nds.app.objects.ViewModels.LoadingState;

public abstract class LoadingStateSwitchMap {
    public static final int[] $SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState = new int[LoadingState.values().length];

    static {
        try {
            $SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState[LoadingState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState[LoadingState.LOADING_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState[LoadingState.LOADING_COMPLETE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
