package com.fsn.nds.app.utils.dialogs;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Puts the sheet back into the expanded state as soon as the user starts dragging it.
 */
public final class SheetCollapseCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetBehavior behavior;

    /**
     * The behavior passed in is the one whose state is forced back.
     */
    public SheetCollapseCallback(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // Nothing
    }

    /**
     * Only state 1 reacts. Every other state change passes through untouched, so only the start of
     * a drag triggers the switch to state 3.
     */
    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // 1: dragging, 3: expanded
        if(newState == 1) {
            behavior.setState(3);
        }
    }
}
