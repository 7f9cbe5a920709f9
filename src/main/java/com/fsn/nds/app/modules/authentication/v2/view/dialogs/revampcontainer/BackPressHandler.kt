/*
 * Handles back presses on the onboarding sheet. In a success state it calls dismissSheet and stays
 * registered; in any other state it dismisses the dialog and removes itself, so later presses are
 * no longer handled here.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.activity.OnBackPressedCallback
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthStateViewModel.AuthState

class BackPressHandler(private val dialog: OnboardingRevampContainerFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val state = dialog.onboardingViewModel.state.value
        if (state == AuthState.SignupSuccess || state == AuthState.LoginSuccess) {
            dialog.dismissSheet()
        } else {
            dialog.dismiss()
            remove()
        }
    }
}
