/*
 * Maps each LoadingState constant's ordinal to a fixed case number (1, 2, 3) so ContainerObserver
 * can branch on it; slots for other constants stay 0.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.container;

import com.fsn.nds.app.objects.ViewModels.LoadingState;

public abstract class LoadingStateSwitchMap {
    public static final int[] $SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState = new int[LoadingState.values().length];

    static {
        // Each store is guarded on its own: if a constant is missing at run time, NoSuchFieldError
        // leaves its slot at 0 and the class still loads.
        try {
            $SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState[LoadingState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState[LoadingState.LOADING_COMPLETE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState[LoadingState.LOADING_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
