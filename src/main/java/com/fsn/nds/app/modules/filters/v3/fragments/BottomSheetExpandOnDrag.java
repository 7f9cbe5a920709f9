package com.fsn.nds.app.modules.filters.v3.fragments;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A callback that automatically expands the bottom sheet as soon as the user starts dragging it.
 */
public final class BottomSheetExpandOnDrag extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetBehavior bottomSheetBehavior;

    /**
     * Constructor for the callback.
     * @param behavior The behavior to control.
     */
    public BottomSheetExpandOnDrag(BottomSheetBehavior behavior) {
        super();
        this.bottomSheetBehavior = behavior;
    }

    /**
     * Only STATE_DRAGGING leads to a call on the behavior; every other state, including settling
     * and collapsed, passes through untouched.
     */
    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // If the bottom sheet has started to be dragged by the user...
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            // ...set its state to EXPANDED.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Does nothing; this callback acts only in onStateChanged.
     */
    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        // Intentionally empty.
    }
}
