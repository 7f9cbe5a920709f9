/*
 * At class load, fills an int array indexed by LoadingState ordinal: LOADING gets 1,
 * LOADING_COMPLETE 2 and LOADING_FAILED 3. Any other ordinal keeps 0.
 */
package com.fsn.nds.app.modules.home;

import com.fsn.nds.app.objects.ViewModels.LoadingState;

// Maps LoadingState constants to the case indices used by switch statements
public abstract class LoadingStateMapping {
    public static final int[] $SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState = new int[LoadingState.values().length];

    static {
        // Each store has its own try, so a constant missing at run time leaves only its slot at 0
        // and does not break class initialisation.
        try {
            $SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState[LoadingState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState[LoadingState.LOADING_COMPLETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState[LoadingState.LOADING_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
