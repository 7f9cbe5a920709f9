/*
 * Restart lambda that re-runs OrderConfirmationDetailLoadingScreen with the model, content and
 * flags it captured, using the composer Compose passes in.
 */
package com.fsn.nds.app.modules.orders.v3.presentation

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.d6

class OrderConfirmationDetailLoadingScreenRestarter(
    val model: d6,
    val content: Function2<Composer, Int, Unit>,
    val flags: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // Both kind branches make the same call with the lowest flag bit set, and the int argument
        // to invoke is ignored.
        when (kind) {
            0 -> OrderConfirmationDetailLoadingScreen(model, content, composer, flags or 0b00000001)
            else -> OrderConfirmationDetailLoadingScreen(model, content, composer, flags or 0b00000001)
        }
    }
}
