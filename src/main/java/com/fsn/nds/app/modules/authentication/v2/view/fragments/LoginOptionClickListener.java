/*
 * Debounced click handler for the login option buttons: index 0 runs the selector's primary action
 * and any other index runs its secondary one, while the butterknife base class drops rapid repeat
 * clicks.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginOptionClickListener extends DebouncingOnClickListener {
    public final int index;
    public final LoginOptionSelector selector;

    public LoginOptionClickListener(LoginOptionSelector selector, int index) {
        this.index=index;
        this.selector=selector;
    }

    @Override
    public final void doClick(View view) {
        switch(index){
            case 0:
                selector.onPrimaryAction();
                break;
            default:
                selector.onSecondaryAction();
                break;
        }
    }
}
