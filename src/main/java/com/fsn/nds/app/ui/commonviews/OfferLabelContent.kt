/*
 * Renders ChargeItem with text and details; every branch value makes the same call.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.runtime.Composable
import com.fsn.nds.app.modules.cart.v3.model.OfferLabelDetails

@Composable
fun OfferLabelContent(text: String, details: OfferLabelDetails, branch: Int) {
    when (branch) {
        0 -> ChargeItem(text, details)
        else -> ChargeItem(text, details)
    }
}
