/*
 * Adapts EmailVerificationCallbacks to a no-argument function: variant 0 calls onDismiss, and any
 * other variant calls onSecondaryAction.
 */
package com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer

import kotlin.jvm.functions.Function0

class CallbackLambda(private val invoker: EmailVerificationCallbacks, private val variant: Int) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> invoker.onDismiss()
            else -> invoker.onSecondaryAction()
        }
    }
}
