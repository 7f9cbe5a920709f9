/*
 * Butter Knife click listener that forwards a confirmation-sheet button press to its fragment,
 * with the kind fixed per button by the view binding.
 */
package com.fsn.nds.app.modules.filters.v1.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The debouncing base runs doClick once for clicks that arrive before the main thread's next pass,
 * so a double tap cannot apply twice.
 */
public final class ConfirmationClickListener extends DebouncingOnClickListener {
    public final int kind;
    public final ConfirmationFragment fragment;

    public ConfirmationClickListener(ConfirmationFragment confirmationFragment, int i) {
        this.kind = i;
        this.fragment = confirmationFragment;
    }

    // Kind 0 closes the dialog, any other kind applies the filters.
    @Override
    public final void doClick(View view) {
        int i = this.kind;
        ConfirmationFragment confirmationFragment = this.fragment;
        switch (i) {
            case 0:
                confirmationFragment.onClose();
                return;
            default:
                confirmationFragment.onApply();
                return;
        }
    }
}
