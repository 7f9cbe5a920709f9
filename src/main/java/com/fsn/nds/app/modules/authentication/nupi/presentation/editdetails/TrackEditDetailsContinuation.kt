/*
 * Logs a Mixpanel page-load event with the view model's profile details, the variant name from
 * NupiSignupViewModel, and true as the third argument.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel

internal class TrackEditDetailsContinuation(private val viewModel: NupiSignupViewModel) {
    fun run() {
        MixpanelEvents.trackNupiPageLoad(
            viewModel.getProfileDetails(), NupiSignupViewModel.getVariantName(), true
        )
    }
}
