package com.fsn.nds.app.modules.authentication.v2.view.dialogs.container;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Only a callback with 1 reacts; it calls m(3) on the behavior it was built with.
 */
public final class BottomSheetStateCallback extends BottomSheetBehavior.a_2 {
    public final BottomSheetBehavior behavior;

    @Override
    public final void b(View view) {
    }

    public BottomSheetStateCallback(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void c(int i, View view) {
        // Any other value passed to c is ignored.
        if (i == 1) {
            this.behavior.m(3);
        }
    }
}
