/*
 * Picks which coupon popup composable to render based on variant and passes the same text, data
 * source and handlers through.
 */
package com.fsn.nds.app.widgets.gamification

import androidx.compose.runtime.Composable
import com.fsn.nds.app.modules.authentication.v2.viewmodel.CouponDataSource

internal class CouponPopupContent(
    private val text: String,
    private val viewModel: CouponDataSource,
    private val onAction: () -> Unit,
    private val onEvent: (GamificationEvent) -> Boolean,
    private val variant: Int,
) {

    @Composable
    operator fun invoke() {
        when (variant) {
            // Variants 0 and 1 share the first component; any other value, negatives included,
            // uses the V2 component.
            0, 1 -> GamificationCouponComponent(text, viewModel, onAction, onEvent)
            else -> GamificationCouponComponentV2(text, viewModel, onAction, onEvent)
        }
    }
}
