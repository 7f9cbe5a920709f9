/*
 * Renders one item of a lazy list of payment offers by casting it to an offer summary and drawing
 * its key, value and highlight through the sheet's KeyValueRow.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fsn.nds.app.modules.cart.v3.coupon.model.PaymentOffers

class PaymentOfferItemsLambda(
    private val offers: List<Any?>,
    private val sheet: PaymentOfferDetailsBottomSheet
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The cast throws if the item is not an OfferSummary, including a null entry.
        val offer = offers[index] as PaymentOffers.OfferSummary
        // Only the first row gets 16dp of top spacing.
        if (index == 0) {
            Spacer(modifier = Modifier.height(16.dp))
        }
        sheet.KeyValueRow(offer.key, offer.value, offer.highlight)
    }
}
