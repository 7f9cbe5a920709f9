/*
 * Click listener that maps a fixed index to one of LoginOptionSelectorContent's actions. The
 * debouncing parent filters rapid repeat taps before doClick runs.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OptionClickListener extends DebouncingOnClickListener {
    public final int index;
    public final LoginOptionSelectorContent target;

    public OptionClickListener(final LoginOptionSelectorContent target, final int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void doClick(final View view) {
        switch(this.index) {
            case 0: {
                this.target.onPrimaryAction();
                break;
            }
            case 1: {
                this.target.onSecondaryAction();
                break;
            }
            // Every index other than 0 and 1 goes to sign-up, not only 2.
            default: {
                this.target.onSignUpClick();
                break;
            }
        }
    }
}
