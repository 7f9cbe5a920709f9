/*
 * Zero-argument click handler bound to an EditUserDetailsActivity. Kind 0 records a sync click and
 * saves the profile details with false, and kind 1 only finishes the activity. Any other kind
 * records an event chosen from the current edit flow state and then finishes.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel.NupiScreenState

/**
 * Click callbacks of [EditUserDetailsActivity]; [kind] selects the action run on the activity.
 */
class EditUserDetailsCallback(private val activity: EditUserDetailsActivity, private val kind: Int) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            // Tracking runs before saveProfileDetails(false), with the profile details as they stand
            // at click time.
            0 -> run {
                val profileDetails = activity.viewModel.getProfileDetails()
                MixpanelEvents.trackNupiSyncClicked(profileDetails, "variantB", true)
                activity.viewModel.saveProfileDetails(false)
            }
            1 -> run {
                activity.finish()
            }
            else -> {
                // SignupSuccess records nupi_profile_synced, EditUserDetails records
                // nupi_welcome_selection, and every other state records nothing. In each case the
                // activity still finishes afterwards.
                when (activity.viewModel.editFlowState.value as NupiScreenState) {
                    NupiScreenState.SignupSuccess -> run {
                        val variant = NupiSignupViewModel.getVariantName()
                        MixpanelEvents.trackNupiEvent("nupi_profile_synced", variant, true)
                    }
                    NupiScreenState.EditUserDetails -> run {
                        val variant = NupiSignupViewModel.getVariantName()
                        MixpanelEvents.trackNupiEvent("nupi_welcome_selection", variant, true)
                    }
                    else -> run {}
                }
                activity.finish()
            }
        }
    }
}
