/*
 * Wraps a NupiFullScreenActivity in a no-argument function object whose kind number picks one of
 * several click or back-press actions, so a single class can serve as many handlers. Each action
 * works through the activity's viewModel. Kinds 1 and 2 differ only in the variant label sent to
 * analytics. Any kind outside 0 to 3 runs the back-press branch; the content lambda passes 4 for
 * this.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.authentication.nupi.presentation.LoadProfileDetailsCoroutine
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.routes.AppScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FullScreenActionLambda(
    private val activity: NupiFullScreenActivity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Closes the screen once the profile is synced, otherwise loads the profile details
            0 -> {
                if (activity.viewModel.importMode) {
                    activity.finish()
                } else {
                    val viewModel = activity.viewModel
                    // The load runs in viewModelScope, so it is cancelled when the view model is
                    // cleared, and it is started on the main dispatcher.
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        LoadProfileDetailsCoroutine(viewModel)()
                    }
                }
            }
            // Records the sync click under "variantA", then saves the profile details with true;
            // kind 2 does the same under "variantB".
            1 -> {
                MixpanelEvents.trackNupiSyncClicked(activity.viewModel.getProfileDetails(), "variantA", false)
                activity.viewModel.saveProfileDetails(true)
            }
            2 -> {
                MixpanelEvents.trackNupiSyncClicked(activity.viewModel.getProfileDetails(), "variantB", false)
                activity.viewModel.saveProfileDetails(true)
            }
            // Opens the edit screen with the imported profile data
            3 -> {
                // finish() only marks the activity for closing, so the activity can still build
                // the intent and start the edit screen afterwards.
                activity.finish()
                val data = activity.viewModel.getProfileDetails()
                val intent = AppScreen.EditImportDataScreen.getIntent(activity)
                val bundle = Bundle()
                bundle.putParcelable("import_data", data)
                activity.startActivity(intent.putExtras(bundle))
            }
            // Back press: tracks the screen being left, then closes
            else -> {
                // For example, SignupSuccess with importMode set gives "nupi_profile_synced", and
                // ProfileFoundVariantB with a Success import state gives "nupi_welcome_import";
                // any other flow state gives null.
                val screenName = when (activity.viewModel.signupFlowState.value) {
                    NupiSignupViewModel.NupiScreenState.SignupSuccess ->
                        if (activity.viewModel.importMode) "nupi_profile_synced" else "nupi_nudge"
                    NupiSignupViewModel.NupiScreenState.ProfileFoundVariantA,
                    NupiSignupViewModel.NupiScreenState.ProfileFoundVariantB ->
                        if (activity.viewModel.importState.value is Result.Success) {
                            "nupi_welcome_import"
                        } else {
                            "nupi_welcome_selection"
                        }
                    else -> null
                }
                // With a null name no close event is sent, but the screen still finishes below.
                if (screenName != null) {
                    MixpanelEvents.trackNupiClose(screenName, NupiSignupViewModel.getVariantName(), false)
                }
                activity.finish()
            }
        }
    }
}
