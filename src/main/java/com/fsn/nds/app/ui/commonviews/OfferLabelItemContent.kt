/*
 * Lazy-list item content as an object: when invoked with an index, it looks up that offer and
 * renders it through ChargeItem with the section title.
 */
package com.fsn.nds.app.ui.commonviews

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fsn.nds.app.modules.cart.v3.model.OfferLabelDetails

class OfferLabelItemContent(private val sectionIndex: Int, private val sectionTitle: String, private val offers: List<OfferLabelDetails>) :
    @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must be below offers.size, or this lookup throws IndexOutOfBoundsException.
        val offerDetail = offers[index]
        ChargeItem(sectionTitle, offerDetail)
    }
}
