/*
 * Table from LoadingState ordinals to the codes AddressFragmentObserver switches on, with 1, 2 and
 * 3 for three states and 0 for the rest.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import com.fsn.nds.app.objects.ViewModels.LoadingState;

public abstract class LoadingStateSwitchMap {
    public static final int[] $SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState;

    static {
        int[] iArr = new int[LoadingState.values().length];
        $SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState = iArr;
        // Each entry sits in its own try, so a missing enum constant leaves only that entry at 0
        // and the rest of the table intact.
        try {
            iArr[LoadingState.LOADING_COMPLETE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState[LoadingState.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$fsn$nds$app$objects$ViewModels$LoadingState[LoadingState.LOADING_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
