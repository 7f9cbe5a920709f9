/*
 * Callable that re-runs one of two fragment render functions with the Composer it is given.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import androidx.compose.runtime.Composer

class ComposableUpdateLambda(val receiver: OnboardingRevampContainerFragment, val changed: Int, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            // The stored changed value is passed with its lowest bit set, and the changedFlags
            // argument is ignored; any kind other than 0 renders the onboarding view.
            0 -> receiver.renderContainer(composer, changed or 1)
            else -> receiver.renderOnboardingView(composer, changed or 1)
        }
    }
}
