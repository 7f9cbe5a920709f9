/*
 * A bottom-sheet dialog that hands cancel to the fragment that owns it and never calls
 * BottomSheetDialog's own cancel, so each owner decides whether the sheet closes.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.container;

import android.content.Context;

import com.fsn.nds.app.modules.filters.v3.fragments.FiltersBottomSheetFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class ContainerDialog extends BottomSheetDialog {
    public final int kind;
    public final BottomSheetDialogFragment owner;

    // kind 0 belongs to the onboarding container, any other value to the filters sheet
    @Override
    public final void cancel() {
        int i = this.kind;
        BottomSheetDialogFragment dialogFragment = this.owner;
        // The cast below must match the owner passed to the constructor: an owner of the wrong
        // type for its kind throws ClassCastException here.
        switch (i) {
            case 0:
                OnboardingBottomSheetContainerFragment onboardingBottomSheetContainerFragment = (OnboardingBottomSheetContainerFragment) dialogFragment;
                onboardingBottomSheetContainerFragment.dismissIfNotMerging();
                return;
            default:
                ((FiltersBottomSheetFragment) dialogFragment).onCancel();
                return;
        }
    }

    /**
     * theme is given to BottomSheetDialog, and ownerKind selects the owner type.
     */
    public ContainerDialog(BottomSheetDialogFragment dialogFragment, Context context, int theme, int ownerKind) {
        // The super call takes the theme; kind and owner are stored only for cancel.
        super(context, theme);
        this.kind = ownerKind;
        this.owner = dialogFragment;
    }
}
