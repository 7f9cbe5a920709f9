/*
 * Debounced click handler for AppRatingDialogFragment buttons: action code 0 submits through
 * onSubmit, and every other code just dismisses the dialog. The ButterKnife debouncing base class
 * drops rapid repeat taps.
 */
package com.fsn.nds.app.utils.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RatingDialogClickListener extends DebouncingOnClickListener {
    public final int action;
    public final AppRatingDialogFragment fragment;

    @Override
    public final void doClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.onSubmit();
                return;
            default:
                this.fragment.dismiss();
                return;
        }
    }

    public RatingDialogClickListener(AppRatingDialogFragment appRatingDialogFragment, int i) {
        this.action = i;
        this.fragment = appRatingDialogFragment;
    }
}
