package com.fsn.nds.app.modules.authentication.nupi.presentation.variantb

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.coupon.model.PaymentOffers
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme

class ScreenContentLambda(
    private val captured: Any,
    val index: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * index fixes the required type of captured; p0 is the receiver scope, p1 and p2 the composer and
     * the change flags (the content runs as a composable lambda). A mismatch throws ClassCastException.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        val content: @Composable () -> Unit = when (index) {
            0 -> { {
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
            } }
            1 -> { {
                val offer = captured as PaymentOffers.Offer
                // The same placeholder is shown while loading and when loading fails.
                AsyncImage(
                    model = offer.iconUrl, contentDescription = "Offer Image",
                    modifier = Modifier.size(48.dp),
                    placeholder = painterResource(R.drawable.ic_cart_payment_offer_placeholder),
                    error = painterResource(R.drawable.ic_cart_payment_offer_placeholder)
                )
            } }
            // kind 2: calls GcAmountFragment.viewModel.recipients, which exist nowhere; no caller builds it
            // else: calls rateAndReview ReviewProductCoroutine, which exists nowhere; no caller builds it
            else -> { {} }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(p1 as Composer, (p2 as Number).toInt())
    }
}
