package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.BannerMessage

/**
 * Passes each BannerMessage straight to the owner's banner handler.
 */
internal class ActionHandlerLambda(private val owner:OnboardingRevampContainerFragment):Function1<BannerMessage, Unit> {
    override fun invoke(action: BannerMessage) {
        owner.handleBannerMessage(action)
    }
}
