/*
 * Dismisses the saved-post sheet once its bottom sheet behaviour reports STATE_HIDDEN, for example
 * after a swipe down. Slide progress is ignored.
 */
package com.evleno.explore.view.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SavedPostSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final SavedPostBottomSheet sheet;

    public SavedPostSheetCallback(final SavedPostBottomSheet fragment) {
        sheet = fragment;
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {/*no-op*/
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Any other state, such as collapsed or expanded, leaves the dialog open.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.dismiss();
        }
    }
}
