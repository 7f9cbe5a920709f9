package com.evleno.explore.view.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Closes the saved-post sheet once it has been dragged fully hidden.
 */
public final class SavedPostSheetCallback extends BottomSheetBehavior.a_2 {

    public final SavedPostBottomSheet sheet;

    public SavedPostSheetCallback(final SavedPostBottomSheet fragment) {
        sheet = fragment;
    }

    @Override
    public void b(@NonNull View bottomSheet) {/*no-op*/
    }

    @Override
    public void c(int newState, @NonNull View bottomSheet) {
        // Only the hidden state dismisses; every other state change is ignored.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.dismiss();
        }
    }
}
