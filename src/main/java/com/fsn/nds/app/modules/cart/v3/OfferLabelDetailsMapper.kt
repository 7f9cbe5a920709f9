package com.fsn.nds.app.modules.cart.v3

import androidx.compose.runtime.internal.StabilityInferred

import com.fsn.nds.app.modules.cart.v3.model.OfferLabelDetails
import com.fsn.nds.app.modules.cart.v3.`object`.CartResponse2
import com.fsn.nds.infrastructure.model.mapper.ObjectMapper

@StabilityInferred(parameters = 0)
class OfferLabelDetailsMapper : ObjectMapper<CartResponse2.OfferLabelDetails2, OfferLabelDetails> {
    override fun mapFromObject(o: OfferLabelDetails): CartResponse2.OfferLabelDetails2 {
        o.run {
            return CartResponse2.OfferLabelDetails2(id, label, discountAmount)
        }
    }

    /**
     * The last OfferLabelDetails argument is always null here, and mapFromObject reads only
     * id, label and discountAmount, so that value never survives mapping.
     */
    override fun mapToObject(i: CartResponse2.OfferLabelDetails2): OfferLabelDetails {
        i.run {
            return OfferLabelDetails(getDiscountAmount(), getRuleId(), getRuleLabel(), null)
        }
    }
}
