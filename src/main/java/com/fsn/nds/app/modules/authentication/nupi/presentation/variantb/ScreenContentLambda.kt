package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import coil.compose.AsyncImage
import com.fsn.nds.R
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.cart.v3.coupon.model.PaymentOffers
import com.fsn.nds.app.modules.giftcard.fragments.GcAmountFragment
import com.fsn.nds.app.modules.rateAndReview.fragments.RateReviewListFragment
import com.fsn.nds.app.modules.rateAndReview.fragments.ReviewProductCoroutine
import com.fsn.nds.app.objects.ReviewProduct
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import kotlinx.coroutines.launch

class ScreenContentLambda(
    private val captured: Any,
    val index: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * index fixes the required types of captured and p0..p2. A mismatch throws ClassCastException.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        when (index) {
            0 -> {
                val scope = p0 as BoxWithConstraintsScope
                // Caps the table at 70% of the available height: a 600.dp limit gives 420.dp.
                val maxTableHeight = scope.maxHeight * 0.7f
                val boxModifier = Modifier.heightIn(max = maxTableHeight)
                    .background(SwatchTheme.colors().tableBackground, RoundedCornerShape(8.dp))
                val list = captured as List<*>
                Box(modifier = boxModifier) {
                    @Suppress("UNCHECKED_CAST")
                    TableView(list as List<UserInfo>)
                }
            }
            1 -> {
                val offer = captured as PaymentOffers.Offer
                // The same placeholder is shown while loading and when loading fails.
                AsyncImage(
                    model = offer.iconUrl, contentDescription = "Offer Image",
                    modifier = Modifier.size(48.dp),
                    placeholder = painterResource(R.drawable.ic_cart_payment_offer_placeholder),
                    error = painterResource(R.drawable.ic_cart_payment_offer_placeholder)
                )
            }
            2 -> {
                val isSingle = p0 as Boolean
                val position = p1 as Int
                val amount = p2 as String
                captured as GcAmountFragment
                val viewModel = captured.viewModel
                val amounts = viewModel.recipients
                if (isSingle) {
                    // Non-numeric text throws NumberFormatException before any recipient changes.
                    amounts[position].amount = amount.toInt()
                } else {
                    for (it in amounts) {
                        it.amount = amount.toInt()
                    }
                }
                // Set only after every amount is written, so observers read updated values.
                // LiveData.value must be set on the main thread.
                viewModel.stateLiveData.value = Event(true)
            }
            else -> {
                val first = p0 as Int
                val second = p1 as Int
                val third = p2 as ReviewProduct
                captured as RateReviewListFragment
                // The arguments go in reverse order: p2, p1, then p0.
                captured.lifecycleScope.launch(block = ReviewProductCoroutine(captured, third, second, first, null))
            }
        }
    }
}
