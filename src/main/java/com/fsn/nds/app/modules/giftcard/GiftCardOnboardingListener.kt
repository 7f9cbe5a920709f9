/*
 * Moves the gift card flow from the amount step to the sender step once the login sheet reports
 * completion.
 */
package com.fsn.nds.app.modules.giftcard

import com.fsn.nds.R
import com.fsn.nds.app.modules.authentication.v2.model.Callback2
import com.fsn.nds.extensions.navigateSafely

class GiftCardOnboardingListener(val activity: GiftCardActivity): Callback2 {

    override fun onAction() {
        activity.navController?.navigateSafely(R.id.action_gcAmountFragment_to_gcSenderFragment, null)
    }

}
