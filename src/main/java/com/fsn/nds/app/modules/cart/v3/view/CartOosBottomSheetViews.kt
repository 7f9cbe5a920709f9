/*
 * Compose building blocks for a cart bottom sheet. MessageView stacks an error title over a
 * subtitle, and ProductQtyChangeView lays out one CartProduct row with an image, title and
 * subtitle, and a quantity stepper. Neither keeps state of its own: the row reads the caller-owned
 * qty state, never writes it, and forwards stepper changes through onQtyChange.
 */
package com.fsn.nds.app.modules.cart.v3.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.ui.commonviews.QuantityStepper
import com.fsn.nds.app.ui.theme.AppShapes
import com.fsn.nds.infrastructure.swatch.local.compose.SwatchTheme
import kotlin.math.min

/**
 * Title and subtitle sit left-aligned with a 4dp gap. The caller's modifier goes only on the
 * Column, and neither text has a line limit.
 */
@Composable
fun MessageView(
    modifier: Modifier = Modifier,
    errorTitle: String,
    errorSubtitle: String
) {
    Column(
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Text(
            text = errorTitle,
            color = SwatchTheme.colors.textSecondary,
            style = SwatchTheme.typography.bodyTextXsNrmk,
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = errorSubtitle,
            color = SwatchTheme.colors.textTertiary,
            style = SwatchTheme.typography.bodyText2,
        )
    }
}

@Composable
fun ProductQtyChangeView(
    product: CartProduct,
    qty: MutableState<Int>,
    onQtyChange: (Int) -> Unit
) {
    // The image uses this modifier, which fixes it to a 64dp square clipped to the card shape, so
    // ContentScale.Fit scales images that aren't square to fit inside that square.
    val modifier = Modifier
        .background(color = Color.Transparent, shape = RoundedCornerShape(2.dp))
        .clip(AppShapes.cardShape)
        .size(64.dp)

    Row(verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(
            model = product.imageUrl,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Fit,
            error = painterResource(R.drawable.ic_placeholder_even_grid),
            fallback = painterResource(R.drawable.ic_placeholder_even_grid)
        )

        Spacer(modifier = Modifier.width(12.dp))

        Column(
            modifier = Modifier.weight(0.5f),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = product.title,
                color = SwatchTheme.colors.textPrimary,
                style = SwatchTheme.typography.bodyText1,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = product.subTitle,
                color = SwatchTheme.colors.textTertiary,
                style = SwatchTheme.typography.bodyText3,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        // The stepper's bound is the smaller of the two values; for example, deliveryDays 5 and
        // position 3 give 3.
        val qtyLimit = min(product.deliveryDays.toInt(), product.position)
        QuantityStepper(qty.value, 0, qtyLimit, onQtyChange)
    }
}
