/*
 * Composable lambda object that, when invoked, renders ConvenienceChargesList with the stored
 * label and items, converting the float width to dp at call time.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.ui.unit.dp

import androidx.compose.runtime.Composable
import com.fsn.nds.app.modules.cart.v3.model.OfferLabelDetails

class OfferLabelsLambda(
    private val width: Float,
    private val label: String,
    private val items: List<OfferLabelDetails>
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        ConvenienceChargesList(width.dp, label, items)
    }
}
