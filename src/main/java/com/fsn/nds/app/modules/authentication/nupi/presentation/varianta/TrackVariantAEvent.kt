/*
 * Reports the variant A page load through MixpanelEvents with the view model's profile details,
 * marked as not opened via the edit CTA.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.varianta

import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.authentication.nupi.presentation.NupiSignupViewModel

class TrackVariantAEvent(private val viewModel: NupiSignupViewModel) {
    operator fun invoke() {
        MixpanelEvents.trackNupiPageLoad(
            data = viewModel.getProfileDetails(),
            variant = "variantA",
            openViaEditCTA = false,
        )
    }
}
