package com.fsn.nds.app.modules.authentication.v2.view.dialogs.container;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Holds the sheet open: whenever a drag starts, the behavior it was built with is set back to
 * expanded. Sliding is ignored.
 */
public final class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetBehavior behavior;

    public BottomSheetStateCallback(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onSlide(@NonNull View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(@NonNull View view, int newState) {
        // Any other state is ignored.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
