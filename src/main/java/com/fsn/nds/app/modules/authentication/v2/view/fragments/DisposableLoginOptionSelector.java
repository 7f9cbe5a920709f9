/*
 * Login option screen for the disposable flow. Each button first records sign-up or login mode on
 * the hosting LoginView, then navigates to the user-identifier screen with an identifier type and
 * true. Primary passes 2, while secondary and sign-up pass 1, and only sign-up sets the mode to
 * true.
 */
package com.fsn.nds.app.modules.authentication.v2.view.fragments;

import androidx.navigation.Navigation;

import butterknife.OnClick;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.authentication.v2.view.LoginView;

public class DisposableLoginOptionSelector extends LoginOptionSelector {
    @Override
    @OnClick
    public void onPrimaryAction() {
        setSignUpMode(false);
        // With no view there is no NavController to find, so navigation is skipped, though the
        // mode is already set.
        if (getView() != null) {
            Navigation.findNavController(getView()).navigate(R.id.action_disposable_option_selector_to_get_user_identifier, GetUserIdentifierFragment.createArguments(2, true));
        }
    }

    @Override
    @OnClick
    public void onSecondaryAction() {
        setSignUpMode(false);
        if (getView() != null) {
            Navigation.findNavController(getView()).navigate(R.id.action_disposable_option_selector_to_get_user_identifier, GetUserIdentifierFragment.createArguments(1, true));
        }
    }

    @OnClick
    public void onSignUpClick() {
        setSignUpMode(true);
        if (getView() != null) {
            Navigation.findNavController(getView()).navigate(R.id.action_disposable_option_selector_to_get_user_identifier, GetUserIdentifierFragment.createArguments(1, true));
        }
    }

    public final void setSignUpMode(boolean signUp) {
        // The flag is set only when the host activity is a LoginView; a null or other activity
        // leaves it untouched.
        if (getActivity() instanceof LoginView) {
            ((LoginView) getActivity()).setDisposableFlag(signUp);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_disposable_login_option_selector;
    }
}
