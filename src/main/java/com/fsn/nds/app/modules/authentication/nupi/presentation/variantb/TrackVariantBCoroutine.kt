/*
 * Reads profile details from the ViewModel, then logs a Mixpanel page-load event labeled variantB
 * with the false flag.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel

internal suspend fun TrackVariantBCoroutine(viewModel: NupiSignupViewModel) {
    val profileDetails = viewModel.getProfileDetails()
    MixpanelEvents.trackNupiPageLoad(profileDetails, "variantB", false)
}
