/*
 * Routes a debounced click on a GenericDialogFragment button by an action code: 0 calls
 * onPrimaryAction and every other value calls onSecondaryAction. The ButterKnife debouncing base
 * class drops rapid repeat clicks, so one tap fires one action.
 */
package com.fsn.nds.app.utils.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GenericDialogClickListener extends DebouncingOnClickListener {
    public final int action;
    public final GenericDialogFragment fragment;

    @Override
    public final void doClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.onPrimaryAction();
                return;
            default:
                this.fragment.onSecondaryAction();
                return;
        }
    }

    public GenericDialogClickListener(GenericDialogFragment genericDialogFragment, int i) {
        this.action = i;
        this.fragment = genericDialogFragment;
    }
}
