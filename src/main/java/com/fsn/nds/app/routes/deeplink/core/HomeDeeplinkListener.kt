/*
 * Callback that dismisses the given HomeDeeplinkRouter when the login sheet invokes onAction.
 */
package com.fsn.nds.app.routes.deeplink.core

import com.fsn.nds.app.modules.authentication.v2.model.Callback2

class HomeDeeplinkListener(@JvmField val router: HomeDeeplinkRouter) : Callback2 {
    override fun onAction() {
        router.dismiss()
    }
}
