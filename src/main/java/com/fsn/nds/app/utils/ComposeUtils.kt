package com.fsn.nds.app.utils

import androidx.compose.ui.platform.ComposeView
import com.fsn.nds.app.modules.dynamicoffers.model.Offer
import com.fsn.nds.app.modules.dynamicoffers.presentation.CountdownViewModel
import com.fsn.nds.app.modules.dynamicoffers.presentation.DynamicOfferStripView
import com.fsn.nds.app.modules.dynamicoffers.presentation.OfferAction

/**
 * Compose helpers of the Java/View screens.
 */
object ComposeUtils {
    /**
     * Shows the dynamic offer strip of offer in composeView (pdp top widget, cart dynamic coupon
     * row). callback receives (OfferAction, Offer), as OfferActionHandler does.
     */
    @JvmStatic
    fun setContentDynamicOfferStrip(
        composeView: ComposeView,
        viewModel: CountdownViewModel?,
        callback: Function2<*, *, *>,
        offer: Offer,
        isApplied: Boolean
    ) {
        @Suppress("UNCHECKED_CAST")
        val handler = callback as (OfferAction, Offer) -> Unit
        composeView.setContent {
            DynamicOfferStripView(
                callback = { clicked, action -> handler(action, clicked) },
                offerDetails = offer,
                isApplied = isApplied,
                countdownViewModel = viewModel!!
            )
        }
    }
}
