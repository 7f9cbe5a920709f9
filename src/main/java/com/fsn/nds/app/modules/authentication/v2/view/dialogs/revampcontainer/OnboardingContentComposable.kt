package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.runtime.Composable

/**
 * Renders the onboarding content, or stores a selected email identifier on the fragment.
 */
class OnboardingContentComposable(
    private val mode: Int,
    private val fragment: OnboardingRevampContainerFragment
) : (Int, String) -> Unit {
    /**
     * Compose entry point; rendering is left to the fragment.
     */
    @Composable
    operator fun invoke() {
        fragment.renderOnboardingView()
    }
    /**
     * The index is ignored. The type is always email, set before the email is stored.
     */
    override operator fun invoke(index: Int, identifier: String) {
        // 2: email identifier
        fragment.identifierType = 2
        fragment.savedEmail = identifier
    }
}
