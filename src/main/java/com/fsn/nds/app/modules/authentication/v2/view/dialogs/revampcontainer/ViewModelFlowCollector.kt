/*
 * Suspends collecting the fragment's onboarding view model events, showing each one through the
 * snackbar holder.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import com.fsn.nds.app.ui.utils.SnackbarHolder

suspend fun ViewModelFlowCollector(
    fragment: OnboardingRevampContainerFragment,
    later: SnackbarHolder
) {
    fragment.onboardingViewModel.events.collect { later.show(it) }
}
