/*
 * Login option chooser shown in the bottom sheet. It keeps the parent's behaviour but forces
 * disposableFlag on, and it sends both the secondary and the sign-up buttons to the parent's
 * secondary action, skipping that action once the view is gone.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs;

import butterknife.OnClick;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.authentication.v2.view.fragments.LoginOptionSelector;

public class LoginOptionSelectorContent extends LoginOptionSelector {

    @Override
    public final void handleBundle() {
        super.handleBundle();
        // Assigned after the parent's bundle handling, so the flag ends up true whatever the
        // bundle held.
        disposableFlag = true;
    }

    @Override
    @OnClick
    public void onPrimaryAction() {
        super.onPrimaryAction();
    }

    /**
     * Runs the parent's secondary action only while the view exists.
     */
    @Override
    @OnClick
    public void onSecondaryAction() {
        if(this.getView()!=null) {
            super.onSecondaryAction();
        }
    }

    /**
     * Sign-up shares the parent's secondary action.
     */
    @OnClick
    public void onSignUpClick() {
        if(this.getView()!=null) {
            super.onSecondaryAction();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.auth_fragment_login_option_selector;
    }
}
