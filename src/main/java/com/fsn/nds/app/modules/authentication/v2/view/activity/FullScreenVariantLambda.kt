/*
 * Wraps a NupiFullScreenActivity so that it can be passed wherever a (BannerMessage) -> Unit
 * callback is expected.
 */
package com.fsn.nds.app.modules.authentication.v2.view.activity

import com.fsn.nds.app.modules.authentication.nupi.presentation.varianta.BannerMessage

/**
 * Every kind forwards the banner message unchanged to the activity's handleVariantState.
 */
class FullScreenVariantLambda(
    private val activity: NupiFullScreenActivity,
    private val kind: Int,
) : (BannerMessage) -> Unit {
    /**
     * The result is whatever handleVariantState returns, which must be Unit for this override to
     * compile.
     */
    override fun invoke(message: BannerMessage) = when (kind) {
        0 -> NupiFullScreenActivity.handleVariantState(activity, message)
        else -> NupiFullScreenActivity.handleVariantState(activity, message)
    }
}
