/*
 * Runs the action for an index on the fragment and its nupiViewModel. 0 resets and 1 dismisses. 2
 * loads profile details unless in import mode. 3 and 4 track a sync click with their variant and
 * save. Any other index dismisses the sheet and opens the edit import screen with the profile
 * details.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.authentication.nupi.presentation.LoadProfileDetailsCoroutine
import com.fsn.nds.app.routes.AppScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs one of the onboarding sheet actions, chosen by [actionIndex].
 */
class OnboardingActionRunner(
    private val actionIndex: Int,
    private val fragment: OnboardingRevampContainerFragment
) : () -> Unit {
    override fun invoke() {
        val f = fragment
        when (actionIndex) {
            0 -> f.resetToStartState()
            1 -> f.dismissSheet()
            2 -> if (f.nupiViewModel.importMode) {
                f.dismissSheet()
            } else {
                val viewModel = f.nupiViewModel
                // Runs on the main dispatcher in viewModelScope, so the load is cancelled when the
                // view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    LoadProfileDetailsCoroutine(viewModel)()
                }
            }
            3 -> {
                // Cases 3 and 4 differ only in the variant label sent to tracking.
                MixpanelEvents.trackNupiSyncClicked(f.nupiViewModel.getProfileDetails(), "variantA", false)
                f.nupiViewModel.saveProfileDetails(true)
            }
            4 -> {
                MixpanelEvents.trackNupiSyncClicked(f.nupiViewModel.getProfileDetails(), "variantB", false)
                f.nupiViewModel.saveProfileDetails(true)
            }
            else -> {
                f.dismissSheet()
                // The profile details are read from the view model after the sheet is dismissed,
                // so they must still be held there.
                f.startActivity(
                    AppScreen.EditImportDataScreen.getIntent(f.activity)
                        .putExtras(
                            Bundle().apply { putParcelable("import_data", f.nupiViewModel.getProfileDetails()) }
                        )
                )
            }
        }
    }
}
